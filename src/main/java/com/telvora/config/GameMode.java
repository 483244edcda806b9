/*
 * Game modes, each with an int code and a label. fromCode returns the first mode whose code
 * matches, or null for an unknown code such as 1.
 */
package com.telvora.config;

public enum GameMode {

	NONE(0, "none"), BALLS(3, "balls"), LEVELS(6, "levels");

	public int code;
	public String label;

	private GameMode(int value, String label) {
		this.code = value;
		this.label = label;
	}

	public static GameMode fromCode(int code) {
		GameMode result = null;
		for (GameMode mode : GameMode.values()) {
			if (mode.code == code) {
				result = mode;
				break;
			}
		}
		return result;
	}

}
