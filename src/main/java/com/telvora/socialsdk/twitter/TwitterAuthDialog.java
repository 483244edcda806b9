/*
 * Full-screen dialog that runs an OAuth sign-in through a twitter4j Twitter instance. onCreate
 * prepares the progress dialog, the container and a hidden close button, then starts
 * RequestTokenTask. That task loads the authorization page through loadAuthPage, AuthWebViewClient
 * captures the verifier from the callback URL, and AccessTokenTask exchanges it through
 * fetchAccessToken. The package-private fields are the state these helper classes share: urlParams
 * and oauthVerifier come from the last intercepted URL, and each token field is null after a
 * failed fetch.
 */
package com.telvora.socialsdk.twitter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvora.socialsdk.SocialUtils;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * <p>
 * Dialog which shows the Twitter webpage and handles authentication for you.
 * </p>
 * 
 * <p>
 * This is powered by the Twitter4j library.
 * </p>
 */
@SuppressWarnings("deprecation")
public class TwitterAuthDialog extends Dialog {

	static final String ICON_FILE_NAME = "icon.png";
	static final float[] LANDSCAPE_MARGINS = new float[] { 40.0F, 60.0F };

	static final FrameLayout.LayoutParams FILL_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	static final float[] PORTRAIT_MARGINS = new float[] { 20.0F, 60.0F };
	static final int BACKGROUND_COLOR = 0xff6d84b4;
	static final String TOUCH_MODE = "touch";

	static final String TAG = TwitterAuthDialog.class.getSimpleName();

	static final int UNUSED_TWO = 2;

	private Twitter twitter;
	TwitterLoginListener listener;

	ProgressDialog progressDialog;
	FrameLayout webViewContainer;
	WebView webView;
	ImageView closeButton;

	/**
	 * Query parameters of the most recent URL intercepted by AuthWebViewClient. fetchAccessToken
	 * adds the token and secret to this same bundle, and it is what the listener receives on
	 * success.
	 */
	Bundle urlParams;
	RequestToken requestToken;
	String oauthVerifier;
	AccessToken accessToken;

	/**
	 * Construct a new instance of the TwitterAuthDialog.
	 * 
	 * @param context
	 *            The context in which this is running.
	 * @param twitter
	 *            The Twitter API
	 * @param listener
	 *            The Twitter login listener.
	 */
	public TwitterAuthDialog(Context context, Twitter twitter,
			TwitterLoginListener listener) {
		// Uses a translucent theme without a title bar, so the dialog covers the screen without a
		// window title.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		this.twitter = twitter;
		this.listener = listener;
	}

	/**
	 * Must run after onCreate has created webViewContainer, because the holder is added to it. The
	 * web view stays hidden until AuthWebViewClient's onPageFinished makes it visible.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	final void loadAuthPage(int margins, String url) {

		if (SocialUtils.DEBUG) {
			Log.d(TAG, "Loading Twitter authentication url: " + url);
		}

		LinearLayout webViewHolder = new LinearLayout(getContext());
		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new AuthWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setLayoutParams(FILL_PARAMS);
		// INVISIBLE rather than GONE, so the view keeps its layout space while hidden.
		webView.setVisibility(View.INVISIBLE);
		webView.getSettings().setSavePassword(false);

		// The single margins value is applied as equal padding on all four sides of the holder.
		webViewHolder.setPadding(margins, margins, margins, margins);
		webViewHolder.addView(webView);
		webViewContainer.addView(webViewHolder);

	}

	final void fetchRequestToken() {
		// The callback URL given here is the one AuthWebViewClient checks for. On a
		// TwitterException requestToken is reset to null, and RequestTokenTask treats that as a
		// failure.
		try {
			requestToken = twitter
					.getOAuthRequestToken("twitterconnect://app.example/");
		} catch (TwitterException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			requestToken = null;
		}
	}

	private void createCloseButton() {
		closeButton = new ImageView(getContext());
		closeButton.setOnClickListener(new CloseClickListener(this));

		Drawable closeButtonImage = getContext().getResources().getDrawable(
				com.telvora.socialsdk.DrawableIds.close);
		closeButton.setImageDrawable(closeButtonImage);

		// Stays hidden until the first page finishes loading; onPageFinished then shows it.
		closeButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Runs on the AsyncTask background thread and uses the requestToken, oauthVerifier and
	 * urlParams set by the earlier steps. Any TwitterException leaves accessToken null, which
	 * AccessTokenTask reports as a failure.
	 */
	final void fetchAccessToken() {
		try {
			accessToken = twitter.getOAuthAccessToken(requestToken,
					oauthVerifier);
			urlParams.putString("key_twitter_token", accessToken.getToken());
			urlParams.putString("key_twitter_token_secret", accessToken.getTokenSecret());
		} catch (TwitterException e) {
			accessToken = null;
		}
	}

	/**
	 * Called by the close button, by cancel(), and by both token tasks after their onFailure, so
	 * on those failure paths the listener receives onCancel as well.
	 */
	final void cancelLogin() {
		listener.onCancel();
		dismiss();
	}

	/**
	 * Cancelling the dialog, for example with the back key, is turned into a cancelled login.
	 */
	@Override
	public void cancel() {
		super.cancel();
		cancelLogin();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		progressDialog = new ProgressDialog(getContext());
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage("Loading...");

		// Window features must be requested before content is added; the content is only added
		// later, by RequestTokenTask.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webViewContainer = new FrameLayout(getContext());

		createCloseButton();

		// The token request starts as soon as the dialog is created, and the page and close button
		// appear when it completes.
		new RequestTokenTask(this).execute();
	}

}
