/*
 * Base class that routes a value to applyBalls or applyLevels by mode. NONE is ignored, and the
 * return values are dropped.
 */
package com.telvora.config;

public abstract class ModeLimits {

	public void applyValue(GameMode mode, int value) {
		switch (mode) {
		case BALLS:
			applyBalls(value);
			break;
		case LEVELS:
			applyLevels(value);
			break;
		default:
		}

	}

	public abstract boolean applyLevels(int value);

	public abstract int getLevelCount();

	public abstract int applyBalls(int value);
}
