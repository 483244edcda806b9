// Stands in for AndEngine GLES1: maps the time passed to the share of a move done.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
