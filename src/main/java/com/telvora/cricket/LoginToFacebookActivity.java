/*
 * Signs the user in to Facebook and reports the outcome as this activity's result. onCreate takes
 * the session from app info. If the user is already signed in, it finishes at once with RESULT_OK;
 * otherwise it starts sign-in with a callback that holds this activity. onActivityResult forwards
 * results to the session's authorizer.
 */
package com.telvora.cricket;

import android.content.Intent;
import android.os.Bundle;

import com.app.resources.LayoutRes;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;

/**
 * Makes sure the user is signed in to Facebook and reports the outcome
 * as the activity result.
 */
public class LoginToFacebookActivity extends BaseSocialActivity {
    @SuppressWarnings("unused")
    protected static final String TAG = LoginToFacebookActivity.class.getSimpleName();
    
    /**
     * Assigned in onCreate. onActivityResult dereferences it, so it relies on onCreate having run.
     */
    private AbstractFacebookSession facebookDataManager;
    
    void finishWithResult(boolean share) {
        // true maps to RESULT_OK and false to RESULT_CANCELED before the activity closes.
        this.setResult(share ? RESULT_OK : RESULT_CANCELED);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the authorizer, whatever its request code.
        this.facebookDataManager.getAuthorizer().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.login_to_facebook);
        this.facebookDataManager = this.appData.getAppInfo().getFacebookDataManager();

        if (this.facebookDataManager.isSignedIn()) {
            this.finishWithResult(true);
            
        } else {
            // The callback receives this activity, and finishWithResult is package-visible to it.
            this.facebookDataManager.signIn(this, new LoginToFacebookCallback(this));
        }
    }
}
