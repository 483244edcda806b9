// Stands in for AndEngine GLES1: scales an entity evenly from one scale to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Sets an even scale that grows linearly from the start scale to the end scale over the duration.
 */
public class ScaleModifier extends EntityModifier {
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this.mDuration = pDuration;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	protected void onApply(final float pSecondsElapsed, final IEntity pItem) {
		final float percentage = this.mDuration > 0 ? pSecondsElapsed / this.mDuration : 1;
		pItem.setScale(this.mFromScale + (this.mToScale - this.mFromScale) * percentage);
	}
}
