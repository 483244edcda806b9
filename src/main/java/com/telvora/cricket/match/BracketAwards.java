/*
 * Holds one round's fixed settings and turns a match outcome into an Award that carries this
 * bracket's level rule and team size. The four numeric settings are exposed through the Scorecard
 * getters. A result that is missing, unfinished or won by forfeiture earns the NONE tier.
 */
package com.telvora.cricket.match;

public class BracketAwards implements Scorecard {

	private final int roundNumber;
	private final int slotCount;
	private final int winThreshold;
	private final int maxRounds;
	private final int bonusLimit;

	private final TeamSize awardTier;
	private final AwardType levelRule;

	public BracketAwards(int roundNumber,
						 int slotCount,
						 int winThreshold,
						 int maxRounds,
						 int bonusLimit,
						 TeamSize teamSize,
						 AwardType awardType) {
		this.roundNumber = roundNumber;
		this.slotCount = slotCount;
		this.winThreshold = winThreshold;
		this.maxRounds = maxRounds;
		this.bonusLimit = bonusLimit;
		awardTier = teamSize;
		levelRule = awardType;
	}

	public Award getNoAward() {
		return new Award(AwardTier.NONE, levelRule, awardTier);
	}

	public Award getAwardFor(MatchMission mission, MatchResult result) {
		Award award = null;
		// Only a completed, non-forfeit result with a mission is graded, and the mission picks the
		// tier from that result.
		if (mission != null && result != null && result.getStatus() == MatchStatus.COMPLETED && result.getWinByType() != WinByType.WIN_BY_FORFEITURE) {
			AwardTier awardMedal = mission.getMedal(result);
			award = new Award(awardMedal, levelRule, awardTier);
		}
		return award != null ? award : getNoAward();
	}

	public int getRoundNumber() {
		return roundNumber;
	}

	/**
	 * The Scorecard getters return slotCount, winThreshold, maxRounds and bonusLimit, in that
	 * order.
	 */
	@Override
	public int getRuns() {
		return slotCount;
	}

	@Override
	public int getWickets() {
		return winThreshold;
	}

	@Override
	public int getBallsBowled() {
		return maxRounds;
	}

	@Override
	public int getOversBowled() {
		return bonusLimit;
	}

	public TeamSize getAwardTier() {
		return awardTier;
	}

	public AwardType getLevelRule() {
		return levelRule;
	}
}
