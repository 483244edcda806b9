/*
 * Sign-in callback that ends the login activity with a result: true only on success, and false on
 * error, cancel or revoked permission. Errors log a fixed message under the activity's tag.
 */
package com.telvora.cricket;

import android.os.Bundle;
import android.util.Log;

import com.telvora.socialsdk.RevocableSignInCallback;

class LoginToFacebookCallback implements RevocableSignInCallback {

    final LoginToFacebookActivity activity;
    LoginToFacebookCallback(LoginToFacebookActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.finishWithResult(true);
    }

    @Override
    public void onError(Exception exception) {
        Log.e(activity.TAG, ("Error"));
        activity.finishWithResult(false);
    }

    @Override
    public void onCancel() {
        activity.finishWithResult(false);
    }

    @Override
    public void onPermissionRevoked() {
        activity.finishWithResult(false);
    }
}
