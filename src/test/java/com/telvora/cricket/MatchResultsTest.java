/*
 * Tests the match results screen. The first test makes the user's fixture the one that decides a
 * cup with every other fixture won, then walks the result pages in order, checks the winner
 * labels, checks that the completion and target balls are credited exactly once (even after the
 * screen is destroyed), and checks that the fixture's match is cleared. The second and third tests
 * win an ordinary fixture and then tap the Facebook share button. In one, the share goes through
 * the sign-in screen and fails, which re-enables the button and shows the failure toast. In the
 * other, a signed-in share with a reply credits the social-posting reward, which the awards page
 * then shows.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.RewardType;
import com.telvora.cricket.match.Tournament;
import com.telvora.socialsdk.facebook.FacebookApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchResultsTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	/**
	 * Runs every task already due on the main looper without moving its clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theWinThatTakesTheCupRunsEveryPageAndCreditsTheBallsOnce() {
		TestApp.chooseTeam(0);
		ChallengeManager data = CricketApplication.getGameData();
		Player2 profile = data.getProfile();
		Tournament cup = (Tournament) data.getSections(profile.getLeague()).get(0);
		BracketMatch fixture = TestApp.winAllButTheDecidingFixture(cup);
		MatchEngine match = fixture.getMatch();
		((CricketApplication) RuntimeEnvironment.getApplication()).setUserMatchData(fixture);
		// The balance is captured before the results screen exists, so the later sums measure only
		// what the screen credits.
		int balls = profile.getBalls();

		ActivityController<MatchResultsContainerActivity> controller = Robolectric.buildActivity(MatchResultsContainerActivity.class).setup();
		MatchResultsContainerActivity results = controller.get();
		idle();
		assertEquals(match.getResultSummary(), ((TextView) results.findViewById(ViewIds.match_results_text)).getText().toString());
		assertEquals(View.VISIBLE, results.findViewById(ViewIds.team_one_winner_text).getVisibility());
		// The losing side's winner label is INVISIBLE rather than GONE, so it keeps its layout
		// space.
		assertEquals(View.INVISIBLE, results.findViewById(ViewIds.team_two_winner_text).getVisibility());
		List<Class<?>> pages = new ArrayList<Class<?>>();
		// The loop records each page class shown in the container frame and presses continue until
		// the awards page appears, so the list holds every page before awards in the order shown.
		while (!(results.getSupportFragmentManager().findFragmentById(ViewIds.match_results_container_frame) instanceof MatchAwardsFragment)) {
			pages.add(results.getSupportFragmentManager().findFragmentById(ViewIds.match_results_container_frame).getClass());
			// The level-up text is only checked while the mission awards page is the current one.
			if (pages.get(pages.size() - 1) == MissionAwardsFragment.class) {
				assertEquals("New level for " + cup.getName(), ((TextView) results.findViewById(ViewIds.user_leveled_up_text)).getText().toString());
			}
			results.findViewById(ViewIds.continue_button).performClick();
			idle();
		}
		assertEquals(Arrays.<Class<?>>asList(MatchScoreFragment.class, MissionAwardsFragment.class, MatchWonCupFragment.class), pages);
		assertTrue(cup.computeAward().hasLevel());

		// The credit is the sum of the two parts, and both must be positive, so neither can be
		// missing from the total.
		int earned = results.getCompletedGameBalls() + results.getAchievedTargetBalls();
		assertTrue(results.getCompletedGameBalls() > 0 && results.getAchievedTargetBalls() > 0);
		assertEquals(balls + earned, profile.getBalls());
		// The count is passed twice: once to choose the plural form and once as the format
		// argument; with 12 balls the call is getQuantityString(numberOfBalls, 12, 12).
		assertEquals(" X " + results.getResources().getQuantityString(com.app.resources.IntegerRes.numberOfBalls, balls + earned, balls + earned),
				((TextView) results.findViewById(ViewIds.ball_count_text)).getText().toString());

		results.findViewById(ViewIds.suggest_match_button).performClick();
		assertTrue(results.isFinishing());
		assertEquals(YourMissionActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
		// After the full teardown the balance must be unchanged, so destroying the screen does not
		// credit the balls a second time, and the fixture no longer holds a match.
		controller.pause().stop().destroy();
		assertEquals(balls + earned, profile.getBalls());
		assertFalse(fixture.hasMatch());
	}

	@Test
	public void aShareThatFailsWithNoNetworkReEnablesItsButtonAndSaysSo() throws Exception {
		TestApp.chooseTeam(0);
		BracketMatch fixture = CricketApplication.getGameData().getSummary().getBracketMatch();
		TestApp.playToWin(fixture);
		((CricketApplication) RuntimeEnvironment.getApplication()).setUserMatchData(fixture);
		MatchResultsContainerActivity results = Robolectric.buildActivity(MatchResultsContainerActivity.class).setup().get();
		idle();
		Button facebook = (Button) results.findViewById(ViewIds.facebook_button);
		facebook.performClick();
		// The button is disabled as soon as it is tapped and stays that way while the share is in
		// progress.
		assertFalse(facebook.isEnabled());

		// The sign-in request is built as a real LoginToFacebookActivity to confirm that it
		// answers RESULT_OK, and that result is then handed back to the results screen by hand.
		ShadowActivity.IntentForResult signIn = shadowOf(results).getNextStartedActivityForResult();
		LoginToFacebookActivity signInScreen = Robolectric.buildActivity(LoginToFacebookActivity.class, signIn.intent).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(signInScreen).getResultCode());
		shadowOf(results).receiveResult(signIn.intent, Activity.RESULT_OK, null);
		// The loop sleeps in real time as well as idling, so work outside the main looper can
		// finish; it gives up after 500 rounds of 10 ms, about five seconds, and the assertion
		// after it then reports the failure.
		for (int i = 0; i < 500 && !facebook.isEnabled(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(facebook.isEnabled());
		assertEquals(results.getString(StringRes.the_publish_action_could_not_be_completed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aShareThatSucceedsIsCreditedAndCountedOnTheAwardsPage() throws Exception {
		TestApp.chooseTeam(0);
		ChallengeManager data = CricketApplication.getGameData();
		BracketMatch fixture = data.getSummary().getBracketMatch();
		TestApp.playToWin(fixture);
		((CricketApplication) RuntimeEnvironment.getApplication()).setUserMatchData(fixture);
		MatchResultsContainerActivity results = Robolectric.buildActivity(MatchResultsContainerActivity.class).setup().get();
		idle();
		// Signing in before the click means no sign-in result has to be fed back here, unlike in
		// the previous test.
		data.getAppInfo().getFacebookDataManager().signIn(results, Screens.IGNORE);
		FacebookApi.setReply("{\"id\":\"1\"}");
		int balls = data.getProfile().getBalls();
		// The expected reward is the limit value of the SOCIAL_POSTING delivery in the bonus set
		// of this fixture's tournament, and the score must match it exactly.
		int reward = data.getBonusSet(fixture.getTournament()).getDelivery(RewardType.SOCIAL_POSTING).getLimitValue();
		results.findViewById(ViewIds.facebook_button).performClick();
		// The same bounded polling as above, here waiting for a non-zero score.
		for (int i = 0; i < 500 && results.getScore() == 0; i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals(reward, results.getScore());
		assertEquals(balls + reward, data.getProfile().getBalls());

		while (!(results.getSupportFragmentManager().findFragmentById(ViewIds.match_results_container_frame) instanceof MatchAwardsFragment)) {
			results.findViewById(ViewIds.continue_button).performClick();
			idle();
		}
		// The awards page shows the posting reward in the same plural " X n" form as the ball
		// count.
		assertEquals(" X " + results.getResources().getQuantityString(com.app.resources.IntegerRes.numberOfBalls, reward, reward),
				((TextView) results.findViewById(ViewIds.balls_earned_for_posting_text)).getText().toString());
	}
}
