// Stands in for AndEngine GLES1: waits for its duration.
package org.anddev.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	private final float mDuration;

	public DelayModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}
}
