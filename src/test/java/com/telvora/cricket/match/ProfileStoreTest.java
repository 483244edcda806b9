/*
 * Checks what the profile store keeps across a reload. It changes the profile, team, balls, levels
 * and lineup, and pauses a fixture eight balls into its match. TestApp.fresh then clears the
 * singletons, so the next getProfile and getSectionById read from storage rather than from objects
 * in memory. The other tests check that a saved team without a league id still finds its league,
 * and how the ball wallet refuses, spends, credits and announces changes.
 */
package com.telvora.cricket.match;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvora.cricket.AppConstants;
import com.telvora.cricket.CricketApplication;
import com.telvora.cricket.TestApp;

import java.util.List;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileStoreTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void profileTeamRecordAndAHalfPlayedMatchSurviveAReload() throws Exception {
		ChallengeManager manager = CricketApplication.getGameData();
		League league = manager.getLeagues().getTopLeague();
		Player2 profile = manager.getProfile();
		// A new profile starts with 150 balls, so crediting 25 should read back as 175 after the
		// reload.
		assertEquals(150, profile.getBalls());
		assertFalse(profile.isInLeague());

		Team team = TestApp.team(league, 2);
		profile.setPlayerTeam(team);
		profile.applyBalls(25);
		profile.applyLevels(3);
		TeamLineup lineup = new TeamLineup(team, 5, 11);
		profile.setStrategy(lineup);

		Tournament cup = (Tournament) manager.getSections(league).get(0);
		BracketMatch fixture = (BracketMatch) ((Bracket) cup.getBrackets().get(0)).getMatches().get(0);
		MatchEngine match = fixture.playMatch(false);
		// The eight scripted outcomes are consumed by the eight recordBall(nextBall()) calls
		// below, so the saved score is known.
		TestApp.script(OutcomeType.ONE, OutcomeType.FOUR, OutcomeType.NORUN, OutcomeType.TWO,
				OutcomeType.SIX, OutcomeType.WIDE, OutcomeType.ONE, OutcomeType.THREE);
		match.startMatch();
		for (int i = 0; i < 8; i++) {
			match.recordBall(match.nextBall());
		}
		// Pausing the fixture stores the half-played match. Without this call the reload would
		// find no match in progress.
		fixture.onMatchPaused();

		ChallengeManager reloaded = TestApp.fresh();
		Player2 back = reloaded.getProfile();
		assertEquals(175, back.getBalls());
		assertEquals(team, back.getPlayerTeam());
		assertEquals(3, back.getLevelCount());
		assertTrue(back.isCompleted());
		// The lineup's batting order is compared element by element, so only the order has to
		// survive the reload.
		assertArrayEquals(lineup.getBatsmen(), back.getSetting().getBatsmen());

		Tournament cupAgain = reloaded.getSectionById(league, cup.getId());
		BracketMatch again = (BracketMatch) ((Bracket) cupAgain.getBrackets().get(0)).getMatches().get(0);
		assertEquals(fixture.getKey(), again.getKey());
		assertTrue(again.isMatchInProgress());
		MatchEngine resumed = again.playMatch(false);
		// The resumed match must carry the same runs, balls and striker, and it must be able to
		// bowl another ball.
		assertEquals(match.getCurrentTeamScore().getRuns(), resumed.getCurrentTeamScore().getRuns());
		assertEquals(match.getCurrentTeamScore().getBallsFaced(), resumed.getCurrentTeamScore().getBallsFaced());
		assertEquals(match.getActivePositionChart().batsman, resumed.getActivePositionChart().batsman);
		resumed.recordBall(resumed.nextBall());
		assertNotNull(reloaded.getSummary());
	}

	@Test
	public void aSavedTeamWithoutItsLeagueIdIsFoundInItsOwnLeague() throws Exception {
		League other = (League) CricketApplication.getGameData().getLeagues().getLeagues().get(1);
		Team team = TestApp.team(other, 0);
		// The JSON has only the user, team and level. The league is found by searching for the
		// team id, here in the second league.
		UserTeam saved = new UserTeam(new JSONObject().put("userId", 1).put("teamId", team.getId()).put("level", 1));
		assertEquals(team, saved.getTeam());
		assertEquals(other.getId(), saved.getLeagueId());
	}

	@Test
	public void ballsAreSpentOnlyWhenTheWalletHoldsThemAndEveryChangeIsAnnounced() throws Exception {
		Player2 profile = CricketApplication.getGameData().getProfile();
		int start = profile.getBalls();

		assertFalse(profile.canSpend(start + 1));
		// Asking for one ball more than the wallet holds returns -1 and changes nothing.
		assertEquals(-1, profile.spendBalls(start + 1));
		assertEquals(start, profile.getBalls());

		assertTrue(profile.canSpend(start));
		// Spending 6 and then crediting 10 leaves start + 4.
		assertEquals(start - 6, profile.spendBalls(6));
		assertEquals(start + 4, profile.applyBalls(10));

		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		int changes = 0;
		for (Intent intent : sent) {
			changes += AppConstants.ACTION_USER_BALL_COUNT_CHANGED.equals(intent.getAction()) ? 1 : 0;
		}
		// Only the successful spend and the credit broadcast a change, so the refused spend sends
		// none and the count is 2.
		assertEquals(2, changes);
		assertEquals(start + 4, TestApp.fresh().getProfile().getBalls());
	}
}
