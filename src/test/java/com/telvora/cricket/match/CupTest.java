/*
 * Plays every fixture of the first bracket of the top league's first cup to a scripted win. After
 * each completion it checks the match award. At the end it checks that the bracket's award, the
 * level gained and the completed-game bonus agree. The fixtures are played in list order, and each
 * is completed before the next is played.
 */
package com.telvora.cricket.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvora.cricket.CricketApplication;
import com.telvora.cricket.TestApp;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CupTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void wonBracketOfTheFirstCupAwardsEveryMatchAndLevelsUp() throws Exception {
		ChallengeManager manager = CricketApplication.getGameData();
		League league = manager.getLeagues().getTopLeague();
		Player2 profile = manager.getProfile();
		Team home = TestApp.team(league, 0);
		profile.setPlayerTeam(home);

		List sections = manager.getSections(league);
		// The top league is expected to hold four sections, and the first is a LEVEL_1 tournament.
		assertEquals(4, sections.size());
		Tournament cup = (Tournament) sections.get(0);
		assertEquals(TournamentType.LEVEL_1, cup.getType());
		Bracket bracket = (Bracket) cup.getBrackets().get(0);
		// Before any match is played, the bracket's winner award carries no level.
		assertFalse(bracket.getWinner().hasLevel());

		LevelInfo levelUp = null;
		for (Object o : bracket.getMatches()) {
			BracketMatch fixture = (BracketMatch) o;
			assertEquals(home, fixture.getHomeTeam());
			assertFalse(home.equals(fixture.getAwayTeam()));
			MatchEngine match = TestApp.playToWin(fixture);
			assertNotNull(match.getMission());
			assertTrue(match.getResult().isUserWinner());

			BracketMatchResult result = fixture.completeMatch();
			assertTrue(result.getAwardForThisMatch().hasLevel());
			// levelUp keeps the value from the last completion whose level changed, and each such
			// change must also change the bracket award.
			if (result.levelChanged()) {
				assertTrue(result.bracketAwardChanged());
				levelUp = result.getLevelUpAfter();
			}
			// Completing a fixture clears its match and counts the win, so every fixture ends with
			// exactly one win.
			assertFalse(fixture.hasMatch());
			assertEquals(1, fixture.getWins());
		}

		Award won = bracket.getWinner();
		assertTrue(won.hasLevel());
		// The level reached must be the bracket's level floor and above the profile's current
		// level. So applyLevels must report a change, and the manager's profile must show the new
		// count.
		assertEquals(bracket.getLevelFloor(), levelUp);
		assertTrue(levelUp.getLevel() > profile.getLevelCount());
		assertTrue(profile.applyLevels(levelUp.getLevel()));
		assertEquals(levelUp.getLevel(), manager.getProfile().getLevelCount());
		assertTrue(manager.getBonusSet(cup).getDelivery(RewardType.COMPLETED_GAME).getLimitValue() > 0);
	}
}
