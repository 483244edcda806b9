/*
 * Base activity that performs a social action and signs in first when needed. Each login method
 * publishes at once if its provider is signed in; otherwise it saves the request as a
 * PendingLogin. For Facebook the pending login is stored in a SparseArray under a fresh request
 * code, the subclass's login activity is started, and onActivityResult finishes the work. Twitter
 * and Google Plus instead pass it to their own signIn inside a callback that publishes on success.
 * Subclasses supply the three providers and the login activity class.
 */
package com.telvora.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;
import com.telvora.ui.base.BaseActivity;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SocialLoginActivity extends BaseActivity {

	public static final boolean DEBUG = false;
	protected final String logTag = getClass().getSimpleName();

	private SparseArray pendingLogins = null;

	/**
	 * Request codes start from this counter; incrementAndGet makes the first one 1001, and each
	 * later call returns a distinct value.
	 */
	protected AtomicInteger requestCodeCounter = new AtomicInteger(1000);
	
	protected abstract AbstractFacebookSession getSession();
	
	protected abstract TwitterFeed getTwitterFeed();
	
	protected abstract GPlusProvider getGPlusProvider();
	
	protected abstract Class getLoginActivityClass();
	
	
	public void loginWithFacebook(String action, Bundle parameters, RevocableSignInCallback callback) {
		AbstractFacebookSession facebook = getSession();
		if (facebook.isSignedIn()) {
			facebook.postGraph(this, action, parameters, callback);
		} else {
			// The map is created on the first Facebook login that needs sign-in.
			if (pendingLogins == null) {
				pendingLogins = new SparseArray();
			}
			PendingLogin pendingLogin = new PendingLogin();
			pendingLogin.action = action;
			pendingLogin.callback = callback;
			pendingLogin.parameters = parameters;
			

			// This code keys the pending login and is passed both as the activity request code and
			// as an intent extra, so onActivityResult can find the entry.
			int requestCode = requestCodeCounter.incrementAndGet();
			
			pendingLogins.append(requestCode, pendingLogin);
			
			startLoginActivity(requestCode);
		}
	}

	public void loginWithTwitter(String action, Bundle parameters, RevocableSignInCallback callback) {
		TwitterFeed twitter = getTwitterFeed();
		if (twitter.isSignedIn()) {
			twitter.publish(this, action, parameters, callback);
		} else {
			PendingLogin pendingLogin = new PendingLogin();
			pendingLogin.action = action;
			pendingLogin.callback = callback;
			pendingLogin.parameters = parameters;
			// Here the pending login travels inside the callback rather than in pendingLogins, and
			// that callback forwards failures to the original callback.
			twitter.signIn(this, new ServiceLoginCallback(this, twitter, pendingLogin, callback));
		}
	}

	public void loginWithGPlus(String action, Bundle parameters, RevocableSignInCallback callback) {
		GPlusProvider gplus = getGPlusProvider();
		if (gplus.isSignedIn()) {
			gplus.publish(this, action, parameters, callback);
		} else {
			PendingLogin pendingLogin = new PendingLogin();
			pendingLogin.action = action;
			pendingLogin.callback = callback;
			pendingLogin.parameters = parameters;
			gplus.signIn(this, new DialogLoginCallback(this, gplus, pendingLogin, callback));
		}
	}
	
	protected void startLoginActivity(int requestCode) {
		final Intent intent = new Intent(SocialLoginActivity.this,
				getLoginActivityClass());

		intent.putExtra(RequestExtras.REQUEST_CODE_KEY, requestCode);
		
		startActivityForResult(intent, requestCode);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without a matching entry, such as those from activities not started by
		// loginWithFacebook, get only the base handling.
		if(pendingLogins != null){
			PendingLogin pendingLogin = (PendingLogin) pendingLogins.get(requestCode);
			if(pendingLogin != null){
				try{
					// RESULT_OK performs the Graph post with the saved arguments; any other
					// result, such as a cancelled login activity, reports an error to the saved
					// callback.
					if (resultCode == RESULT_OK) {
						getSession().postGraph(SocialLoginActivity.this,
								pendingLogin.action, pendingLogin.parameters, pendingLogin.callback);
					} else {
						pendingLogin.callback.onError(new RuntimeException(
								"Could not login to Facebook."));
					}
				}finally{
					// Removing the entry in finally drops it even if the post or the callback
					// throws, so each request code is handled once.
					pendingLogins.remove(requestCode);
				}
			}
		}
	}
}
