/*
 * Holds one deferred action, its extras and the callback to notify.
 */
package com.telvora.ui.login;

import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;

class PendingLogin {
    String action;
    RevocableSignInCallback callback;
    Bundle extras;
}
