/*
 * Opens the Facebook social list screen and checks its adapter. The first group lists at least two
 * posts, and the first post earns the social-posting reward. Clicking that post starts the
 * Facebook login for a result, while clicking a second one right after is refused with a throttle
 * toast. The other test records two posts in the Facebook post history before opening the screen.
 * The quota dialog then shows, the list is empty, and confirming the dialog finishes the screen.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.SocialRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialListTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Before
	public void chooseTeam() {
		TestApp.chooseTeam(0);
	}

	private static SocialListActivity open() {
		return Robolectric.buildActivity(SocialListActivity.class, new Intent(AppConstants.ACTION_VIEW_FACEBOOK)).setup().get();
	}

	@Test
	public void listsThePostsThatEarnBallsAndRefusesASecondPostWithinTheThrottle() {
		SocialListActivity screen = open();
		ExpandableListView list = (ExpandableListView) screen.findViewById(ViewIds.expandable_social_list);
		// The group view is built directly from the adapter with a spare FrameLayout as its
		// parent, so the header title can be checked without laying out the list.
		View header = screen.listAdapter.getGroupView(0, true, null, new FrameLayout(screen));
		assertEquals(screen.getString(StringRes.earn_balls_by_sharing), ((TextView) header.findViewById(ViewIds.title_text)).getText().toString());
		assertTrue(screen.listAdapter.getChildrenCount(0) >= 2);
		SocialRequest first = (SocialRequest) screen.listAdapter.getChild(0, 0);
		// The expected balls are the limit value of the SOCIAL_POSTING delivery in the standalone
		// bonus set.
		int reward = CricketApplication.getGameData().getStandaloneBonusSet().getDelivery(com.telvora.cricket.match.RewardType.SOCIAL_POSTING).getLimitValue();
		assertEquals(reward, first.rewardBalls);

		View row = screen.listAdapter.getChildView(0, 0, false, null, list);
		// The position is the flat list position: 1 is the first child, after the group header at
		// 0.
		list.performItemClick(row, 1, 0);
		assertEquals(LoginToFacebookActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

		// Position 2 is the second child. The start record was already drained by the check above,
		// so assertNull shows that this click started nothing.
		list.performItemClick(screen.listAdapter.getChildView(0, 1, false, null, list), 2, 0);
		assertEquals("Wait a few seconds between posts", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
	}

	@Test
	public void theDailyQuotaShowsItsDialogAndListsNothing() {
		PostHistory facebook = CricketApplication.getGameData().getAppInfo().getFacebookDataManager();
		// Two distinct ids are recorded under the "id" key before the screen opens.
		for (long id = 1; id <= 2; id++) {
			SocialRequest post = new SocialRequest();
			post.params.putLong("id", id);
			facebook.recordPosted(post);
		}
		SocialListActivity screen = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Daily Quota of Posts reached.  Earn more Balls tomorrow.", shadowOf(dialog).getMessage().toString());
		assertEquals(0, screen.listAdapter.getChildrenCount(0));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog's click handling run before isFinishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}
}
