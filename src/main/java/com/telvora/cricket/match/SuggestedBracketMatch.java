/*
 * Picks the bracket match to suggest after a previous match and labels it NEXT, RESUME or REPLAY.
 * The constructor decodes tournament and division ids from the previous match's key and looks up
 * the tournament in the player's league. A missing tournament, a division mismatch, a head-to-head
 * tournament or any search that finds nothing ends in useDefaultMatch. A finished match with the
 * mission achieved leads to a forward search for a next match; otherwise the same match is looked
 * up again for resume or replay.
 */
package com.telvora.cricket.match;

import com.telvora.cricket.CricketApplication;

import java.util.Iterator;
import java.util.List;

public class SuggestedBracketMatch {

	private SuggestedMatchType suggestedMatchType = null;

	private BracketMatch bracketMatch = null;

	public SuggestedBracketMatch() {
		useDefaultMatch();
	}

	public SuggestedBracketMatch(final BracketMatchData matchData) {
		if (matchData == null) {
			useDefaultMatch();
		}
		else {
			final Player2 player = CricketApplication.getGameData().getProfile();
			final int tournamentId = BracketMatch.parseTournamentId(matchData.getKey());
			final int divisionId = BracketMatch.parseDivisionId(matchData.getKey());
			final Tournament tournament =
					CricketApplication.getGameData().getSectionById(player.getLeague(), tournamentId);

			if (tournament != null && tournament.getLeague().getId() == divisionId) {

				if (tournament.getType() != TournamentType.HEAD_TO_HEAD) {
					// NEXT path: tournaments and brackets are walked in list order, starting with
					// the played match's own tournament. Once the played match has been passed,
					// every later unlocked, non-head-to-head tournament is scanned as well.
					if (!matchData.isMatchInProgress() && matchData.achievedMissionInLastMatch()) {
						suggestedMatchType = SuggestedMatchType.NEXT;

						final List tournaments =
								CricketApplication.getGameData().getSections(player.getLeague());
						boolean processTournaments = false;
						BracketMatch firstUnplayedMatch = null;
						BracketMatch firstNonMissionMatch = null;
						BracketMatch lastNonMissionMatch = null;
						find: for (final Iterator iterTournament = tournaments.iterator(); iterTournament
								.hasNext();) {
							final Tournament tourney = (Tournament) iterTournament.next();
							if (bracketMatch != null) {
								break find;
							}
							// Skips head-to-head tournaments and locked ones. Until
							// the played match is found, tournaments other than its own are also
							// skipped.
							if (tourney.isLocked(player) || (tournamentId != tourney.getId()
									&& !processTournaments)
											|| tourney.getType() == TournamentType.HEAD_TO_HEAD) {
								continue;
							}
							for (final Iterator iterBracket =
									tourney.getBrackets().iterator(); iterBracket.hasNext();) {
								final Bracket bracket = (Bracket) iterBracket.next();
								if (bracketMatch != null) {
									break find;
								}
								if (bracket.isLocked(player)) {
									continue;
								}
								for (final Iterator i = bracket.getMatches().iterator(); i
										.hasNext();) {
									final BracketMatch pair = (BracketMatch) i.next();
									// Before the played match is reached, firstUnplayedMatch keeps
									// being overwritten, so it ends as the latest match without a
									// level that precedes it; lastNonMissionMatch likewise holds
									// the latest leveled one. After the played match, the first
									// match without a level wins at once; otherwise the first
									// leveled match is kept.
									if (!processTournaments && pair.getKey().equals(matchData.getKey())) {
										processTournaments = true;
									} else if (processTournaments) {
										if (!pair.getCurrentAward().hasLevel()) {
											bracketMatch = pair;
											break find;
										} else if (firstNonMissionMatch == null) {
											firstNonMissionMatch = pair;
										}
									} else if (!pair.getCurrentAward().hasLevel()) {
                                        firstUnplayedMatch = pair;
                                    } else {
                                        lastNonMissionMatch = pair;
                                    }
								}
							}
						}
						// Fallback order when no unplayed match follows: an unplayed match before
						// the played one, then the first leveled match after it, then the last
						// leveled one before it. If all three are null the default match is used.
						// Example: brackets holding [A leveled, played, B leveled] give B.
						if (bracketMatch == null) {
							if (firstUnplayedMatch != null) {
								bracketMatch = firstUnplayedMatch;
							} else if (firstNonMissionMatch != null) {
								bracketMatch = firstNonMissionMatch;
							} else {
                                bracketMatch = lastNonMissionMatch;
                            }
						}
					} else {
						suggestedMatchType =
								matchData.isMatchInProgress() ? SuggestedMatchType.RESUME
										: SuggestedMatchType.REPLAY;
						// Searches only the played tournament, locked brackets included, for the
						// match with the same key.
						find2: for (final Iterator iterBracket =
								tournament.getBrackets().iterator(); iterBracket.hasNext();) {
							final Bracket bracket = (Bracket) iterBracket.next();
							if (bracketMatch != null) {
								break find2;
							}
							for (final Iterator iterMatch =
									bracket.getMatches().iterator(); iterMatch.hasNext();) {
								final BracketMatch match = (BracketMatch) iterMatch.next();
								if (match.getKey().equals(matchData.getKey())) {
									bracketMatch = match;
                                    break find2;
								}
							}
						}
					}
				}
				if (bracketMatch == null) {
					useDefaultMatch();
				}
			} else {
                useDefaultMatch();
            }
		}
	}

	/**
	 * Suggests the first match of the first bracket of the first tournament in the player's
	 * league; if any of those lists is empty, get(0) throws.
	 */
	private void useDefaultMatch() {
		suggestedMatchType = SuggestedMatchType.NEXT;
		final Player2 player = CricketApplication.getGameData().getProfile();
		bracketMatch =
				(BracketMatch) ((Bracket) ((Tournament) CricketApplication.getGameData()
						.getSections(player.getLeague()).get(0)).getBrackets().get(0)).getMatches().get(0);
	}

	public SuggestedMatchType getSuggestedMatchType() {
		return suggestedMatchType;
	}

	public BracketMatch getBracketMatch() {
		return bracketMatch;
	}

	@Override
	public String toString() {
		return "SuggestedBracketMatch [suggestedMatchType=" + suggestedMatchType
				+ ", bracketMatch=" + bracketMatch.getKey() + "]";
	}

}
