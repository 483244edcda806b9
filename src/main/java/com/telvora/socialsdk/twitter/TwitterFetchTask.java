/*
 * Loads the owner's timeline on a background thread and reports the result on the UI thread. Any
 * exception during the fetch is only logged and becomes a null result, which the callback receives
 * as a generic error. A non-null result is converted with toPosts, replaces owner.posts, marks the
 * owner as fetched, and is delivered through filterPostable.
 */
package com.telvora.socialsdk.twitter;

import android.os.AsyncTask;
import android.util.Log;

import com.telvora.socialsdk.FeedCallback;

import java.util.List;

import twitter4j.ResponseList;
import twitter4j.Status;

class TwitterFetchTask extends AsyncTask<Void,Void,ResponseList<Status>> {

	final TwitterFeed owner;
	private FeedCallback callback;

	TwitterFetchTask(TwitterFeed owner, FeedCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}


	protected ResponseList<twitter4j.Status> fetchTimeline(Void... voids) {
		ResponseList<twitter4j.Status> statuses=null;
		try {
			statuses = owner.fetchTimeline();
		} catch (Exception e) {
			Log.e(TwitterFeed.TAG, "An error occurred whilst retrieving public tweets. "+ Log.getStackTraceString(e));
		}
		
		return statuses;
	}


	protected void deliverResult(ResponseList<twitter4j.Status> statuses) {

		if ( statuses == null ) {
			callback.onError(new RuntimeException("An exception occurred"));
		} else {
			List posts = owner.toPosts( statuses );

			// The callback gets the freshly converted list, which matches what the cache now
			// holds.
			owner.fetched = true;
			owner.posts.clear();
			owner.posts.addAll( posts );
			callback.onLoaded( owner.filterPostable( posts ));
		}
	}

	@Override
	protected ResponseList<twitter4j.Status> doInBackground(Void[] params) {
		return fetchTimeline(params);
	}

	@Override
	protected void onPostExecute(ResponseList<twitter4j.Status> result) {
		deliverResult(result);
	}
}
