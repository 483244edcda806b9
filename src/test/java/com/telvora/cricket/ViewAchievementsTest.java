/*
 * Drives the achievements screen after the first cup in the chosen team's league has been won. It
 * checks the won cup's page, the dialog an unwon cup gives, and the reward, toast and stored post
 * that a share produces. The @Before finishes the cup before the activity is built, so the pager
 * opens on a won cup. Each test clicks the Facebook button on the current page. The share tests
 * then pump the main looper until the result posted from the share lands.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.RewardType;
import com.telvora.cricket.match.Tournament;
import com.telvora.socialsdk.ProviderRegistry;
import com.telvora.socialsdk.facebook.FacebookApi;
import com.telvora.ui.PagedView;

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
public class ViewAchievementsTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	private ChallengeManager data;
	private Tournament cup;
	private ViewAchievementsActivity screen;
	private PagedView pager;

	@Before
	public void winTheFirstCupAndViewAchievements() {
		// The team has to be chosen before getGameData is read, because the cup's fixtures are
		// played for the profile's team.
		TestApp.chooseTeam(0);
		data = CricketApplication.getGameData();
		cup = (Tournament) data.getSections(data.getProfile().getLeague()).get(0);
		// winAllButTheDecidingFixture leaves its last fixture played but not completed, so this
		// completeMatch is the call that finishes the cup before the screen reads it.
		TestApp.winAllButTheDecidingFixture(cup).completeMatch();
		// setup() takes the activity through create, start and resume, so the pager and its pages
		// exist when findViewById runs.
		screen = Robolectric.buildActivity(ViewAchievementsActivity.class).setup().get();
		pager = (PagedView) screen.findViewById(ViewIds.paged_view);
	}

	private Button facebookButtonOnPage() {
		return (Button) Screens.currentPage(pager).findViewById(ViewIds.facebook_button);
	}

	/**
	 * Polls up to 500 times at 10 ms each, about five seconds, idling the main looper each time so
	 * posted callbacks run. It never fails by itself: the caller's next assertion reports a button
	 * that never reached the state.
	 */
	private void waitFor(Button button, boolean enabled) throws InterruptedException {
		for (int i = 0; i < 500 && button.isEnabled() != enabled; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aWonCupOffersItsShareAndAnUnwonCupSaysNoWinNoPost() {
		View won = Screens.currentPage(pager);
		assertEquals(cup.getName(), ((TextView) won.findViewById(ViewIds.you_won_a_cup_text)).getText().toString());
		assertEquals(cup.computeAward().getLevel().toString().toUpperCase(), ((TextView) won.findViewById(ViewIds.cup_level)).getText().toString());
		// The button carries its cup as its tag, which ties the click to that cup's page.
		assertEquals(cup, facebookButtonOnPage().getTag());
		assertTrue(facebookButtonOnPage().hasOnClickListeners());

		// Page 1 is the league's second section, which the @Before never played, so it counts as
		// unwon.
		Screens.swipe(pager, 1);
		Tournament unwon = (Tournament) data.getSections(data.getProfile().getLeague()).get(1);
		assertEquals(unwon.getName(), ((TextView) Screens.currentPage(pager).findViewById(ViewIds.you_won_a_cup_text)).getText().toString());
		facebookButtonOnPage().performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Win, No Post", shadowOf(dialog).getTitle().toString());
		// The refusal starts no activity, so nothing is shared.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void sharingAWonCupCreditsItsRewardAndRecordsThePost() throws Exception {
		data.getAppInfo().getFacebookDataManager().signIn(screen, Screens.IGNORE);
		// The canned Graph reply lets the share succeed without a network; the rule's reset clears
		// it after the test.
		FacebookApi.setReply("{\"id\":\"1\"}");
		Player2 profile = data.getProfile();
		int balls = profile.getBalls();
		// The expected credit is read from the cup's bonus set rather than hard-coded, so the test
		// follows the configured SOCIAL_POSTING value.
		int reward = data.getBonusSet(cup).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
		facebookButtonOnPage().performClick();
		// The wait ends as soon as the ball count moves or after about five seconds, whichever
		// comes first.
		for (int i = 0; i < 500 && profile.getBalls() == balls; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(balls + reward, profile.getBalls());
		// The toast text uses the plural resource with reward as both the quantity and the format
		// argument.
		assertEquals("You have earned " + screen.getResources().getQuantityString(com.app.resources.IntegerRes.numberOfBalls, reward, reward) + " for sharing", ShadowToast.getTextOfLatestToast());
		Cursor posts = screen.getContentResolver().query(ProviderRegistry.getInstance().getUris().getUserActionsUri(), null, null, null, null);
		assertEquals(1, posts.getCount());
		posts.close();
		// One post must not use up the day's Facebook allowance.
		assertFalse(data.getAppInfo().getFacebookDataManager().isDailyLimitReached());
	}

	@Test
	public void aShareThatFailsReEnablesItsButton() throws Exception {
		// Unlike the test above, this one sets no Graph reply, so the publish it starts does not
		// complete.
		data.getAppInfo().getFacebookDataManager().signIn(screen, Screens.IGNORE);
		Button facebook = facebookButtonOnPage();
		int balls = data.getProfile().getBalls();
		facebook.performClick();
		// The button is disabled at once on click, before any reply arrives, so a second tap
		// cannot start another share.
		assertFalse(facebook.isEnabled());
		waitFor(facebook, true);

		assertTrue(facebook.isEnabled());
		assertEquals(screen.getString(StringRes.the_publish_action_could_not_be_completed), ShadowToast.getTextOfLatestToast());
		// A failed share leaves the ball count unchanged.
		assertEquals(balls, data.getProfile().getBalls());
	}
}
