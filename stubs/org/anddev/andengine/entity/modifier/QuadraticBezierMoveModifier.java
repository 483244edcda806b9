// Stands in for AndEngine GLES1: moves an entity along a quadratic Bezier curve.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity to the point of the quadratic Bezier curve at the eased share of the duration.
 */
public class QuadraticBezierMoveModifier extends EntityModifier {
	private final float mDuration;
	private final float mX1, mY1, mX2, mY2, mX3, mY3;
	private final IEaseFunction mEaseFunction;

	public QuadraticBezierMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mX1 = pX1;
		this.mY1 = pY1;
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mX3 = pX3;
		this.mY3 = pY3;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	protected void onApply(final float pSecondsElapsed, final IEntity pItem) {
		final float t = this.mEaseFunction.getPercentage(pSecondsElapsed, this.mDuration);
		final float u = 1 - t;
		pItem.setPosition(u * u * this.mX1 + 2 * u * t * this.mX2 + t * t * this.mX3, u * u * this.mY1 + 2 * u * t * this.mY2 + t * t * this.mY3);
	}
}
