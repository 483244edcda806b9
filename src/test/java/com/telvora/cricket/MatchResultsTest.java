package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.Tournament;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MatchResultsTest {

	@After
	public void tearDown() throws Exception {
		Screens.reset();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theWinThatTakesTheCupRunsEveryPageAndCreditsTheBallsOnce() {
		Screens.chooseTeam(0);
		ChallengeManager data = CricketApplication.getGameData();
		Player2 profile = data.getProfile();
		Tournament cup = (Tournament) data.getSections(profile.getTeam()).get(0);
		BracketMatch fixture = Cups.winAllButTheDecidingFixture(cup);
		MatchEngine match = fixture.getMatch();
		((CricketApplication) RuntimeEnvironment.getApplication()).setUserMatchData(fixture);
		int balls = profile.getBalls();

		ActivityController<MatchResultsContainerActivity> controller = Robolectric.buildActivity(MatchResultsContainerActivity.class).setup();
		MatchResultsContainerActivity results = controller.get();
		idle();
		assertEquals(match.getResultSummary(), ((TextView) results.findViewById(ViewIds.match_results_text)).getText().toString());
		List<Class<?>> pages = new ArrayList<Class<?>>();
		while (!(results.getSupportFragmentManager().findFragmentById(ViewIds.match_results_container_frame) instanceof MatchAwardsFragment)) {
			pages.add(results.getSupportFragmentManager().findFragmentById(ViewIds.match_results_container_frame).getClass());
			results.findViewById(ViewIds.continue_button).performClick();
			idle();
		}
		assertEquals(Arrays.<Class<?>>asList(MatchScoreFragment.class, MissionAwardsFragment.class, MatchWonCupFragment.class), pages);
		assertTrue(cup.computeAward().hasLevel());

		int earned = results.getCompletedGameBalls() + results.getAchievedTargetBalls();
		assertTrue(results.getCompletedGameBalls() > 0 && results.getAchievedTargetBalls() > 0);
		assertEquals(balls + earned, profile.getBalls());
		assertEquals(" X " + results.getResources().getQuantityString(com.app.resources.IntegerRes.numberOfBalls, balls + earned, balls + earned),
				((TextView) results.findViewById(ViewIds.ball_count_text)).getText().toString());

		results.findViewById(ViewIds.suggest_match_button).performClick();
		assertTrue(results.isFinishing());
		assertEquals(YourMissionActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
		controller.pause().stop().destroy();
		assertEquals(balls + earned, profile.getBalls());
		assertFalse(fixture.hasMatch());
	}
}
