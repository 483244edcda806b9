/*
 * Holds the settings for one bracket: its ids, its name, how many teams it takes, how many awards
 * it needs, the four award percentages and two levels. BracketBuilder reads these to build each
 * Bracket and its BracketAwards. Only awardLevelUp can change after construction.
 */
package com.telvora.cricket.match;

public class BracketConfig {
	private final int id;
	private final int tournamentId;
	private final String name;
	private final int teamCount;
	private final int requiredAwardCount;
	private final int bronzePercent;
	private final int silverPercent;
	private final int goldPercent;
	private final int crystalPercent;
	private final LevelInfo unlockLevel;

	/**
	 * Not final, because setAwardLevelUp replaces it; BracketBuilder passes it to each bracket as
	 * the level floor.
	 */
	private LevelInfo awardLevelUp;

	public BracketConfig(int id, int tournamentId, String name, int teamCount, int requiredAwardCount, 
			int bronzePercent, int silverPercent, int goldPercent, int crystalPercent, LevelInfo unlockLevel,
			LevelInfo awardLevelUp) {
		this.id = id;
		this.tournamentId = tournamentId;
		this.name = name;
		this.teamCount = teamCount;
		this.requiredAwardCount = requiredAwardCount;
		this.bronzePercent = bronzePercent;
		this.silverPercent = silverPercent;
		this.goldPercent = goldPercent;
		this.crystalPercent = crystalPercent;
		this.unlockLevel = unlockLevel;
		this.awardLevelUp = awardLevelUp;
	}

	/**
	 * Takes the tournament id and the bronze, silver and gold percentages from the
	 * TournamentConfig, and uses its dominant percentage as the crystal percentage. unlockLevel is
	 * passed as both the unlock level and the award level-up, until setAwardLevelUp changes the
	 * latter.
	 */
	public BracketConfig(int id, String name, TournamentConfig pointer, int teamCount, int requiredAwardCount, LevelInfo unlockLevel) {
		this(id, 
				pointer.getId(), 
				name, 
				teamCount, 
				requiredAwardCount, 
				pointer.getBronzePercent(), 
				pointer.getSilverPercent(), 
				pointer.getGoldPercent(), 
				pointer.getDominantPercent(), unlockLevel, unlockLevel);
	}

	public int getId() { 
		return id;
	}
	
	public void setAwardLevelUp(LevelInfo level) {
		awardLevelUp = level;
	}
	
	public int getTournamentId() {
		return tournamentId;
	}
	
	public String getName() {
		return name;
	}
	
	public int getTeamCount() {
		return teamCount;
	}
	
	public int getBronzePercent() {
		return bronzePercent;
	}

	public int getSilverPercent() {
		return silverPercent;
	}

	public int getGoldPercent() {
		return goldPercent;
	}
	
	public int getCrystalPercent() {
		return crystalPercent;
	}
	
	public int getRequiredAwardCount() {
		return requiredAwardCount;
	}

	public LevelInfo getUnlockLevel() {
		return unlockLevel;
	}
	
	public LevelInfo getAwardLevelUp() {
		return awardLevelUp;
	}
	
	public String toString() {
		return "BracketConfig={id=" + id +
				", tournamentId=" + tournamentId +				
				", name=" + name +
				", teamCount=" + teamCount + 
				", bronzePercent=" + bronzePercent +
				", silverPercent=" + silverPercent +
				", goldPercent=" + goldPercent +
				", requiredAwardCount=" + requiredAwardCount +
				", unlockLevel=" + unlockLevel + 
				", awardLevelUp=" + awardLevelUp + "}";		
	}
}
