/*
 * Drives GameActivity under Robolectric against real game data: setUp makes the first team of the
 * top league the player's team and gives the summary's bracket match to the application, and each
 * test then uses TestApp helpers to choose who bats first or to script ball outcomes before
 * launching the screen. launch builds and focuses the activity and advances the main looper so
 * delayed startup work has run, and tap sends a touch to the engine view and then advances the
 * looper so the ball can be acted out. The tests cover a scripted match played by taps through to
 * the results screen, the strategy and scoreboard controls, buying a power-up with balls, the back
 * button before and after the first ball, and the auto-playing test screen.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.game.GamePreferences;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.League;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.cricket.match.Player;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.Team;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	private CricketApplication app;
	private BracketMatch bracketMatch;

	@Before
	public void setUp() {
		app = (CricketApplication) RuntimeEnvironment.getApplication();
		// The player's team is set before the summary's bracket match is read, and
		// setUserMatchData passes that fixture to every activity these tests launch later.
		ChallengeManager data = CricketApplication.getGameData();
		League league = data.getLeagues().getTopLeague();
		data.getProfile().setPlayerTeam((Team) league.getTeams().get(0));
		bracketMatch = data.getSummary().getBracketMatch();
		app.setUserMatchData(bracketMatch);
	}

	/**
	 * Moves the main looper's clock forward by ms and runs every task that falls due, which is the
	 * only way posted and timed callbacks run in these tests.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private GameActivity launch() {
		// setup() runs the create-to-resume lifecycle, but window focus is reported separately;
		// the five seconds of idling let startup work posted to the looper finish before a test
		// acts.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		controller.windowFocusChanged(true);
		idle(5000);
		return controller.get();
	}

	/** A tap on the field, then time for the ball to be acted out. */
	private static void tap(GameActivity activity) {
		// Only an ACTION_DOWN at (200, 300) is sent, with no matching ACTION_UP; the twelve
		// seconds of idling afterwards give each ball time to finish.
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 300, 0);
		activity.findViewById(ViewIds.and_engine_view).dispatchTouchEvent(down);
		idle(12000);
	}

	@Test
	public void fiveOverMatchIsPlayedByTapsToTheResults() {
		MatchEngine match = TestApp.userBattingFirst(bracketMatch);
		// The run total asserted below depends on this format: 5 overs × 6 balls × 6 runs = 180.
		assertEquals(5, match.getFormat().getOvers());
		TestApp.scriptAWin(match);
		GameActivity activity = launch();
		int taps = 0;
		// The post-increment allows at most 200 taps (taps 0 to 199), which is far more than two
		// five-over innings need; the loop normally ends because the activity finishes and moves
		// on to the results.
		while (!activity.isFinishing() && taps++ < 200) {
			tap(activity);
		}
		assertTrue(match.isComplete());
		// 180 runs means that all 30 first-innings balls went for six under the scripted win.
		assertEquals(5 * 6 * 6, match.getTeamOne().getRuns());
		assertEquals(match.getTeamTwo().getMaxWickets(), match.getTeamTwo().getWicketsDown());
		// The started intent is popped and reused to build the results screen, so that screen sees
		// exactly what GameActivity passed it.
		Intent results = shadowOf(activity).getNextStartedActivity();
		assertEquals(MatchResultsContainerActivity.class.getName(), results.getComponent().getClassName());

		MatchResultsContainerActivity resultsScreen = Robolectric.buildActivity(MatchResultsContainerActivity.class, results).setup().get();
		TextView teamOneTotal = resultsScreen.findViewById(ViewIds.team_one_total_text);
		TextView teamTwoTotal = resultsScreen.findViewById(ViewIds.team_two_total_text);
		assertEquals("" + match.getTeamOne().getRuns(), teamOneTotal.getText().toString());
		assertEquals("" + match.getTeamTwo().getRuns(), teamTwoTotal.getText().toString());
	}

	@Test
	public void strategyButtonChangesTheStrikersAggressionAndScoreboardOpensAndCloses() {
		MatchEngine match = TestApp.userBattingFirst(bracketMatch);
		GameActivity activity = launch();
		// The striker and their label are captured before the click, so the click must change that
		// same player's aggression, the label on screen and the stored preference that records a
		// changed mode.
		Player striker = match.getNextPositionChart().batsman;
		String before = striker.aggression.label;
		activity.findViewById(ViewIds.player_mode_layout).performClick();
		assertNotEquals(before, striker.aggression.label);
		TextView mode = activity.findViewById(ViewIds.player_mode_text);
		assertEquals(striker.aggression.label, mode.getText().toString());
		assertTrue(GamePreferences.getInstance(activity).getBattingModeChanged());

		activity.findViewById(ViewIds.in_game_scoreboard_button).performClick();
		// The scoreboard popup is found through the application shadow after 200 ms, and the done
		// button must dismiss it.
		idle(200);
		PopupWindow scoreboard = shadowOf(app).getLatestPopupWindow();
		assertTrue(scoreboard.isShowing());
		scoreboard.getContentView().findViewById(ViewIds.done_button).performClick();
		assertFalse(scoreboard.isShowing());
	}

	@Test
	public void powerUpIsBoughtWithBallsAndRefusedWithTooFew() {
		TestApp.userBattingFirst(bracketMatch);
		GamePreferences.getInstance(app).setSoundEnabled(false);
		GameActivity activity = launch();
		Player2 profile = CricketApplication.getGameData().getProfile();
		// Spending the whole balance leaves zero balls, so the first purchase has to be refused
		// with the toast and must leave no power-up active.
		profile.spendBalls(profile.getBalls());
		openPowerUps(activity).performClick();
		assertEquals(app.getString(StringRes.you_do_not_have_enough_balls_for_that), ShadowToast.getTextOfLatestToast());
		assertFalse(bracketMatch.getMatch().getState().hasActivePowerUp());

		// After a top-up of 100, a balance below 100 shows that the purchase took its price.
		profile.applyBalls(100);
		// Each openPowerUps call clicks the idle layout again and reads the newest popup, so the
		// list is reopened for the second attempt.
		openPowerUps(activity).performClick();
		assertTrue(bracketMatch.getMatch().getState().hasActivePowerUp());
		assertTrue(profile.getBalls() < 100);
	}

	/** Opens the power-up list and returns the first item the user may buy. */
	private View openPowerUps(GameActivity activity) {
		activity.findViewById(ViewIds.power_up_idle_layout).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		LinearLayout items = popup.getContentView().findViewById(ViewIds.powerup_items_linear_layout);
		// Only an item whose fake_button carries a tag counts as on offer; the first such item is
		// returned.
		for (int i = 0; i < items.getChildCount(); i++) {
			View button = items.getChildAt(i).findViewById(ViewIds.fake_button);
			if (button.getTag() != null) {
				return button;
			}
		}
		throw new AssertionError("no power-up on offer");
	}

	@Test
	public void backBeforeTheFirstBallLeavesAndAfterItPausesOrConcedes() {
		MatchEngine match = TestApp.userBattingFirst(bracketMatch);
		// One scripted single means the single tap below leaves exactly one ball faced.
		TestApp.script(OutcomeType.ONE);
		GameActivity activity = launch();
		// Before any ball, back simply finishes the screen and no dialog appears.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());

		// The second launch uses the same match, and after one ball back opens a dialog; choosing
		// pause finishes the screen but leaves the match incomplete.
		activity = launch();
		tap(activity);
		assertEquals(1, match.getCurrentTeamScore().getBallsFaced());
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.findViewById(ViewIds.pause_button).performClick();
		assertTrue(activity.isFinishing());
		assertFalse(match.isComplete());

		// The ball faced earlier is still in the match, so back opens the dialog at once;
		// conceding completes the match and clears the application's match data.
		activity = launch();
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.concede_button).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(match.isComplete());
		assertNull(app.getUserMatchData());
	}

	@Test
	public void testPlayAutoPlaysTheMatchToAResult() {
		MatchEngine match = TestApp.userBattingFirst(bracketMatch);
		TestApp.scriptAWin(match);
		// The test screen is built without focus or idling, and its title must read "<user team>
		// vs <opponent team>".
		TestPlayGameActivity activity = Robolectric.buildActivity(TestPlayGameActivity.class).setup().get();
		TextView title = activity.findViewById(ViewIds.match_text);
		assertEquals(match.getState().getUserTeam().getName() + " vs "
				+ match.getState().getOpponentTeam().getName(), title.getText().toString());
		// play is called directly, with null in place of a view, and 2.5 seconds of looper time
		// must be enough to reach a user win and finish the screen.
		activity.play(null);
		idle(2500);
		assertTrue(match.isComplete());
		assertTrue(match.getResult().isUserWinner());
		assertTrue(activity.isFinishing());
	}
}
