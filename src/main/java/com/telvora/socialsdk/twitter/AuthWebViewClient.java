/*
 * Drives the Twitter authorization page inside the dialog's WebView. Page start and finish toggle
 * the dialog's shared progress dialog, and once content has loaded the web view and close button
 * are shown. A load error is reported to the listener and closes the dialog. URL interception
 * decides whether the OAuth callback has been reached: if so it either starts the access token
 * exchange or reports the error, and it sends links unrelated to OAuth to an external viewer.
 */
package com.telvora.socialsdk.twitter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvora.socialsdk.SocialUtils;

class AuthWebViewClient extends WebViewClient {

	final TwitterAuthDialog dialog;

	AuthWebViewClient(TwitterAuthDialog twitterDialog) {
		this.dialog = twitterDialog;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);

		if (SocialUtils.DEBUG) {
			Log.d(TwitterAuthDialog.TAG, "Loading url: " + url);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		dialog.progressDialog.dismiss();
		dialog.webViewContainer.setBackgroundColor(Color.TRANSPARENT);
		dialog.webView.setVisibility(View.VISIBLE);
		dialog.closeButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		dialog.progressDialog.show();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		dialog.listener.onAuthError(new TwitterAuthError(description, errorCode, failingUrl));

		dialog.dismiss();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		boolean isOverridden = false;

		if (SocialUtils.DEBUG) {
			Log.d(TwitterAuthDialog.TAG, "onOverrideUrlLoading: " + url);
		}

		// Every intercepted URL overwrites the dialog's urlParams and oauthVerifier, and
		// AccessTokenTask later reads both from there.
		dialog.urlParams = SocialUtils.parseUrl(url);
		dialog.oauthVerifier = dialog.urlParams.getString("oauth_verifier");

		// Matches the callback URL passed to getOAuthRequestToken, or any URL that carries a
		// non-empty oauth_verifier.
		if (url.startsWith("twitterconnect://app.example/") || (!TextUtils.isEmpty(dialog.oauthVerifier))) {
			String error = dialog.urlParams.getString("error");
			if (error == null) {
				error = dialog.urlParams.getString("error_type");
			}
			if (error == null) {
				new AccessTokenTask(dialog).execute();
			} else if (error.equals("access_denied")
					|| error.equals("OAuthAccessDeniedException")) {
				dialog.listener.onFailure(new TwitterAuthException(error));
			} else {
				dialog.listener.onFailure(new TwitterAuthException(error));
			}

			// The dialog closes even while AccessTokenTask is still running; that task reports to
			// the listener when it completes.
			dialog.dismiss();

			isOverridden = true;
		} else if (url.contains("oauth")) {
			// do nothing
		} else {
			// A URL that is neither the callback nor contains "oauth" opens in an external
			// ACTION_VIEW activity. URLs containing "oauth" return false, so the WebView loads
			// them itself.
			dialog.getContext().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			isOverridden = true;
		}
		return isOverridden;
	}

}
