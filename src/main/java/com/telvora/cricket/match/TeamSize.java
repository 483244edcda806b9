package com.telvora.cricket.match;

/**
 *	Enumeration of all team sizes.
 */
public enum TeamSize {
	NONE("none", "NONE"),
	SMALL("small", "SMAL"),
	MEDIUM("medium", "MEDIUM"),
	LARGE("large", "LARGE");
	
	/**
	 * Lower case key of the size.
	 */
	public final String key;
	
	/**
	 * Label of the size, matched by fromLabel.
	 */
	public final String label;
	
	///////////////////////////////////////////////////////////////////////////
	TeamSize(String key, String label) {
		this.key = key;
		this.label = label;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public static TeamSize fromLabel(String label) {
		for(TeamSize size: TeamSize.values()) {
			if (size.label.equalsIgnoreCase(label)) {
				return size;
			}
		}
		
		return null;
	}
}
