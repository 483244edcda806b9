/*
 * Names the two award modes and maps text to one of them, ignoring case; unknown or null text
 * yields null.
 */
package com.telvora.cricket.match;

public enum AwardMode {
	DISTRIBUTION("DISTRIBUTION"),
	PROGRESSION("PROGRESSION");

	public String value;

	AwardMode(String value) {
		this.value = value;
	}

	public static AwardMode fromString(String value) {
		for (AwardMode awardModeEnum : AwardMode.values()) {
			if (awardModeEnum.value.equalsIgnoreCase(value)) {
				return awardModeEnum;
			}
		}
		return null;
	}
}
