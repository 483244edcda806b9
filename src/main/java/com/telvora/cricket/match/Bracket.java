/*
 * Groups a fixed list of bracket matches against the player's team and turns their current awards
 * into one bracket award. The constructor points each match back at this bracket. getWinner and
 * getProgressPercent both read each match's current award, and getWinner calls getProgressPercent
 * to decide the crystal upgrade. Every element of matches must be a BracketMatch, since each loop
 * casts it.
 */
package com.telvora.cricket.match;

import android.content.res.Resources;

import com.app.resources.StringRes;

import java.util.List;

public class Bracket {
	private final String name;
	private final int id;
	private final List matches;
	private final int requiredWins;
	private final TeamSize teamSize;
	private final AwardType awardType;
	private final LevelInfo levelFloor;
	private final LevelInfo levelCap;
	private final Tournament config;

	public Bracket(int id, Tournament config, String name, List matches, int requiredWins, TeamSize teamSize, AwardType awardType,
			LevelInfo levelFloor, LevelInfo levelCap) {
		this.id = id;
		this.name = name;
		this.config = config;
		this.matches = matches;
		this.requiredWins = requiredWins;
		this.teamSize = teamSize;
		this.awardType = awardType;
		this.levelFloor = levelFloor;
		this.levelCap = levelCap;

		// Each match gets this bracket as its owner, so the list must already hold every match
		// when the bracket is built.
		for(Object o: matches) {
			BracketMatch m = (BracketMatch) o;
			m.setBracket(this);
		}
	}
	
	public int getId() {
		return id;
	}

	public String getDescription(Resources res) {
		// With 3 matches and 3 required wins the win-all text is used; with 2 required of 3 the
		// other text is formatted with 2 and then 3.
		return getRequiredWins() == getMatchCount() ? res.getString(StringRes.bracket_win_all_description):
				String.format(res.getString(StringRes.bracket_win_some_description), getRequiredWins(), getMatchCount());
	}

	public boolean isLocked(Player2 player) {
		// Locked only strictly below the cap level.
		return player.getLevelCount() < levelCap.getLevel();
	}
	
	public String getName() {
		return name;
	}

	public Tournament getConfig() {
		return config;
	}

	public List getMatches() {
		return matches;
	}
	
	public int getMatchCount() {
		return matches.size();
	}
	
	public int getRequiredWins() {
		return requiredWins;
	}
	
	/**
	 * A match counts as a win when its current award has a level. With 3 matches, 2 required and
	 * two leveled awards, the tier comes from the folded award. A gold tier becomes crystal only
	 * when all 3 are leveled.
	 */
	public Award getWinner() {		
		AwardTier tier = AwardTier.NONE;

		Award best = null;
		int wins = 0;
		for (Object o: matches) {
			BracketMatch match = (BracketMatch) o;
			Award award = match.getCurrentAward();

			// Determine if the user has won
			if (award.hasLevel()) {
				best = Award.minOf(best, award);
				wins++;
			}
		}

		// If the user has won the minimum number of bracket matches
		// give them the level (tier)
		if (best != null && wins >= requiredWins) {
			tier = best.getLevel();
		}
		
		// Upgrade gold to crystal once every match has an award
		if (tier == AwardTier.GOLD && getProgressPercent() >= 100) {
			tier = AwardTier.CRYSTAL;
		}
		
		// Only an award with a tier carries the level floor; a NONE tier uses the shorter Award
		// constructor.
		return tier != AwardTier.NONE ? new Award(tier, awardType, teamSize, this.levelFloor) : new Award(tier, awardType, teamSize);
	}

	public TeamSize getTeamSize() {
		return teamSize;
	}

	public AwardType getAwardType() {
		return awardType;
	}

	public LevelInfo getLevelFloor() {
		return levelFloor;
	}

	public int getProgressPercent() {
		int percent = 0;
		
		// Avoid division by zero...
		if (matches.size() != 0) {
			int complete = 0;
			for (Object o: matches) {
				BracketMatch match = (BracketMatch) o;
				complete += match.getCurrentAward().hasLevel() ? 1: 0;
			}

			// Integer division rounds down, so 2 of 3 complete gives 200 / 3 = 66, and only all
			// matches complete gives 100. An empty list gives 0.
			percent = complete >= matches.size() ? 100: (complete * 100) / matches.size();
		}

		return percent;
	}
	
	public LevelInfo getLevelCap() {
		return levelCap;
	}
}
