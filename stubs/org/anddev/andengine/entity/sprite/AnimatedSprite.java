// Stands in for AndEngine GLES1 (no GL): a sprite of one tile of its region that steps through frames as the engine updates it.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Keeps a sprite's tile, flip flags and animation state but draws nothing. onUpdate adds
 * milliseconds of progress and walks the frame durations to pick the tile: with durations 100 and
 * 100, 150 ms gives 150 % 200 = 150, which passes the first frame and stops on the second. After
 * (loop count + 1) times the total duration, it holds the last frame and stops.
 */
public class AnimatedSprite extends Entity {
	private final TiledTextureRegion mTextureRegion;
	private int mCurrentTileIndex;
	private boolean mFlippedHorizontal;
	private boolean mFlippedVertical;
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration;
	/** -1 loops for ever; otherwise the animation plays 1 + loop count times. */
	private int mLoopCount;
	private float mAnimationProgress;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY);
		this.mTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public float getWidth() {
		return this.mTextureRegion.getTileWidth();
	}

	public float getHeight() {
		return this.mTextureRegion.getTileHeight();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {
		this.mFlippedVertical = pFlippedVertical;
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as pFrames.");
		}
		this.mFrameDurations = pFrameDurations.clone();
		this.mFrames = pFrames.clone();
		this.mAnimationDuration = 0;
		for (final long duration : pFrameDurations) {
			this.mAnimationDuration += duration;
		}
		this.mLoopCount = pLoopCount;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFrames[0]);
		return this;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	public void reset() {
		super.reset();
		this.mFlippedHorizontal = false;
		this.mFlippedVertical = false;
		this.mAnimationRunning = false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mAnimationProgress += pSecondsElapsed * 1000;
			if (this.mAnimationDuration == 0 || this.mLoopCount >= 0 && this.mAnimationProgress >= (this.mLoopCount + 1f) * this.mAnimationDuration) {
				this.setCurrentTileIndex(this.mFrames[this.mFrames.length - 1]);
				this.mAnimationRunning = false;
			} else {
				long frameTime = (long) (this.mAnimationProgress % this.mAnimationDuration);
				int frame = 0;
				while (frameTime >= this.mFrameDurations[frame]) {
					frameTime -= this.mFrameDurations[frame];
					frame++;
				}
				this.setCurrentTileIndex(this.mFrames[frame]);
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
