// Stands in for AndEngine GLES1: runs an entity modifier over its duration and tells its listeners when it starts and finishes.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final List<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private boolean mStarted;
	private boolean mFinished;
	private float mSecondsElapsed;

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(this.mModifierListeners)) {
				listener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = this.onStep(pSecondsElapsed, pItem);
		if (this.isDone()) {
			this.mFinished = true;
			for (final IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(this.mModifierListeners)) {
				listener.onModifierFinished(this, pItem);
			}
		}
		return secondsUsed;
	}

	/** Advances the time passed up to the duration and applies it; returns the seconds used. */
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsLeft = this.getDuration() - this.mSecondsElapsed;
		final float secondsUsed;
		if (pSecondsElapsed >= secondsLeft) {
			secondsUsed = Math.max(0, secondsLeft);
			this.mSecondsElapsed = this.getDuration();
		} else {
			secondsUsed = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		this.onApply(this.mSecondsElapsed, pItem);
		return secondsUsed;
	}

	protected boolean isDone() {
		return this.mSecondsElapsed >= this.getDuration();
	}

	/** Sets the item to its state after the given seconds. */
	protected void onApply(final float pSecondsElapsed, final IEntity pItem) {
	}
}
