/*
 * Routes a social action to one of three providers, publishing right away when that provider is
 * already signed in and signing in first otherwise. On the session path, the unsent request is
 * stored in a SparseArray under a fresh request code, a login activity is started for result with
 * that code, and onActivityResult finds the request, posts it on RESULT_OK or reports an error,
 * then drops it. The Twitter and G+ paths skip the map and hand the request to a retry callback
 * that publishes once sign-in succeeds. Subclasses supply the providers and the login activity
 * class.
 */
package com.telvora.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;
import com.telvora.ui.RequestExtras;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseLoginActivity extends FragmentActivity {
    protected final String TAG = this.getClass().getSimpleName();

    public static final boolean DEBUG = false;

    /**
     * Created lazily on the first login that has to wait for sign-in; while it is still null,
     * onActivityResult ignores every result.
     */
    private SparseArray pendingRequests = null;

    /**
     * Each code comes from incrementAndGet, so the first pending login gets 1001, the next 1002,
     * keeping codes distinct within this activity.
     */
    protected AtomicInteger requestCounter = new AtomicInteger(1000);

    public void login(String action, Bundle extras,
                      RevocableSignInCallback callback) {
        AbstractFacebookSession session = this.getSessionManager();
        if (session.isSignedIn()) {
            session.postGraph(this, action, extras, callback);
        } else {
            if (this.pendingRequests == null) {
                this.pendingRequests = new SparseArray();
            }
            PendingLogin request = new PendingLogin();
            request.action = action;
            request.callback = callback;
            request.extras = extras;

            // This same code is the SparseArray key and the activity request code, which is how
            // onActivityResult finds the request again.
            int requestCode = this.requestCounter.incrementAndGet();
            this.pendingRequests.append(requestCode, request);

            this.startLoginActivity(requestCode);
        }
    }

    public void loginWithTwitter(String action, Bundle extras,
                                RevocableSignInCallback callback) {
        TwitterFeed helper = this.getTwitterFeed();
        if (helper.isSignedIn()) {
            helper.publish(this, action, extras, callback);
        } else {
            // This request is never put in pendingRequests; only the retry callback holds it, so
            // onActivityResult never sees Twitter logins.
            PendingLogin request = new PendingLogin();
            request.action = action;
            request.callback = callback;
            request.extras = extras;

            //sign in first, then retry the request
            helper.signIn(this,
                    new RetryLoginCallback(this, helper, request, callback));
        }
    }

    /**
     * The code goes both into the intent extra and into startActivityForResult, so the login
     * activity can read it and the result returns under it.
     */
    protected void startLoginActivity(int requestCode) {
        Intent intent = new Intent(this, this.getLoginActivityClass());
        intent.putExtra(RequestExtras.REQUEST_CODE_KEY, requestCode);
        this.startActivityForResult(intent, requestCode);
    }

    public void loginWithGPlus(final String action, final Bundle extras,
                                  final RevocableSignInCallback callback) {
        GPlusProvider gplusProvider = this.getGPlusProvider();
        if (gplusProvider.isSignedIn()) {
            gplusProvider.publish(this, action, extras, callback);
        } else {
            // As with Twitter, the request lives only inside the retry callback, not in the
            // pending map.
            PendingLogin request = new PendingLogin();
            request.action = action;
            request.callback = callback;
            request.extras = extras;

            //sign in first, then retry the request
            gplusProvider.signIn(this,
                    new FacebookRetryCallback(this, gplusProvider, request, callback));
        }
    }

    protected abstract Class getLoginActivityClass();

    protected abstract GPlusProvider getGPlusProvider();

    protected abstract TwitterFeed getTwitterFeed();

    protected abstract AbstractFacebookSession getSessionManager();

    protected abstract int getLayoutId();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.pendingRequests != null) {
            // Results for codes this class did not register give null and are passed over, leaving
            // them to the superclass call above.
            PendingLogin request = (PendingLogin) this.pendingRequests.get(requestCode);
            if (request != null) {
                try {
                    // Any result other than RESULT_OK, cancellation included, goes to the stored
                    // callback as onError rather than onCancel.
                    if (resultCode == Activity.RESULT_OK) {
                        this.getSessionManager().postGraph(this, request.action, request.extras,
                                request.callback);
                    } else {
                        request.callback.onError(new RuntimeException(
                                "Could not login to Facebook."));
                    }
                } finally {
                    // Removing the entry in finally means each code is handled at most once, even
                    // when postGraph or the callback throws.
                    this.pendingRequests.remove(requestCode);
                }
            }
        }
    }
}
