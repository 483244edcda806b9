package com.telvora.cricket.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CupTest {

	@Test
	public void wonBracketOfTheFirstCupAwardsEveryMatchAndLevelsUp() throws Exception {
		ChallengeManager manager = GameData.fresh();
		League league = manager.getLeagues().getTopLeague();
		Player2 profile = manager.getProfile();
		Team home = GameData.team(league, 0);
		profile.setPlayerTeam(home);

		List sections = manager.getSections(league);
		assertEquals(4, sections.size());
		Tournament cup = (Tournament) sections.get(0);
		assertEquals(TournamentType.LEVEL_1, cup.getType());
		Bracket bracket = (Bracket) cup.getBrackets().get(0);
		assertFalse(bracket.getWinner().hasLevel());

		LevelInfo levelUp = null;
		for (Object o : bracket.getMatches()) {
			BracketMatch fixture = (BracketMatch) o;
			assertEquals(home, fixture.getHomeTeam());
			assertFalse(home.equals(fixture.getAwayTeam()));
			MatchEngine match = userBattingFirst(fixture);
			assertNotNull(match.getMission());
			int balls = match.getFormat().getOvers() * 6;
			for (int i = 0; i < balls; i++) {
				CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
			}
			for (int i = 0; i < match.getTeamTwo().getMaxWickets(); i++) {
				CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.BOWLED));
			}
			new MatchAutoPlayer(match).autoPlay();
			assertTrue(match.getResult().isUserWinner());

			BracketMatchResult result = fixture.completeMatch();
			assertTrue(result.getAwardForThisMatch().hasLevel());
			if (result.levelChanged()) {
				assertTrue(result.bracketAwardChanged());
				levelUp = result.getLevelUpAfter();
			}
			assertFalse(fixture.hasMatch());
			assertEquals(1, fixture.getWins());
		}

		Award won = bracket.getWinner();
		assertTrue(won.hasLevel());
		assertEquals(bracket.getLevelFloor(), levelUp);
		assertTrue(levelUp.getLevel() > profile.getLevelCount());
		assertTrue(profile.applyLevels(levelUp.getLevel()));
		assertEquals(levelUp.getLevel(), manager.getProfile().getLevelCount());
		assertTrue(manager.getBonusSet(cup).getDelivery(RewardType.COMPLETED_GAME).getLimitValue() > 0);
	}

	/**
	 * The toss decides who bats first; a fixture is replayed from the toss until the user bats
	 * first, so the scripted balls fall to the user's side first.
	 */
	private MatchEngine userBattingFirst(BracketMatch fixture) {
		CannedOutcomeProvider.resetCannedOutcomeEvents();
		for (int i = 0; i < 64; i++) {
			MatchEngine match = fixture.playMatch(true);
			if (match.getTeamOne().getManager() == TeamSide.USER) {
				return match;
			}
			fixture.clearMatch();
		}
		throw new AssertionError("the toss never went to the user");
	}
}
