/*
 * A Bracket holding one BracketMatch: the constructor wraps it in a one-element list and passes a
 * count of 1 to the Bracket constructor.
 */
package com.telvora.cricket.match;

import java.util.ArrayList;
import java.util.List;

public class SingleMatchBracket extends Bracket {

	public SingleMatchBracket(int id,
							  Tournament tournament,
							  String name,
							  BracketMatch bracketMatch,
							  TeamSize teamSize,
							  AwardType awardType,
							  LevelInfo awardLevelUp,
							  LevelInfo unlockLevel) {
		super(id, tournament, name, wrapMatch(bracketMatch), 1, teamSize, awardType, awardLevelUp, unlockLevel);
	}

	private static List wrapMatch(BracketMatch bracketMatch) {
		List matches = new ArrayList();
		matches.add(bracketMatch);
		return matches;
	}

	public BracketMatch getMatch() {
		// Returns the single match, or null when the bracket's match list is empty.
		return getMatchCount() > 0 ? (BracketMatch) getMatches().get(0) : null;
	}
}
