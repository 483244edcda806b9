/*
 * Reports the outcome of a sign-in: success with a Bundle, an error, or a cancellation.
 */
package com.telvora.socialsdk;

import android.os.Bundle;

public interface SignInCallback {
    void onSuccess(Bundle bundle);

    void onError(Exception e);

    void onCancel();
}
