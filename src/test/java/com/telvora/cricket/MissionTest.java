/*
 * Tests YourMissionActivity on the first match of the first bracket in the league's first cup.
 * firstMatch makes AsyncTask work run inline, chooses a team and gives that match to the
 * application. The first test checks that the play button is enabled, that the gold medal text is
 * not empty, and that a click finishes the screen and starts GameActivity. The second test plays
 * eight scripted balls directly on the engine, then pauses and resumes the screen, and expects the
 * team one total to equal the first innings' runs.
 */
package com.telvora.cricket;

import android.os.Looper;
import android.widget.TextView;

import com.app.resources.ViewIds;
import com.telvora.cricket.match.Bracket;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.cricket.match.Tournament;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void playStartsTheGame() {
		firstMatch();
		YourMissionActivity mission = Robolectric.buildActivity(YourMissionActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mission.playButton.isEnabled());
		assertFalse(((TextView) mission.findViewById(ViewIds.gold_medal_text)).getText().toString().isEmpty());
		mission.playButton.performClick();
		assertTrue(mission.isFinishing());
		Screens.next(mission, GameActivity.class);
	}

	@Test
	public void matchInProgressShowsItsScoreAgainOnReturn() {
		MatchEngine engine = firstMatch().playMatch(true);
		// There are eight outcomes for the eight balls recorded below, one of them a wide; the
		// expected total is read from the engine rather than worked out here, so how extras are
		// counted does not affect the check.
		TestApp.script(OutcomeType.ONE, OutcomeType.FOUR, OutcomeType.NORUN, OutcomeType.TWO,
				OutcomeType.SIX, OutcomeType.WIDE, OutcomeType.ONE, OutcomeType.THREE);
		// The match is started before any ball is drawn, and each drawn ball is recorded at once.
		engine.startMatch();
		for (int ball = 0; ball < 8; ball++) {
			engine.recordBall(engine.nextBall());
		}
		ActivityController<YourMissionActivity> screen = Robolectric.buildActivity(YourMissionActivity.class).setup();
		// Pausing and resuming makes the screen show the score on its resume path, which is what
		// returning to it does.
		screen.pause().resume();
		TextView runs = (TextView) screen.get().findViewById(ViewIds.team_one_total_text);
		assertEquals("" + engine.getState().getFirstInningState().getRuns(), runs.getText().toString());
	}

	private static BracketMatch firstMatch() {
		// With the inline executor, AsyncTask background work runs on the calling thread, so the
		// screen's tasks finish before assertions; it is set before any activity is built.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		TestApp.chooseTeam(0);
		ChallengeManager data = ChallengeManager.getInstance(RuntimeEnvironment.getApplication());
		Tournament cup = (Tournament) data.getSections(data.getProfile().getLeague()).get(0);
		// The first match of the first bracket in the first cup is the fixture both tests use.
		BracketMatch match = (BracketMatch) ((Bracket) cup.getBrackets().get(0)).getMatches().get(0);
		((CricketApplication) RuntimeEnvironment.getApplication()).setUserMatchData(match);
		return match;
	}
}
