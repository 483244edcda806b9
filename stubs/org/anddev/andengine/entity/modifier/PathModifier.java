// Stands in for AndEngine GLES1: moves an entity along a path, each segment taking its share of the duration by length.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends EntityModifier {
	private final float mDuration;
	private final Path mPath;
	private final IEaseFunction mEaseFunction;

	public PathModifier(final float pDuration, final Path pPath, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	/** The path is read as it is now, so points changed after it was built are followed. */
	@Override
	protected void onApply(final float pSecondsElapsed, final IEntity pItem) {
		final float[] x = this.mPath.getCoordinatesX();
		final float[] y = this.mPath.getCoordinatesY();
		final int segments = this.mPath.getSize() - 1;
		if (segments < 1) {
			if (segments == 0) {
				pItem.setPosition(x[0], y[0]);
			}
			return;
		}
		final float length = this.mPath.getLength();
		final float percentage = Math.min(1, this.mEaseFunction.getPercentage(pSecondsElapsed, this.mDuration));
		// A path of no length gives each segment an equal share.
		float distance = percentage * (length > 0 ? length : segments);
		for (int i = 0; i < segments; i++) {
			final float segmentLength = length > 0 ? this.mPath.getSegmentLength(i) : 1;
			if (distance <= segmentLength || i == segments - 1) {
				final float share = segmentLength > 0 ? Math.min(1, distance / segmentLength) : 1;
				pItem.setPosition(x[i] + (x[i + 1] - x[i]) * share, y[i] + (y[i + 1] - y[i]) * share);
				return;
			}
			distance -= segmentLength;
		}
	}

	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mIndex;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mIndex] = pX;
			this.mCoordinatesY[this.mIndex] = pY;
			this.mIndex++;
			return this;
		}

		public float[] getCoordinatesX() {
			return this.mCoordinatesX;
		}

		public float[] getCoordinatesY() {
			return this.mCoordinatesY;
		}

		public int getSize() {
			return this.mIndex;
		}

		/** The total length of the path from its first point to its last. */
		public float getLength() {
			float length = 0;
			for (int i = 0; i < this.mIndex - 1; i++) {
				length += this.getSegmentLength(i);
			}
			return length;
		}

		float getSegmentLength(final int pIndex) {
			final float dX = this.mCoordinatesX[pIndex + 1] - this.mCoordinatesX[pIndex];
			final float dY = this.mCoordinatesY[pIndex + 1] - this.mCoordinatesY[pIndex];
			return (float) Math.sqrt(dX * dX + dY * dY);
		}
	}
}
