/*
 * Carries a pending request through a GPlusProvider sign-in: when sign-in succeeds it publishes
 * the stored action and extras through that provider, and any error, cancel or revoked permission
 * goes straight to the caller's callback, with no retry.
 */
package com.telvora.ui.login;

import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.gplus.GPlusProvider;

class FacebookRetryCallback implements RevocableSignInCallback {
    final BaseLoginActivity activity;
    final GPlusProvider gplusProvider;
    final PendingLogin request;
    final RevocableSignInCallback callback;

    FacebookRetryCallback(BaseLoginActivity activity, GPlusProvider gplusProvider, PendingLogin request,
                          RevocableSignInCallback callback) {
        this.activity = activity;
        this.gplusProvider = gplusProvider;
        this.request = request;
        this.callback = callback;
    }

    /**
     * The sign-in response bundle is ignored; the result of publishing reaches request.callback,
     * which BaseLoginActivity sets to the same callback given here.
     */
    @Override
    public void onSuccess(Bundle response) {
        //try again
        this.gplusProvider.publish(this.activity, this.request.action, this.request.extras,
                this.request.callback);
    }

    /**
     * A failed sign-in ends the request here, and publish is never attempted.
     */
    @Override
    public void onError(Exception ex) {
        this.callback.onError(ex);
    }

    @Override
    public void onCancel() {
        this.callback.onCancel();
    }

    @Override
    public void onPermissionRevoked() {
        this.callback.onPermissionRevoked();
    }
}
