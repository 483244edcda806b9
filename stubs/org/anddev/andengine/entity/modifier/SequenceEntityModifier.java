// Stands in for AndEngine GLES1: runs its modifiers one after another; its duration is their sum.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	/** Time left over when one modifier finishes goes on to the next. */
	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		while (this.mCurrentIndex < this.mEntityModifiers.length) {
			final IEntityModifier modifier = this.mEntityModifiers[this.mCurrentIndex];
			secondsUsed += modifier.onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		return secondsUsed;
	}

	@Override
	protected boolean isDone() {
		return this.mCurrentIndex >= this.mEntityModifiers.length;
	}
}
