/*
 * Twitter-backed PostHistory. Subclasses supply the consumer and access credentials and the screen
 * name; this class turns that user's timeline into retweet requests, signs in, publishes and logs
 * out. The constructor restores the saved token pair into connector. loadFeed fetches the timeline
 * once through TwitterFetchTask, which fills posts and sets fetched, and later calls serve the
 * cached posts. publish hands actions to TwitterPublishTask. The twitter field holds the same
 * client object as connector, so token changes made through either one are seen by both.
 */
package com.telvora.socialsdk.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.telvora.socialsdk.FeedCallback;
import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.SocialUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;

public abstract class TwitterFeed extends PostHistory {
	static final String TAG = TwitterFeed.class.getSimpleName();

	private static final int NETWORK_CODE = 2;

	/**
	 * Field initializers run after the superclass constructor but before a subclass's own fields
	 * are set, so getConsumerKey, getConsumerSecret, getAuthToken and getAuthSecret must not rely
	 * on subclass instance fields. The token pair given here is only kept in the connector's
	 * fields, and the constructor body then overwrites it with the saved session, nulls included.
	 */
	TwitterConnector connector = new TwitterConnector(getConsumerKey(), getConsumerSecret(),
			getAuthToken(), getAuthSecret());

	Twitter twitter = connector.getTwitter();

	public boolean fetched;
	private List mergedItems = new ArrayList();
	protected List posts;



	
	protected TwitterFeed(Context context) {
		super(context);
		
		TwitterSessionStore.restoreSession( connector, context );// init twitter oAuth
		posts = new ArrayList();
		if ( SocialUtils.DEBUG ) Log.d(
				TAG, "Already have a valid Twitter session for user: " + isSignedIn());
	}

	public String getTimelineJson() throws JSONException, TwitterException {
		ResponseList<Status> statuses = fetchTimeline();
		JSONArray output = new JSONArray();
		Iterator<Status> moreStatuses = statuses.iterator();
		Status aStatus = null;

		while ( moreStatuses.hasNext() ) {
			aStatus = moreStatuses.next();

			JSONObject aPacket = new JSONObject();
			// Keys containing dots are flat key names, not nested objects; id_str holds the
			// numeric id as a JSON number.
			aPacket.put( "id_str", aStatus.getId());
			aPacket.put( "date_created", aStatus.getCreatedAt());
			aPacket.put( "text", aStatus.getText());
			aPacket.put( "user.profile_image_url", aStatus.getUser().getProfileImageURL());
			aPacket.put( "user.screen_name", aStatus.getUser().getScreenName());

			output.put(aPacket);
		}

		return output.toString();
	}

	/**
	 * Timeline for getScreenName, requested with whatever OAuth token the client currently holds.
	 */
	protected ResponseList<Status> fetchTimeline() throws TwitterException {

		return connector.getTwitter().getUserTimeline( getScreenName() );
	}

	public List getExtraItems() {
		return new ArrayList();
	}

	public List toPosts( ResponseList<Status> statuses ) {
		List posts = new ArrayList();

		for (Status status : statuses) {
			// Replies and retweets are skipped: "@someone hi" and "RT @someone hi" produce
			// nothing, while "Hello" becomes one request.
			if ( status.getText().startsWith("@") ||
					status.getText().startsWith( "RT @" ) ) {
				continue;
			}
			SocialRequest request = new SocialRequest();
			// Each kept tweet becomes a one-time retweet request. Its params drive
			// TwitterPublishTask, and its extras carry the display text, avatar URL and author
			// name.
			request.oneTime = true;
			request.params.putString(TwitterKeys.METHOD_KEY, TwitterKeys.METHOD_RETWEET);
			request.params.putLong(TwitterKeys.ID_KEY, status.getId());
			request.params.putString(TwitterKeys.MESSAGE_KEY, status.getText());

			request.extras.putString(TwitterKeys.MESSAGE_KEY, status.getText());
			request.extras.putString("FROM_PICTURE", status.getUser().getProfileImageURL().toString());
			request.extras.putString("SECONDARY_MESSAGE", "Retweet");
			request.extras.putString("POSTER_NAME", status.getUser().getName());
			posts.add( request);
		}
		return posts;
	}

	@Override
	public boolean isSignedIn() {
		return connector.isLoggedIn();
	}

	@Override
	public void signIn(Activity activity, RevocableSignInCallback listener) {

		// When the user is already signed in, this returns without ever calling the listener.
		if ( !isSignedIn() ) {
			TwitterLoginBridge callback = new TwitterLoginBridge(this, listener);

			connector.login(activity, callback );
		}
	}

	public void publish(Activity activity, String method, Bundle extras,
						RevocableSignInCallback callback) {

		// Pushes the stored token pair into the client before the background publish uses it.
		connector.renewOAuthAccessToken();

		final AuthResult authRequest = new AuthResult();
		authRequest.action = method;
		authRequest.extras = extras;
		authRequest.callback = callback;

		new TwitterPublishTask(this).execute(authRequest);
	}

	@Override
	public void loadFeed(FeedCallback callback) {

		// fetched is set only after a successful fetch, so a failed load is retried on the next
		// call.
		if ( !fetched ) {
			new TwitterFetchTask(this, callback).execute();
		} else {
			callback.onLoaded( filterPostable( posts ));
		}
	}

	protected abstract String getConsumerKey();

	protected abstract String getConsumerSecret();

	public void logout() {
		connector.logout( context );
		TwitterSessionStore.clearSession( context );

		context.sendBroadcast(new Intent("com.telvora.socialsdk.intent.action.ACTION_TWITTER_LOGOUT"));
	}

	protected abstract String getAuthToken();

	protected abstract String getAuthSecret();

	public abstract String getScreenName();

	@Override
	public List getFeedItems() {
		// mergedItems is cleared and refilled on each call, with extra items first and stored
		// items after them.
		mergedItems.clear();
		mergedItems.addAll( getExtraItems() );
		mergedItems.addAll( getStoredItems());

		return Collections.unmodifiableList( filterPostable(mergedItems) );
	}

	@Override
	public int getNetworkCode() {
		return NETWORK_CODE;
	}

	@Override
	public SharedPreferences getPreferences() {
		return context.getSharedPreferences(
				TwitterKeys.PREFERENCES_NAME,
				Context.MODE_PRIVATE
		);
	}

	public TwitterConnector getConnector() {
		return connector;
	}
}
