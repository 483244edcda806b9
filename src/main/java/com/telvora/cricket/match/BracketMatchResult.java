/*
 * Collects what one completed bracket match changed: the award it earned, plus before and after
 * snapshots of the tournament, bracket and match awards. Each snapshot setter also folds any
 * level-up carried by that award into a running maximum. There is one maximum for before and one
 * for after, and both start at LevelInfo.NO_LEVEL. The changed queries compare snapshots with
 * null-tolerant equality, and levelChanged compares the two maxima.
 */
package com.telvora.cricket.match;

public class BracketMatchResult {

	private Award awardForThisMatch = null;

	private Award tournamentAwardBefore = null;
	private Award tournamentAwardAfter = null;

	private Award bracketAwardBefore = null;
	private Award bracketAwardAfter = null;

	private Award bracketMatchAwardBefore = null;
	private Award bracketMatchAwardAfter = null;

	private LevelInfo levelUpBefore = LevelInfo.NO_LEVEL;
	private LevelInfo levelUpAfter = LevelInfo.NO_LEVEL;

	/**
	 * Two nulls count as equal and a single null as different; otherwise Award.equals decides. For
	 * example, null and null give false, and null and an award give true.
	 */
	private boolean awardsDiffer(Award awardOne, Award awardTwo) {
		boolean areDifferent = true;
		if (awardOne == null) {
			areDifferent = awardTwo != null;
		} else {
			areDifferent = !awardOne.equals(awardTwo);
		}
		return areDifferent;
	}

	public Award getAwardForThisMatch() {
		return awardForThisMatch;
	}

	public void mergeLevelUpBefore(LevelInfo levelUpInfo) {
		// Folds through LevelInfo.maxLevel, so across the three before snapshots it holds their
		// combined maximum rather than the last one set.
		levelUpBefore = LevelInfo.maxLevel(levelUpBefore, levelUpInfo);
	}

	public void setAwardForThisMatch(Award awardForThisMatch) {
		this.awardForThisMatch = awardForThisMatch;
	}

	public void mergeLevelUpAfter(LevelInfo levelUpInfo) {
		levelUpAfter = LevelInfo.maxLevel(levelUpAfter, levelUpInfo);
	}

	public void setTournamentAwardBefore(Award tournamentAwardBefore) {
		this.tournamentAwardBefore = tournamentAwardBefore;
		recordLevelUpBefore(tournamentAwardBefore);
	}

	public boolean tournamentAwardChanged() {
		return awardsDiffer(tournamentAwardBefore, tournamentAwardAfter);
	}

	public Award getTournamentAwardBefore() {
		return tournamentAwardBefore;
	}

	public void setTournamentAwardAfter(Award tournamentAwardAfter) {
		this.tournamentAwardAfter = tournamentAwardAfter;
		recordLevelUpAfter(tournamentAwardAfter);
	}

	public Award getTournamentAwardAfter() {
		return tournamentAwardAfter;
	}

	public void setBracketAwardBefore(Award bracketAwardBefore) {
		this.bracketAwardBefore = bracketAwardBefore;
		recordLevelUpBefore(bracketAwardBefore);
	}

	public void setBracketAwardAfter(Award bracketAwardAfter) {
		this.bracketAwardAfter = bracketAwardAfter;
		recordLevelUpAfter(bracketAwardAfter);
	}

	public boolean bracketAwardChanged() {
		return awardsDiffer(bracketAwardBefore, bracketAwardAfter);
	}

	public Award getBracketAwardBefore() {
		return bracketAwardBefore;
	}

	public void setBracketMatchAwardBefore(Award matchAwardBefore) {
		this.bracketMatchAwardBefore = matchAwardBefore;
		recordLevelUpBefore(matchAwardBefore);
	}

	public Award getBracketAwardAfter() {
		return bracketAwardAfter;
	}

	public void setBracketMatchAwardAfter(Award matchAwardAfter) {
		this.bracketMatchAwardAfter = matchAwardAfter;
		recordLevelUpAfter(matchAwardAfter);
	}

	public boolean bracketMatchAwardChanged() {
		return awardsDiffer(bracketMatchAwardBefore, bracketMatchAwardAfter);
	}

	/**
	 * The award passed must not be null, since hasLevelUp is called on it; an award without a
	 * level-up leaves the maximum unchanged.
	 */
	public void recordLevelUpBefore(Award awardForLevelUp) {
		if (awardForLevelUp.hasLevelUp()) {
			mergeLevelUpBefore(awardForLevelUp.getLevelUp());
		}
	}

	public boolean hasBracketMatchAward() {
		// Reports whether the match award's before snapshot was set; getBracketMatchAward returns
		// that same before snapshot.
		return bracketMatchAwardBefore != null;
	}

	public void recordLevelUpAfter(Award awardForLevelUp) {
		if (awardForLevelUp.hasLevelUp()) {
			mergeLevelUpAfter(awardForLevelUp.getLevelUp());
		}
	}

	public Award getBracketMatchAward() {
		return bracketMatchAwardBefore;
	}

	public boolean hasLevelUpAfterAward() {
		// Reports whether the match award's after snapshot was set; getLevelUpAward returns that
		// after snapshot.
		return bracketMatchAwardAfter != null;
	}

	public Award getLevelUpAward() {
		return bracketMatchAwardAfter;
	}

	public boolean levelChanged() {
		// True when the folded before and after level-ups differ, for example NO_LEVEL before and
		// a level-up after.
		return !levelUpBefore.equals(levelUpAfter);
	}

	public LevelInfo getLevelUpBefore() {
		return levelUpBefore;
	}

	public LevelInfo getLevelUpAfter() {
		return levelUpAfter;
	}

	@Override
	public String toString() {
		return "BracketMatchResult={" + "awardForThisMatch=" + awardForThisMatch + ", tournamentAwardBefore=" + tournamentAwardBefore + ", tournamentAwardAfter=" + tournamentAwardAfter + ", bracketAwardBefore=" + bracketAwardBefore + ", bracketAwardAfter=" + bracketAwardAfter + ", bracketMatchAwardBefore=" + bracketMatchAwardBefore + ", bracketMatchAwardAfter=" + bracketMatchAwardAfter + ", levelUpBefore=" + levelUpBefore + ", levelUpAfter=" + levelUpAfter + "}";
	}
}
