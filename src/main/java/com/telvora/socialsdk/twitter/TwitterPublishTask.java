/*
 * Performs one Twitter action off the UI thread and reports the outcome to the request's callback.
 * publish reads only the first AuthResult and chooses a status update, a follow or a retweet by
 * its action string. It records any caught error in a PublishResult instead of throwing.
 * deliverResult then reports success with an empty Bundle, a revoked permission, or the error.
 */
package com.telvora.socialsdk.twitter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.telvora.socialsdk.SocialUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import twitter4j.StatusUpdate;
import twitter4j.TwitterException;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.media.MediaProvider;

class TwitterPublishTask extends AsyncTask<AuthResult,Void,PublishResult> {

	final TwitterFeed owner;

	TwitterPublishTask(TwitterFeed owner) {
		this.owner = owner;
	}


    private Configuration buildConfiguration(String path){
        ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setMediaProviderAPIKey(path);
		builder.setMediaProvider(MediaProvider.TWITPIC.name());
        builder.setOAuthAccessToken(owner.connector.getAccessToken());
        builder.setOAuthAccessTokenSecret(owner.connector.getAccessTokenSecret());
        builder.setOAuthConsumerKey(owner.getConsumerKey());
        builder.setOAuthConsumerSecret(owner.getConsumerSecret());
        builder.setHttpConnectionTimeout(10000);
        return builder.build();
    }

	protected PublishResult publish(AuthResult... authRequests) {
		InputStream newImage = null;
		AuthResult authRequest = authRequests[0];
		PublishResult callbackWrapper = new PublishResult();
		callbackWrapper.error = null;
		callbackWrapper.callback = authRequest.callback;

		Bundle params = authRequest.extras;

		// A status update sends the MESSAGE_KEY text and may attach an image from PIC_LINK_KEY, a
		// URL opened as a stream, or from IMAGE_KEY, a Bitmap.
		if ( authRequest.action.equals( TwitterKeys.METHOD_UPDATE_STATUS ) ) {
			try {
				String statusText = params.getString( TwitterKeys.MESSAGE_KEY );
				StatusUpdate status = new StatusUpdate(statusText);

				if ( !TextUtils.isEmpty(params.getString( TwitterKeys.PIC_LINK_KEY ) )) {
					String pictureLink = params.getString( TwitterKeys.PIC_LINK_KEY );
					URL url = new URL(pictureLink);
					newImage = url.openStream();
				}

				if ( newImage != null ) {
					status.setMedia("shared_image.jpg", newImage);
				}

				// This check runs after the link image is set, so when both are present the later
				// setMedia call, with the Bitmap, supplies the media that is sent.
				Bitmap bmp = params.getParcelable( TwitterKeys.IMAGE_KEY );

				if ( bmp != null ){
					InputStream image = SocialUtils.toInputStream(bmp);
					status.setMedia("shared_image.jpg", image);
				}

				owner.twitter.updateStatus(status);
			} catch ( Exception e ) {
				Log.e( TwitterFeed.TAG, Log.getStackTraceString( e ));
				callbackWrapper.error = e;
			} finally {
				// The link stream is closed whether or not the update succeeded, and any failure
				// to close it is ignored.
				if ( newImage != null ) {
					try {
						newImage.close();
					} catch ( IOException e ) {
					}
				}
			}

		} else if ( authRequest.action.equals( TwitterKeys.METHOD_CREATE_FRIENDSHIP ) ) {
			try {
				String handle = params.getString( TwitterKeys.HANDLE_KEY );
				owner.twitter.createFriendship( handle );
			} catch ( TwitterException e ) {
				callbackWrapper.error = e;
			}

		} else if ( authRequest.action.equals( TwitterKeys.METHOD_RETWEET ) ) {
			try {
				// Bundle.getLong returns 0 when the id key is missing, so 0 is then the id that
				// gets retweeted.
				long id = params.getLong( TwitterKeys.ID_KEY );
				owner.twitter.retweetStatus( id );
			} catch ( TwitterException e ) {
				callbackWrapper.error = e;
			}

		} else {
			// Any other action string, such as "method_x", is reported as an error without
			// contacting Twitter.
			callbackWrapper.error =
					new RuntimeException( "The provided method of publishing (" + authRequest.action
							+ ") is not supported.");
		}

		return callbackWrapper;
	}

	protected void deliverResult(PublishResult callbackWrapper) {

		if ( callbackWrapper.error != null ) {

			// A message containing "missing or incorrect" is taken as lost authorization. The
			// connector is logged out, and any failure there is ignored so the callback still
			// runs. onPermissionRevoked is then called in place of onError.
			if ( callbackWrapper.error.getMessage() != null
					&& callbackWrapper.error.getMessage().contains("missing or incorrect") ) {

				try {
					owner.connector.logout( owner.context );

				} catch ( Exception e ) {
				}

				callbackWrapper.callback.onPermissionRevoked();

			} else {
				callbackWrapper.callback.onError( callbackWrapper.error );
			}
		} else {
			callbackWrapper.callback.onSuccess(new Bundle());
		}
	}

	@Override
	protected PublishResult doInBackground( AuthResult[] params) {
		return publish(params);
	}

	@Override
	protected void onPostExecute(PublishResult result) {
		deliverResult(result);
	}
}
