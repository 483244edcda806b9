package com.telvora.cricket.match;

/**
 *	Enumeration of all award tiers.
 */
public enum AwardTier {
	NONE("none", "NONE"),
	BRONZE("bronze", "BRONZE"),
	SILVER("silver", "SILVER"),
	GOLD("gold", "GOLD"),
	CRYSTAL("crystal", "CRYSTAL");
	
	/**
	 * Lower case key of the tier.
	 */
	public final String key;
	
	/**
	 * Label of the tier, matched by fromLabel.
	 */
	public final String label;
	
	///////////////////////////////////////////////////////////////////////////
	AwardTier(String key, String label) {
		this.key = key;
		this.label = label;
	}

	///////////////////////////////////////////////////////////////////////////
	public static AwardTier fromLabel(String label) {
		for(AwardTier award: AwardTier.values()) {
			if (award.label.equalsIgnoreCase(label)) {
				return award;
			}
		}
		
		return null;
	}
}
