/*
 * Base for per-network posting history, backed by the user-actions and network-data content
 * provider URIs. recordPosted inserts one row per posted item, holding the earliest time it may be
 * posted again. filterPostable drops requests whose row still lies in the future, and
 * isDailyLimitReached counts the rows from the last 24 hours against getPostLimit. Subclasses
 * supply the network code, preferences and stored items, and the constructor calls getPreferences
 * before subclass fields are set.
 */
package com.telvora.socialsdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class PostHistory implements SocialNetwork {
	/**
	 * Equals 86,400,000 ms. It is computed in int arithmetic, which fits, and then widened to
	 * long.
	 */
	public static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
	private static final String LOG_TAG = PostHistory.class.getSimpleName();
	public Context context;
	/**
	 * Raw set of posted ids loaded from preferences. PerformedIdsListener replaces it with a fresh
	 * set on each change of that key.
	 */
	Set performedIds;
	/**
	 * Held in a field because SharedPreferences keeps registered listeners only weakly; dropping
	 * this reference would let the listener be collected and stop the updates.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener performedIdsListener;

	protected PostHistory(Context context) {
		this.context = context;
		performedIds = SocialUtils.getSet(getPreferences(),
				ProviderUris.POSTED_IDS_PREF_KEY, new HashSet());
		registerPreferenceListener();
	}

	/**
	 * Returns the rawdata of the newest row for the given network and data type, or an empty
	 * string when none match. With getNetworkCode returning 1 and data type 1, this reads the rows
	 * that DataSyncService.syncUserData inserts.
	 */
	private String loadLatestRawData(int socialNwCode, int dataType) {

		Cursor c = null;
		try {
			CursorLoader loader = new CursorLoader(
					context,
					ProviderRegistry.getInstance().getUris().getNetworkDataUri(),
					new String[]{"timestamp", "rawdata"},
					"socialnetworkcode=? AND datatype=?",
					new String[]{String.valueOf(socialNwCode), String.valueOf(dataType)},
					"timestamp DESC");
			// loadInBackground is called directly, so the query runs synchronously on the calling
			// thread; the same holds for the other queries in this class.
			c = loader.loadInBackground();


			// A null cursor throws here, unlike filterPostable and isDailyLimitReached, which fall back to
			// a default.
			if (c == null) {
				throw new RuntimeException(
						"The cursor returned was null.  Something went wrong");
			}

			if (c.getCount() < 1) {
				Log.e(LOG_TAG, "No matches found");
				return "";
			}
			// Okay well, there are some results at least.
			if (c.moveToFirst()) {
				String result = c.getString(c
						.getColumnIndex("rawdata"));
				if (SocialUtils.loggingEnabled) {
					Log.d(LOG_TAG, "Last Retrieval resulted was : " + result);
				}
				return result;

			}

			Log.e(LOG_TAG, "No matches found");
			return "";
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

	}

	private void registerPreferenceListener() {
		SharedPreferences p = getPreferences();
		performedIdsListener = new PerformedIdsListener(this);
		p.registerOnSharedPreferenceChangeListener(performedIdsListener);
	}

	/**
	 * Each element must be a SocialRequest. An item with id 42 is dropped when a user-actions row
	 * for this network has postid "42" and a nextposttimestamp later than now. Kept items stay in
	 * their original order.
	 */
	public List filterPostable(List outstanding) {
		Cursor c = null;
		try {
			// retrieve the records that are filled with ids that are only
			// allowed to be posted on certain intervals
			// we will check them against those with future allowed dates.
			// If they are greater than "now" then we know they must NOT be
			// posted again and should be removed from the list.
			int socialNetworkCode = this.getNetworkCode();
			long now = System.currentTimeMillis();
			ProviderUris u = ProviderRegistry.getInstance().getUris();
			CursorLoader loader = 
					new CursorLoader(
					context, 
					u.getUserActionsUri(), 
					new String[]{"postid"}, 
					"socialnetworkcode=? AND nextposttimestamp > ?", 
					new String[]{String.valueOf(socialNetworkCode), String.valueOf(now)}, 
					null);

			c = loader.loadInBackground();
			if (c == null) {
			
				// Without a cursor nothing is filtered, and the caller's own list comes back.
				return outstanding;
			}
			// nonaccesible posts are post ids that cannot be interacted with
			// right now.  So they should be removed.
			Set<String> nonAccessiblePosts = new HashSet<String>();
			while (c.moveToNext()) {
				String id = c.getString(c
						.getColumnIndex("postid"));
				// Set.add reports only the first occurrence, so repeated rows for one id are
				// logged once.
				boolean firstSighting = nonAccessiblePosts.add(id);

				if (firstSighting) {
					if (SocialUtils.loggingEnabled) {
						Log.d(LOG_TAG,
								"The tag [" + id + "] "
										+ "has a next post timestamp greater than now "
										+ "so it will be taken out of the list of potential items to post to this network.");
					}
				}
			}

			if (SocialUtils.loggingEnabled) {
				Log.d(LOG_TAG,
						"There are " + nonAccessiblePosts.size()
								+ " posts that have been identified as not being"
								+ " able to be acted upon right now");
			}

			ArrayList results = new ArrayList(outstanding.size());
			for (Object o : outstanding) {
				SocialRequest item = (SocialRequest) o;
				long id = item.params.getLong(ProviderUris.ID_KEY);

				// Ids are compared as decimal strings, which matches the String.valueOf form that
				// recordPosted stores.
				if (!nonAccessiblePosts.contains(String.valueOf(id))) {
					results.add(item);
				}
			}
			return results;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
	}

	public void recordPosted(SocialRequest requestItemAtCall) {
		long id = requestItemAtCall.params.getLong(ProviderUris.ID_KEY);
		// An id of 0 is treated as absent and no row is written, so recordPosted never blocks such
		// an item from reposting.
		if (id == 0) {
			if (SocialUtils.loggingEnabled) {
				Log.w(LOG_TAG,
						"The Social item was posted, but not logged as it did not have an ID. "
								+ "All good if this was intended.  If not check the ID on the item."
								+ "bundle(SocialNetworkConstants.ID) ");
			}
			return;
		}
		ContentValues values = new ContentValues();
		values.put("socialnetworkcode", getNetworkCode());
		values.put("postid", String.valueOf(id));
		values.put("timestamp",
				System.currentTimeMillis());
		if (requestItemAtCall.oneTime) {
			if (SocialUtils.loggingEnabled) {
				Log.d(LOG_TAG,
						"This item can only be done one time.  So making the next post date 100,000 days from now.");
			}
			// 100000 * ONE_DAY_MILLIS is computed as a long, giving 8,640,000,000,000 ms, far
			// enough ahead that filterPostable keeps excluding the item.
			values.put("nextposttimestamp",
					System.currentTimeMillis() + 100000 * ONE_DAY_MILLIS);
		} else {
			// repostDelayDays 3 gives now + 259,200,000 ms.
			values.put("nextposttimestamp",
					(requestItemAtCall.repostDelayDays * ONE_DAY_MILLIS)
							+ System.currentTimeMillis());
		}
		context.getContentResolver().insert(
				ProviderRegistry.getInstance().getUris().getUserActionsUri(),
				values);
	}

	public abstract SharedPreferences getPreferences();

	public abstract int getNetworkCode();

	public abstract List getStoredItems();



	@Override
	public boolean isDailyLimitReached() {
		Cursor c = null;
		try {
			// With the default limit of 2, a second row in the last 24 hours makes this return
			// true.
			int futurePostsPerDay = this.getPostLimit();
			int socialNetworkCode = this.getNetworkCode();
			long yesterday = System.currentTimeMillis() - ONE_DAY_MILLIS;
			ProviderUris u = ProviderRegistry.getInstance().getUris();
			CursorLoader loader = new CursorLoader(
					context, 
					u.getUserActionsUri(), 
					new String[]{ 
							"networkpostidcomposite", 
							"timestamp" }, 
					"socialnetworkcode=? AND timestamp>=?", 
					new String[]{String.valueOf(socialNetworkCode), 
							String.valueOf(yesterday)  }, 
					null);
			c = loader.loadInBackground();
			if (c == null) {
				// A missing cursor counts as the limit not being reached, so posting may go ahead.
				return false;
			}
			if (SocialUtils.loggingEnabled)
				Log.d(LOG_TAG, "You have posted " + c.getCount() + " times.");
			return c.getCount() >= futurePostsPerDay;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
	}

	/**
	 * Subclasses override this to change the daily threshold used by isDailyLimitReached.
	 */
	protected int getPostLimit() {
		return 2;
	}

	protected String loadSecondaryRawData(){
		int socialNwCode = this.getNetworkCode();
		int dataType = this.getSecondaryDataType();
		return this.loadLatestRawData(socialNwCode, dataType);
	}

	protected String loadPrimaryRawData() {
		int socialNwCode = this.getNetworkCode();
		int dataType = this.getPrimaryDataType();
		return this.loadLatestRawData(socialNwCode, dataType);
	}

	/**
	 * The defaults 1 and 2 select which datatype rows loadPrimaryRawData and loadSecondaryRawData
	 * read.
	 */
	public int getPrimaryDataType(){
		return 1;
	}

	public int getSecondaryDataType(){
		return 2;
	}
}
