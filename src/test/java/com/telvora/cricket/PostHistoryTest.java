/*
 * Checks CricketGPlusProvider's post record through the app's content provider. Recording a post
 * stores a row, and recording the same id again adds no row. A post with id 0 is not stored, and
 * two distinct posts turn on the daily limit. filterPostable is expected to drop posts already
 * recorded. count() queries the user-actions URI directly, so it measures rows actually written
 * and not what the provider object reports.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.telvora.socialsdk.ProviderRegistry;
import com.telvora.socialsdk.ProviderUris;
import com.telvora.socialsdk.SocialRequest;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostHistoryTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void postsAreRecordedThroughTheProviderAndTheDailyQuotaTurnsAtTheLimit() {
		CricketGPlusProvider history = new CricketGPlusProvider(app);
		SocialRequest first = request(7);
		SocialRequest second = request(8);
		assertFalse(history.isDailyLimitReached());

		history.recordPosted(first);
		// A second record of the same id must still leave one row, so the limit stays off.
		history.recordPosted(first);
		assertFalse("the same post is updated, not counted twice", history.isDailyLimitReached());
		assertEquals(Arrays.asList(second), history.filterPostable(Arrays.asList(first, second)));

		// A second distinct id makes two rows, which is where the limit turns on.
		history.recordPosted(second);
		assertTrue(history.isDailyLimitReached());
		assertEquals(2, count());
	}

	@Test
	public void aPostWithoutIdIsNotRecorded() {
		new CricketGPlusProvider(app).recordPosted(request(0));
		assertEquals(0, count());
	}

	/**
	 * The request carries only its id, stored under ProviderUris.ID_KEY.
	 */
	private static SocialRequest request(long id) {
		SocialRequest r = new SocialRequest();
		r.params.putLong(ProviderUris.ID_KEY, id);
		return r;
	}

	/**
	 * Counts the rows returned for the postid column. The cursor is closed in finally even if
	 * getCount throws.
	 */
	private int count() {
		Cursor c = app.getContentResolver().query(ProviderRegistry.getInstance().getUris().getUserActionsUri(),
				new String[] { "postid" }, null, null, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}
}
