package com.telvora.cricket.match;

/**
 *	Enumeration of all award types.
 */
public enum AwardType {
	NONE("none", "NONE"),
	MEDAL("medal", "MEDAL"),
	CUP("cup", "CUP");
	
	/**
	 * Lower case key of the award type.
	 */
	public final String key;
	
	/**
	 * Label of the award type, matched by fromLabel.
	 */
	public final String label;
	
	///////////////////////////////////////////////////////////////////////////
	AwardType(String key, String label) {
		this.key = key;
		this.label = label;
	}

	///////////////////////////////////////////////////////////////////////////
	public static AwardType fromLabel(String label) {
		for(AwardType difficulty: AwardType.values()) {
			if (difficulty.label.equalsIgnoreCase(label)) {
				return difficulty;
			}
		}
		
		return null;
	}
}
