package com.telvora.cricket;

import com.telvora.cricket.match.BallOutcome;
import com.telvora.cricket.match.Bracket;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.CannedOutcomeProvider;
import com.telvora.cricket.match.MatchAutoPlayer;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.OutcomeType;
import com.telvora.cricket.match.TeamSide;
import com.telvora.cricket.match.Tournament;

/** Wins a cup's fixtures with scripted balls, as the mission screen's canned outcomes do. */
final class Cups {

	/** The fixture played to a win: the user bats first and hits sixes, then bowls the side out. */
	static MatchEngine playToWin(BracketMatch fixture) {
		MatchEngine match;
		int tosses = 0;
		do {
			if (tosses++ == 64) {
				throw new AssertionError("the toss never went to the user");
			}
			CannedOutcomeProvider.resetCannedOutcomeEvents();
			fixture.clearMatch();
			match = fixture.playMatch(true);
		} while (match.getTeamOne().getManager() != TeamSide.USER);
		for (int i = 0; i < match.getFormat().getOvers() * 6; i++) {
			CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.SIX));
		}
		for (int i = 0; i < match.getTeamTwo().getMaxWickets(); i++) {
			CannedOutcomeProvider.addCannedOutcome(BallOutcome.of(OutcomeType.BOWLED));
		}
		new MatchAutoPlayer(match).autoPlay();
		return match;
	}

	/** Wins every bracket of the cup but one fixture short of the last; that fixture is returned played and won, not yet completed. */
	static BracketMatch winAllButTheDecidingFixture(Tournament cup) {
		BracketMatch deciding = null;
		for (Object b : cup.getBrackets()) {
			Bracket bracket = (Bracket) b;
			for (int i = 0; i < bracket.getRequiredWins(); i++) {
				if (deciding != null) {
					deciding.completeMatch();
				}
				deciding = (BracketMatch) bracket.getMatches().get(i);
				playToWin(deciding);
			}
		}
		return deciding;
	}
}
