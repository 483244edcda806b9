package com.telvora.cricket.b;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.app.resources.DrawableIds;
import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.CricketApplication;
import com.telvora.cricket.LandingActivity;
import com.telvora.cricket.LoginToFacebookActivity;
import com.telvora.cricket.ResourceManager;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;
import com.telvora.ui.login.BaseLoginActivity;

/**
 * Base activity for posting to Twitter, Google+ and Facebook. Each post method shows an
 * indeterminate, cancellable progress dialog. It then calls the inherited login method with the
 * method or endpoint from the request params and a matching task, which acts as the sign-in
 * callback and dismisses the dialog. onCreate must run first, because it creates the Handler and
 * the ChallengeManager that the provider getters and the action bar color read. The class also
 * offers navigation back to the landing screen, a delayed ad and empty hooks around posting.
 */
public class SocialShareActivity extends BaseLoginActivity {
	protected Handler handler;
	protected ChallengeManager appConfig;

	public void postToTwitter(final SocialRequest postData) {
		// The final true makes the dialog cancellable. Its dismissal is left to the outcome
		// runnables of the task it is handed to.
		final ProgressDialog progressDialog = ProgressDialog.show(
				this,
				getString(StringRes.posting), 
				getString(StringRes.hang_tight_we_complete_this_action),
				true,
				true
		);
		
		// The method name is read from "twitter_method", the same key TwitterPostTask stores for a
		// retry after a revoked permission.
		this.loginWithTwitter(
				postData.params.getString("twitter_method"),
				postData.params,
				new TwitterPostTask(this, this, postData, progressDialog)
		);
	}
	
	protected void setActionBarColor(int color) { 
		// The layout may have no actionbar_compat view, in which case nothing is recolored.
		ViewGroup content = (ViewGroup) findViewById(ViewIds.actionbar_compat);
		if (content != null) {
	    	content.setBackgroundDrawable(new ColorDrawable(color));
		}
	}

	/**
	 * Google+ posts go through loginWithGPlus with "gplus_method" and a GooglePlusPostTask.
	 */
	public void postToGooglePlus(SocialRequest postData) {
		final ProgressDialog progressDialog = ProgressDialog.show(
				this,
				getString(StringRes.posting),
				getString(StringRes.hang_tight_we_complete_this_action),
				true,
				true
		);

		this.loginWithGPlus(
				postData.params.getString("gplus_method"),
				postData.params,
				new GooglePlusPostTask(this, this, postData, progressDialog)
		);
	}

	public void postToFacebook(SocialRequest postData) {
		// The endpoint comes from "graph_endpoint", the same key GraphPostTask stores for a retry.
		final ProgressDialog progressDialog = ProgressDialog.show(
				this, 
				getString(StringRes.posting), 
				getString(StringRes.hang_tight_we_complete_this_action),
				true,
				true
		);
		
		this.login(
				postData.params.getString("graph_endpoint"), 
				postData.params, 
				new GraphPostTask(this, this, postData, progressDialog)
		);
	}
	
	protected void goToLanding() {
		Intent intent = new Intent(this, LandingActivity.class);
		// CLEAR_TOP finishes any activities above an existing LandingActivity in the task and
		// brings that activity forward, instead of stacking a second one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	protected void applyActionBarColor() {
		// Only a profile in a league gets its team's main background color; otherwise the action
		// bar keeps its current color.
		if (this.appConfig.getProfile().isInLeague()) {
			this.setActionBarColor(
					this.appConfig.getProfile()
					.getPlayerTeam()
					.getColors()
					.getMainBackgroundColor()
			);
		}
	}
	
	/**
	 * Empty hooks that subclasses may override around a post; nothing in this class calls them.
	 */
	protected void onBeforePost() {
		
	}

	protected void onAfterPost() {
	}
	
	protected CricketApplication getCricketApplication() {
		// The cast throws ClassCastException if the app's Application class is not
		// CricketApplication.
		return (CricketApplication) getApplication();
	}
	
	protected ResourceManager getSessionHelper() {
		return ResourceManager.getInstance(this);
	}
	
	@Override
	protected int getLayoutId() {
		return DrawableIds.ic_launcher;
	}
	
	@Override
	protected AbstractFacebookSession getSessionManager() {
		return this.appConfig.getAppInfo().getFacebookDataManager();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Setting FLAG_FULLSCREEN in both the flags and the mask hides the status bar for this
        // window.
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        
		// The Handler binds to the looper of the thread running onCreate, which is the main
		// thread, so showAdDelayed runs its runnable there.
		this.handler = new Handler();
        // appConfig is null until here, so getSessionManager, getTwitterFeed and getGPlusProvider
        // fail if called earlier.
        this.appConfig = ChallengeManager.getInstance(this);
	}
	
	@Override
	protected Class getLoginActivityClass() {
		return LoginToFacebookActivity.class;
	}
	
	@Override
	protected TwitterFeed getTwitterFeed() {
		return this.appConfig.getAppInfo().getTwitterDataManager();
	}
	
	@Override
	protected GPlusProvider getGPlusProvider() {
		return this.appConfig.getAppInfo().getGPlusDataManager();
	}
	
	protected void showAdDelayed() {
		// Runs ShowAdRunnable about 100 ms later on the main thread, letting the current UI work
		// finish first. Calling it before onCreate fails because handler is still null.
		this.handler.postDelayed(new ShowAdRunnable(this), 100);
	}
}
