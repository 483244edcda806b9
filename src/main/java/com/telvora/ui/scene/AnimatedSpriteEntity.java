package com.telvora.ui.scene;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.QuadraticBezierMoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

import com.telvora.config.ColorMap;

/**
 * Abstract entity to manage sprites with multiple animations as well as modifiers.
 * 
 */
public abstract class AnimatedSpriteEntity extends Effect {
	private static final int UNSET_FRAME = -1;
	// Atlases shared by sprite sheet name
	private static final Map atlasCache = new HashMap();
	// Tiled regions shared by region key
	private static final Map regionCache = new HashMap();
	/**
	 * Set by attachToScene and cleared by detachFromScene.
	 */
	private boolean attached = false;
	/**
	 * Default per-frame duration in milliseconds, used when a sequence sets none; 125 ms is 8
	 * frames per second.
	 */
	protected final long frameDuration;
	protected AnimatedSprite sprite = null;
	/**
	 * atlasKey and regionKey are non-null only for cache entries this entity created.
	 */
	private String atlasKey = null;
	private String regionKey = null;
	protected SpriteSheet sheet;
	private final ModifierChain modifierChain = new ModifierChain();
	/**
	 * Where the last stored path ended.
	 */
	protected float endX, endY;

	public AnimatedSpriteEntity(String resource, BaseScene scene) {
		super(scene);
		sheet = scene.getSpriteSheets().getSheet(resource);
		frameDuration = 125L;
	}

	public AnimatedSpriteEntity(String atlasPath, BaseScene scene,
			BitmapTextureFormat textureFormat) {
		super(scene, textureFormat);
		sheet = scene.getSpriteSheets().getSheet(atlasPath);
		frameDuration = 125L;
	}

	/**
	 * Creates a path modifier along the given points, combined with a scale
	 * modifier when scales are given.
	 * 
	 * @param duration
	 *            duration of the animation from first to last point
	 * @param pathPoints
	 *            the path to follow
	 * @param keyPoints
	 *            The scales to apply along the path
	 * @return a path modifier, possibly run in parallel with a scale modifier
	 */
	private IEntityModifier createPathModifier(Float duration,
			PathModifier.Path pathPoints, FloatTuple keyPoints) {
		// A null or zero tuple means no scaling. Otherwise the path and scale modifiers run in
		// parallel over the same duration.
		if (keyPoints == null || keyPoints.equals(FloatTuple.ZERO)) {
			return new PathModifier(duration, pathPoints, EaseLinear
					.getInstance());
		} else {
			return new ParallelEntityModifier(new PathModifier(duration,
					pathPoints, EaseLinear.getInstance()), createScaleModifier(
					duration, keyPoints));
		}
	}

	/**
	 * Checks the sequence before it is animated. A sequence of a single frame
	 * is shown directly instead of being animated.
	 * 
	 * @param key
	 *            A reference to the sequence to animate
	 * @return True if the sequence is valid and has more than one frame. False
	 *         if just one frame OR invalid sequence key.
	 */
	private boolean applySequence(final String key,
			final AnimationSequence sequence) {
		// A missing or empty sequence is logged and skipped. A single frame is set directly, and
		// any running animation is stopped first so it does not overwrite that tile. Both cases
		// return false so callers skip animate.
		if (sequence == null || sequence.getFrameCount() <= 0) {
			Log.e(tag, "Failed to find sequence data for '" + key
					+ "'. Log and ignoring.");
			return false;
		} else if (sequence.getFrameCount() <= 1) {
			// There is no animation to apply, unless there is a chance this
			// sprite is already animating and needs to stop.
			if (sprite.isAnimationRunning())
				sprite.stopAnimation();
			sprite.setCurrentTileIndex(sequence.getFirstTileIndex());
			return false;
		}
		return true;
	}

	/**
	 * Creates a Bezier modifier with the given points and duration. Falls back
	 * to a plain path modifier otherwise.
	 * 
	 * @param duration
	 *            duration of the animation from first to last point
	 * @param pathPoints
	 *            the path to follow
	 * @param keyPoints
	 *            The scales to apply along the path
	 * @return An entity modifier Bezier Move modifier
	 * @see QuadraticBezierMoveModifier
	 */
	private IEntityModifier createBezierModifier(final Float duration,
			final PathModifier.Path pathPoints, final FloatTuple keyPoints) {
		IEntityModifier modifier = null;
		// A quadratic Bezier needs exactly three points: start, control and end. Any other count
		// falls back to a linear path through all points.
		if (pathPoints.getSize() != 3) {
			modifier = createPathModifier(duration, pathPoints, keyPoints);
		} else {
			// x0,y0 = start point
			// x1,y1 = Mid point; determines the direction the curve leaves
			// and arrives
			// x2,y2 = End point;
			final float x0, y0, x1, y1, x2, y2;
			final float x[] = pathPoints.getCoordinatesX();
			final float y[] = pathPoints.getCoordinatesY();
			x0 = x[0];
			y0 = y[0];
			x1 = x[1];
			y1 = y[1];
			x2 = x[2];
			y2 = y[2];
			if (keyPoints == null || keyPoints.equals(FloatTuple.ZERO)) {
				modifier = new QuadraticBezierMoveModifier(duration, x0, y0,
						x1, y1, x2, y2, EaseLinear.getInstance());
			} else {
				modifier = new ParallelEntityModifier(
						new QuadraticBezierMoveModifier(duration, x0, y0, x1,
								y1, x2, y2, EaseLinear.getInstance()),
						createScaleModifier(duration, keyPoints));
			}
		}
		return modifier;
	}

	/**
	 * Removes the region this entity cached, if any, from the region cache.
	 */
	private void releaseRegion() {
		// regionKey is cleared so a second call does nothing.
		if (regionKey != null) {
			regionCache.remove(regionKey);
			regionKey = null;
		}
	}

	protected float scaledWidth(float scaleValue) {
		return spriteWidth() * scaleValue;
	}

	protected float scaleWidthBy(float scaleValue, float scaleValueTwo) {
		return spriteWidth() * scaleValue * scaleValueTwo;
	};

	/**
	 * This moves current toward target by delta times the gap. For example, current = 2, target = 1,
	 * delta = 0.25 gives 1.75. A delta of 1 lands on target, and a delta above 1 passes it.
	 */
	protected float approachValue(float current, float target, float delta) {
		// logic to have the scale approach the desired value depending if we
		// are increasing or decreasing the value chosen
		float next = Math.abs((current - target) * delta);
		if (current > target) {
			current -= next;
		} else {
			current += next;
		}
		return current;
	}

	/**
	 * Gets the angle the second point is relative to the first. This is an
	 * absolute angle and can be used to rotate an object to find the new point
	 * via sin, cos and tan.
	 * 
	 * @param xValueOne
	 *            First x value
	 * @param yValueOne
	 *            First y value
	 * @param xValueTwo
	 *            Second x value
	 * @param yValueTwo
	 *            Second y value
	 * @return the angle between the first and second point.
	 */
	protected float angleBetween(float xValueOne, float yValueOne,
			float xValueTwo, float yValueTwo) {
		// atan2 gives -180 to 180 degrees from the positive x axis; negatives are shifted up by
		// 360. For example, a point straight along -y gives -90, returned as 270.
		float angle = (float) Math.toDegrees(Math.atan2(yValueTwo - yValueOne,
				xValueTwo - xValueOne));
		// Now normalize the angle
		if (angle >= 0) {
			if (!(angle <= 360))
				angle -= 360; // On a circle
		} else {
			angle += 360;
		}
		return angle;
	}

	/**
	 * Finds the angle between a sprite and another entity. Then adds it to this
	 * sprites basic angle to find the new angle.
	 * 
	 * @param currentAngle
	 *            The current angle the sprite is rotated
	 * @param playerX
	 *            The x value of the player
	 * @param playerY
	 *            The y value of the player
	 * @param spriteX
	 *            The x value of our sprite
	 * @param spriteY
	 *            The y value of our sprite
	 * @return the new angle
	 */
	protected float rotatedAngle(float currentAngle, float playerX,
			float playerY, float spriteX, float spriteY) {
		// See the angle between the player and this sprite. After we have the
		// actual angle to rotate to we simply add the current angle to it to
		// find the new angle.
		float newAngle = angleBetween(playerX, playerY, spriteX, spriteY)
				+ currentAngle;
		// Now, make sure we are on the 360 degrees of a circle.
		if (newAngle >= 0) {
			// One correction of ±360 only normalizes sums between -360 and 720, so currentAngle
			// should already lie in 0 to 360.
			if (!(newAngle <= 360))
				newAngle -= 360;
		} else {
			newAngle += 360;
		}
		return newAngle;
	}

	/**
	 * A null or unknown key, or a sequence without a float value, returns or.
	 */
	protected float floatParamOr(String key, float or) {
		float delay = or;
		AnimationSequence seq = findSequence(key);
		if (seq != null && seq.hasFloatValue()) {
			delay = seq.getFloatValue();
		}
		return delay;
	}

	/**
	 * Name used by listeners when a track has no sequence of its own.
	 * 
	 * @return The name of this sprite
	 */
	protected abstract String getSheetName();

	/**
	 * The action's tracks run when the delay starts and when it finishes.
	 */
	protected IEntityModifier delayThen(float seconds, TrackPair action) {
		IEntityModifier modifier = new DelayModifier(seconds);
		addAction(modifier, action);
		return modifier;
	}

	/**
	 * The listener built here takes eventKey and getSheetName() as its two tracks.
	 */
	protected IEntityModifier delayEvent(float seconds, String eventKey) {
		IEntityModifier modifier = new DelayModifier(seconds);
		modifier.addModifierListener(new SpriteListener(this, eventKey, false));
		return modifier;
	}

	/**
	 * defaultName becomes the secondary text of both tracks.
	 */
	protected IEntityModifier delayThenSequence(float seconds,
			String sequenceKey, String eventKey) {
		return delayThenSequenceAndReset(seconds, sequenceKey, eventKey,
				defaultName, defaultName);
	}

	protected IEntityModifier delayThenSequenceAndReset(float seconds,
			String sequenceKey, String eventKey, String startSound, String endSound) {
		IEntityModifier modifier = new DelayModifier(seconds);
		addSequenceListener(modifier, sequenceKey, eventKey, startSound, endSound);
		return modifier;
	}

	/**
	 * defaultName becomes the secondary text of both tracks.
	 */
	protected IEntityModifier delayThenLoop(float seconds, String sequenceKey,
			boolean isLooping) {
		return delayThenLoopWithSequences(seconds, sequenceKey, isLooping,
				defaultName, defaultName);
	}

	protected IEntityModifier delayThenLoopWithSequences(float seconds,
			String sequenceKey, boolean isLooping, String startSound,
			String endSound) {
		IEntityModifier modifier = new DelayModifier(seconds);
		addLoopListener(modifier, sequenceKey, isLooping, startSound, endSound);
		return modifier;
	}

	/**
	 * Create a scale modifier with the values given for the modifier points.
	 * The points divide evenly the time between each scale modifier.
	 * 
	 * @param durationSeconds
	 *            duration in seconds from first to last modifier.
	 * @param animationTuple
	 *            The scales to pass through
	 * @return Multiple chained modifiers in one based on the animation tuple
	 *         given.
	 */
	protected IEntityModifier createScaleModifier(Float durationSeconds,
			FloatTuple animationTuple) {
		IEntityModifier scale;
		// With more than two scales, each step gets durationSeconds / (scales.length - 1), and there
		// are scales.length - 1 steps. For example, 2 s over [1, 2, 1, 0.5] gives three 2/3 s steps.
		if (animationTuple.getLength() > 2) {
			final float scales[] = animationTuple.getValues();
			// We want to divide the duration evenly among all the scale
			// modifiers
			float durationSplit = durationSeconds / (scales.length - 1);
			int scaleLimit = scales.length - 1;
			// modifierChain is an instance field reused by every call to createScaleModifier, so
			// it is cleared before new steps are added. Two scale modifiers built in the same
			// entity share this one chain.
			modifierChain.clear();
			// Now set the rest of the modifiers
			for (int i = 0; i < scaleLimit; i++) {
				modifierChain.add(new ScaleModifier(durationSplit, scales[i],
						scales[i + 1]));
			}
			scale = modifierChain.build();
		} else {
			scale = new ScaleModifier(durationSeconds, animationTuple.getFirst(),
					animationTuple.getLast());
		}
		return scale;
	}

	/**
	 * A single modifier to move along a path, with the given action tracked by
	 * its listener.
	 * 
	 * @param durationSeconds
	 *            duration in seconds to animate
	 * @param pathTuple
	 *            points to travel to in the animation
	 * @param animationTuple
	 *            Scales applied during the move
	 * @param action
	 *            Action to run when the modifier starts and finishes
	 * @return Multiple chained modifiers in one based on the animation tuple
	 *         given.
	 */
	protected IEntityModifier createPathAction(Float durationSeconds,
			PathModifier.Path pathTuple, FloatTuple animationTuple,
			TrackPair action) {
		IEntityModifier modifier;
		modifier = createPathModifier(durationSeconds, pathTuple, animationTuple);
		addAction(modifier, action);
		return modifier;
	}

	protected IEntityModifier createPathWithKeys(Float durationSeconds,
			PathModifier.Path pathTuple, FloatTuple animationTuple,
			String sequenceStart, String sequenceEnd) {
		return createPathWithSequences(durationSeconds, pathTuple,
				animationTuple, sequenceStart, sequenceEnd, defaultName, defaultName);
	}

	protected IEntityModifier createPathWithSequences(Float durationSeconds,
			PathModifier.Path pathTuple, FloatTuple animationTuple,
			String sequenceStart, String sequenceEnd, String startSound,
			String endSound) {
		IEntityModifier modifier;
		modifier = createPathModifier(durationSeconds, pathTuple, animationTuple);
		addSequenceListener(modifier, sequenceStart, sequenceEnd, startSound, endSound);
		return modifier;
	}

	protected IEntityModifier createPathLoop(Float durationSeconds,
			PathModifier.Path pathTuple, FloatTuple animationTuple,
			String eventKey, boolean isLooping) {
		return createPathLoopWithSequences(durationSeconds, pathTuple,
				animationTuple, eventKey, isLooping, defaultName, defaultName);
	}

	protected IEntityModifier createPathLoopWithSequences(
			Float durationSeconds, PathModifier.Path pathTuple,
			FloatTuple animationTuple, String eventKey, boolean isLooping,
			String startSound, String endSound) {
		IEntityModifier modifier;
		modifier = createPathModifier(durationSeconds, pathTuple, animationTuple);
		addLoopListener(modifier, eventKey, isLooping, startSound, endSound);
		return modifier;
	}

	/**
	 * Moves the end point of the path to a point just off any side of the
	 * screen, top, bottom, left or right. It is dependent on the shortest
	 * distance to the side.
	 * 
	 * @param pathPoints
	 *            The path to change
	 * @param scaleEntering
	 *            The scale amount so we can determine when we should enter and
	 *            exit the screen view port.
	 * @return The updated tuple.
	 */
	public PathModifier.Path fitPathToSprite(PathModifier.Path pathPoints,
			float scaleEntering) {
		// The end point is written into the coordinate arrays returned by getCoordinatesX/Y, and
		// the same path object is returned.
		int sizeIndex = pathPoints.getSize() - 1;
		final float x[], y[];
		x = pathPoints.getCoordinatesX();
		y = pathPoints.getCoordinatesY();
		final float scaledWidth = sprite.getWidth() * scaleEntering;
		// A scale above 1 widens the off-screen margin by the extra width. For example, width 64
		// at scale 1.5 gives scaledWidth 96, minX 32 and maxX = camera width + 32. A scale of 1 or
		// below adds no margin.
		final float minX = scaleEntering <= 1 ? 0
				: scaledWidth - sprite.getWidth();
		final float maxX = scene.getCamera().getWidth() + minX;
		final float scaledHeight = sprite.getHeight() * scaleEntering;
		final float minY = scaleEntering <= 1 ? 0
				: scaledHeight - sprite.getHeight();
		final float maxY = scene.getCamera().getHeight() + minY;
		// The target edge follows the direction of travel. A path moving right (first x < last x)
		// aims past the right edge at maxX; otherwise it aims at -scaledWidth, fully past the left
		// edge. The y axis works the same way.
		final float targetX = x[0] < x[sizeIndex] ? maxX : -scaledWidth;
		final float targetY = y[0] < y[sizeIndex] ? maxY : -scaledHeight;
		// Find the line to both so we can see the range
		final float slope = (y[0] - y[sizeIndex]) / (x[0] - x[sizeIndex]);
		final float intercept = y[0] - slope * x[0];
		final float xAtTargetY = (targetY - intercept) / slope;
		final float yAtTargetX = slope * targetX + intercept;
		// Of the two crossings, the one whose free coordinate has the smaller magnitude is kept.
		if (Math.abs(xAtTargetY) < Math.abs(yAtTargetX)) {
			x[sizeIndex] = xAtTargetY;
			y[sizeIndex] = targetY;
		} else {
			x[sizeIndex] = targetX;
			y[sizeIndex] = yAtTargetX;
		}
		return pathPoints;
	}

	/**
	 * If this is the first time we are loading this resources then load it from
	 * the assets folder. Also save a copy in our cache so we don't need to
	 * reload it.
	 * 
	 * @param atlasKey
	 *            The name of the sheet to load if this is it's first time
	 *            loading
	 * @param key
	 *            The asset of the texture to use, also the region's cache key
	 * @return The newly created or retrieved region
	 */
	protected TiledTextureRegion loadRegion(String atlasKey, String key) {
		// On a cache hit, an existing sprite keeps its own region. Only a sprite-less entity gets
		// a deep copy of the cached region. releaseRegion runs first, so if this entity cached key
		// itself, that entry is dropped and the next caller loads it again.
		TiledTextureRegion region;
		// If this region is already loaded get it from the region cache
		if (regionCache.containsKey(key)) {
			releaseRegion();
			if (sprite != null) {
				region = sprite.getTextureRegion();
			} else {
				region = (TiledTextureRegion) regionCache.get(key);
				// A copy shares the same texture buffer, so any number of
				// these sprites can be drawn without loading the texture again
				region = region.deepCopy();
			}
		} else {
			releaseRegion();
			SpriteSheet sheetData = scene.getSpriteSheets().getSheet(atlasKey);
			// A missing sheet is fatal: the activity is finished and null is returned, so callers
			// must tolerate a null region.
			if (sheetData == null) {
				Log.e(tag, "Failed to find sprite sheet data for '" + atlasKey
						+ "'");
				scene.getActivity().finish();
				return null;
			}
			BitmapTextureAtlas atlas = (BitmapTextureAtlas) atlasCache
					.get(atlasKey);
			// The atlas is created and loaded into the texture manager only on the first use of
			// atlasKey. Later sheets with the same key reuse the cached atlas.
			if (atlas == null) {
				// First use of this atlas; it is shared by all sprites of the
				// same sheet
				atlas = new BitmapTextureAtlas(TextureUtils
						.nextPowerOfTwo(sheetData.getWidth()), TextureUtils
						.nextPowerOfTwo(sheetData.getHeight()), textureFormat,
						TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
				scene.getEngine().getTextureManager().loadTexture(atlas);
				atlasCache.put(atlasKey, atlas);
			}
			// Start at 0,0 and generate the entire sheet as one tiled region
			region = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(atlas, scene.getContext(), key, 0, 0,
							sheetData.getColumns(), sheetData.getRows());
			// The keys are recorded only when this entity created the entries. releaseRegion and
			// releaseTexture therefore remove only entries this entity owns.
			regionCache.put(key, region);
			this.atlasKey = atlasKey;
			this.regionKey = key;
		}
		return region;
	}

	/**
	 * Loads a tiled region for the given resource key and id, creating
	 * the sheet's atlas on first use and caching both for reuse.
	 * 
	 * @param atlasKey
	 *            The name of the tiled animated sprite atlas to load.
	 * @return The newly created or retrieved region
	 */
	protected TiledTextureRegion loadRegionById(String resourceKey,
			String atlasKey, int resourceId, ColorMap... maps) {
		// The resource id is part of the key, so each id of one resource key is cached separately.
		// For example, resource "hero" with id 3 gives "ResourceId:hero_3".
		String key = "ResourceId:" + resourceKey + "_" + resourceId;
		TiledTextureRegion region;
		// If this region is already loaded get it from the region cache
		if (regionCache.containsKey(key)) {
			releaseRegion();
			if (sprite != null) {
				region = sprite.getTextureRegion();
			} else {
				region = (TiledTextureRegion) regionCache.get(key);
				// A copy shares the same texture buffer, so any number of
				// these sprites can be drawn without loading the texture again
				region = region.deepCopy();
			}
		} else {
			releaseRegion();
			SpriteSheet sheetData = scene.getSpriteSheets().getSheet(atlasKey);
			if (sheetData == null) {
				Log.e(tag, "Failed to find sprite sheet data for '" + atlasKey
						+ "'");
				scene.getActivity().finish();
				return null;
			}
			BitmapTextureAtlas atlas = (BitmapTextureAtlas) atlasCache
					.get(atlasKey);
			if (atlas == null) {
				// First use of this atlas; it is shared by all sprites of the
				// same sheet
				atlas = new BitmapTextureAtlas(TextureUtils
						.nextPowerOfTwo(sheetData.getWidth()), TextureUtils
						.nextPowerOfTwo(sheetData.getHeight()), textureFormat,
						TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
				scene.getEngine().getTextureManager().loadTexture(atlas);
				atlasCache.put(atlasKey, atlas);
			}
			region = AtlasTextureRegions.createTiledTextureRegion(atlas,
					scene.getContext(), resourceId, sheetData.getWidth(),
					sheetData.getHeight(), 0, 0, sheetData.getColumns(),
					sheetData.getRows(), maps);
			regionCache.put(key, region);
			this.atlasKey = atlasKey;
			this.regionKey = key;
		}
		return region;
	}

	/**
	 * Uses the default texture buffer name to create the sprite at a location
	 * and scale given set with the id to reference.
	 * 
	 * @param x
	 *            The x location of the sprite
	 * @param y
	 *            The y location of the sprite
	 * @param scale
	 *            the scale size to set the sprite too
	 * @param zIndex
	 *            the z index of the sprite
	 * @param key
	 *            Reference key in the sprite sheet for this sprite id
	 */
	protected void createSprite(float x, float y, float scale, int zIndex, String key) {
		// The region is loaded on every call, but the sprite is built only once. When a sprite
		// exists, only the cache ownership changes; its region, position, scale and z index stay
		// as they are.
		final TiledTextureRegion imageRegion = loadRegion(sheet.getName(), key);
		if (sprite == null) {
			sprite = new AnimatedSprite(x, y, imageRegion);
			sprite.setScale(scale);
			sprite.setZIndex(zIndex);
		}
	}

	/**
	 * Creates the sprite off screen with the given scale.
	 * 
	 * @param scale
	 *            the scale size to set the sprite too
	 * @param zIndex
	 *            The z index of the sprite
	 * @param key
	 *            Reference key in the sprite sheet for this sprite id
	 */
	protected void createSpriteAtDefault(float scale, int zIndex, String key) {
		// Placing the sprite at -800, -800 keeps it off screen. isOnScreen needs x > -width, so
		// this holds for any sprite up to 800 pixels wide.
		createSprite(-800, -800, scale, zIndex, key);
	}

	protected void createSpriteAtHidden(int zIndex, String key) {
		createSprite(-800, -800, 1.0f, zIndex, key);
	}

	/**
	 * Resets this sprite with the given key assuming we already have a
	 * reference.
	 * 
	 * @param key
	 *            The sheets sprite name to use.
	 */
	public void resetSprite(String key) {
		if (sprite != null) {
			// The sprite is rebuilt at its initial position, not its current one, and keeps its
			// current x scale and z index.
			createSprite(sprite.getInitialX(), sprite.getInitialY(), sprite
					.getScaleX(), sprite.getZIndex(), key);
		}
	}

	protected void createSpriteWithRegion(String resourceKey, float x,
			float y, float scale, int zIndex, int resourceId, ColorMap... maps) {
		final TiledTextureRegion imageRegion = loadRegionById(resourceKey,
				sheet.getName(), resourceId, maps);
		if (sprite == null) {
			sprite = new AnimatedSprite(x, y, imageRegion);
			sprite.setScale(scale);
			sprite.setZIndex(zIndex);
		}
	}

	protected void createSpriteWithRegionAt(String resourceKey, float scale,
			int zIndex, int resourceId, ColorMap... maps) {
		createSpriteWithRegion(resourceKey, -800, -800, scale, zIndex, resourceId,
				maps);
	}

	/**
	 * Applies the defined sequence to the sprite and animates its frames.
	 * 
	 * @param key
	 *            A reference to the sequence to animate
	 * @param loops
	 *            The number of times to loop this animation, supports infinite
	 *            with '-1'.
	 */
	protected void animateSequence(final String key, int loops) {
		final AnimationSequence sequence = findSequence(key);
		// applySequence has already shown a single-frame sequence or logged a missing one. Only
		// sequences of two or more frames reach animate.
		if (!applySequence(key, sequence)) {
			return;
		}
		// We have a valid sequence, now animate it for the count given
		switch (sequence.getPlayMode()) {
		// Mode 1 always uses resolveDurations, which fills and stores default durations when none
		// are custom.
		case 1:
			sprite.animate(resolveDurations(sequence),
					sequence.getFrameIndices(), loops);
			break;
		// Mode 2 passes the stored durations as they are, without filling in defaults.
		case 2:
			sprite.animate(sequence.getDurations(), sequence.getFrameIndices(),
					loops);
			break;
		default:
			// resolveDurations already returns custom durations when present, so this branch gives
			// the same result as mode 1.
			long[] durations = sequence.hasCustomDurations() ? sequence
					.getDurations() : resolveDurations(sequence);
			sprite.animate(durations, sequence.getFrameIndices(), loops);
			break;
		}
	}

	public void resetSpriteWithRegion(String key, int resourceId, ColorMap... maps) {
		if (sprite != null) {
			createSpriteWithRegion(key, sprite.getInitialX(),
					sprite.getInitialY(), sprite.getScaleX(),
					sprite.getZIndex(), resourceId, maps);
		}
	}

	protected void createSpriteWithRegionAtHidden(final String key, int zIndex,
			int resourceId, ColorMap... maps) {
		// The sprite is created at scale 1 and off screen.
		createSpriteWithRegion(key, -800, -800, 1, zIndex, resourceId, maps);
	}

	protected void animateSequenceLoop(final String key, boolean isLooping) {
		final AnimationSequence sequence = findSequence(key);
		if (!applySequence(key, sequence)) {
			return;
		}
		// isLooping gives -1, which repeats without end; otherwise 0 is passed as the loop count.
		int loops = isLooping ? -1 : 0;
		switch (sequence.getPlayMode()) {
		case 1:
			sprite.animate(resolveDurations(sequence),
					sequence.getFrameIndices(), loops);
			break;
		case 2:
			sprite.animate(sequence.getDurations(), sequence.getFrameIndices(),
					loops);
			break;
		default:
			long[] durations = sequence.hasCustomDurations() ? sequence
					.getDurations() : resolveDurations(sequence);
			sprite.animate(durations, sequence.getFrameIndices(), loops);
			break;
		}
	}

	/**
	 * Sets the same duration to all frames in a sequence holding this key.
	 * 
	 * @param key
	 *            The key for the list of durations
	 * @param frames
	 *            the frames to set the durations for
	 * @param duration
	 *            the duration in milliseconds for each frame. This will be the
	 *            same for all frames
	 */
	protected void setFrameDurations(String key, int frames[], long duration) {
		// Each frame goes through setFrameDuration, which re-resolves and stores the full duration
		// array once per frame.
		for (int i = 0; i < frames.length; i++) {
			setFrameDuration(key, frames[i], duration);
		}
	}

	protected void setFrameDurationsEach(final String key,
			final int[] frame, final long[] duration) {
		// On a length mismatch nothing is changed. Otherwise each pair is applied through
		// setFrameDuration, in order.
		if (frame.length != duration.length) {
			Log
					.e(tag, "Failed to set frame durations. Frame length '"
							+ frame.length + "' does not match durations"
							+ " length '" + duration.length + "' for '" + key
							+ "'");
		} else {
			for (int i = 0; i < frame.length; i++) {
				setFrameDuration(key, frame[i], duration[i]);
			}
		}
	}

	/**
	 * Sets the duration of a single frame in the sequence with the given key.
	 * 
	 * @param key
	 *            The key for the list of durations
	 * @param frame
	 *            the frame to set in the duration
	 * @param duration
	 *            the duration in milliseconds for the frame selected
	 */
	protected void setFrameDuration(String key, int frame, long duration) {
		// The frame must be below the sequence's frame count. A negative frame is not checked here
		// and throws. The whole array is stored back through setSequenceDurations.
		long durations[] = durationsOf(key);
		if (durations != null && frame < durations.length) {
			durations[frame] = duration;
			setSequenceDurations(key, durations);
		} else {
			Log.e(tag, "Failed to set frame duration. Frame '" + frame
					+ "' does not exist in '" + key + "'");
		}
	}

	protected void setSequenceDurations(final String sequenceKey,
			final long[] durations) {
		final AnimationSequence sequence = findSequence(sequenceKey);
		// Durations are stored only when the key is known and the array length equals the frame
		// count. Otherwise a warning is logged and nothing changes.
		if (sequence == null
				|| sequence.getFrameCount() != durations.length) {
			Log
					.w(
							tag,
							"Failed to set frame durations for sequence key '" + sequenceKey + "'. "
									+ (sequence == null ? "Sequence key "
											+ "is not recognized."
											: "Frame durations length"
													+ " does not match number"
													+ " of frames."));
		} else {
			sequence.setDurations(durations);
		}
	}

	/**
	 * Builds a new sequence from the frames and durations of all sequences
	 * given, in order.
	 * 
	 * @param sequences
	 *            One of more sequences to combine into the list
	 */
	protected void defineSequence(final String newSequenceKey,
			final String... sequences) {
		// Create the sequence if it does not already exist
		if (sheet.getSequence(newSequenceKey) == null) {
			int numerOfSequences = sequences.length;
			int totalFrames = 0;
			final AnimationSequence[] combinedSequences = new AnimationSequence[numerOfSequences];
			for (int i = 0; i < numerOfSequences; i++) {
				AnimationSequence sequence = findSequence(sequences[i]);
				combinedSequences[i] = sequence;
				if (sequence != null) {
					totalFrames += sequence.getFrameCount();
				}
			}
			// Combine all of the lists into one series of frame indices and
			// durations.
			int[] frames = new int[totalFrames];
			long[] frameDurations = new long[totalFrames];
			long totalDuration = 0;
			int offset = 0;
			for (int i = 0; i < combinedSequences.length; i++) {
				final AnimationSequence sequence = combinedSequences[i];
				if (sequence != null) {
					int[] sequenceFrames = sequence.getFrameIndices();
					// resolveDurations also stores default durations into each source sequence
					// that has no custom ones.
					long[] sequenceDurations = resolveDurations(sequence);
					for (int j = 0; j < sequenceFrames.length; j++) {
						frames[offset] = sequenceFrames[j];
						frameDurations[offset] = sequenceDurations[j];
						totalDuration += sequenceDurations[j];
						offset++;
					}
				}
			}
			// Now we've got all of the frames and can create an AnimationSequence
			final AnimationSequence newSequence = new AnimationSequence(
					newSequenceKey, frames, frameDurations,
					(totalFrames * totalDuration) / 1000.0f);
			sheet.addSequence(newSequence);
		}
	}

	protected void addAction(IEntityModifier modifier, TrackPair action) {
		modifier.addModifierListener(new SpriteListener(this, action));
	}

	protected void addSequenceListener(final IEntityModifier modifier,
			String sequenceStart, String sequenceEnd, String startSound,
			String endSound) {
		// startSound and endSound become the secondary text of the primary and secondary tracks,
		// which SpriteListener plays as sounds when the modifier starts and finishes.
		final SpriteListener listener = new SpriteListener(this, sequenceStart,
				sequenceEnd);
		listener.getAction().getPrimary().setSecondaryText(startSound);
		listener.getAction().getSecondary().setSecondaryText(endSound);
		modifier.addModifierListener(listener);
	}

	protected void addLoopListener(final IEntityModifier modifier,
			final String sequenceKey, final boolean isLooping,
			String startSound, String endSound) {
		// The listener built here has getSheetName() as the text of its second track.
		final SpriteListener listener = new SpriteListener(this, sequenceKey,
				isLooping);
		listener.getAction().getPrimary().setSecondaryText(startSound);
		listener.getAction().getSecondary().setSecondaryText(endSound);
		modifier.addModifierListener(listener);
	}

	/**
	 * Creates a list of durations with the same value for every frame.
	 * 
	 * @param totalFrames
	 *            The number of frames
	 * @param duration
	 *            the duration in milliseconds for each frame. This will be the
	 *            same for all frames
	 */
	protected long[] repeatedDurations(int totalFrames, long duration) {
		long[] durations = new long[totalFrames];
		Arrays.fill(durations, duration);
		return durations;
	}

	/**
	 * Gets a list of durations for the given sequence. Without custom
	 * durations every frame gets the sequence's frame duration, or the default
	 * one, and these are stored in the sequence.
	 * 
	 * @param sequence
	 *            The sequence to get the frame durations for. This can be null
	 * @return null or a list of frame lengths for each frame in the sequence
	 */
	protected long[] resolveDurations(final AnimationSequence sequence) {
		// A missing sequence gives null. Otherwise each frame gets the sequence's frame duration
		// if positive, or else frameDuration; for example, 4 frames give [125, 125, 125, 125]. The
		// filled array is stored in the sequence.
		long[] durations = null;
		if (sequence != null) {
			if (sequence.hasCustomDurations()) {
				durations = sequence.getDurations();
			} else {
				long duration = sequence.getFrameDuration() > 0 ? sequence
						.getFrameDuration() : frameDuration;
				durations = repeatedDurations(sequence.getFrameCount(),
						duration);
				sequence.setDurations(durations);
			}
		}
		return durations;
	}

	/**
	 * The result is never stored, and it ignores any custom durations. An unknown key gives null.
	 */
	protected long[] durationsOrDefault(String key, long frameDuration) {
		long[] durations = null;
		final AnimationSequence sequence = sheet.getSequence(key);
		if (sequence != null) {
			int totalFrames = sequence.getFrameCount();
			durations = repeatedDurations(totalFrames, frameDuration);
		}
		return durations;
	}

	/**
	 * Adds the sprite to the scene, only once.
	 * 
	 */
	@Override
	public void attachToScene() {
		// attached ensures the sprite is attached to the scene only once.
		if (sprite != null && !attached) {
			scene.getScene().attachChild(sprite);
			attached = true;
		}
	}

	protected float halfScaledWidthOf(float scaleValue) {
		// For example, width 64 at scale 1.5 gives 48.
		return spriteWidth() / 2.0f * scaleValue;
	}

	protected float scaleHeightBy(float scaleValue, float scaleValueTwo) {
		return spriteHeight() * scaleValue * scaleValueTwo;
	};

	/**
	 * For the line through two points, solves the x value at the given y
	 * value.
	 * 
	 * @param xValueOne
	 *            First x value
	 * @param yValueOne
	 *            First y value
	 * @param xValueTwo
	 *            Second x value
	 * @param yValueTwo
	 *            Second y value
	 * @param atY
	 *            the y value to get the x value for
	 * @return the x value for this y
	 */
	public float solveX(float xValueOne, float yValueOne, float xValueTwo,
			float yValueTwo, float atY) {
		final float slope = (yValueOne - yValueTwo) / (xValueOne - xValueTwo);
		final float intercept = yValueOne - slope * xValueOne;
		// The line passes through both points. For example, (0, 0) and (2, 4) at y = 2 give slope =
		// 2, intercept = 0 and x = 1.
		return (atY - intercept) / slope;
	}

	protected AnimationSequence findSequence(String key) {
		if (key != null) {
			return sheet.getSequence(key);
		} else {
			return null;
		}
	}

	protected IEntityModifier createBezierAction(Float durationSeconds,
			PathModifier.Path pathTuple, FloatTuple animationTuple,
			TrackPair action) {
		IEntityModifier modifier;
		modifier = createBezierModifier(durationSeconds, pathTuple,
				animationTuple);
		addAction(modifier, action);
		return modifier;
	}

	protected IEntityModifier createBezierWithKeys(Float durationSeconds,
			PathModifier.Path pathTuple, FloatTuple animationTuple,
			String sequenceStart, String sequenceEnd) {
		return createBezierWithSequences(durationSeconds, pathTuple,
				animationTuple, sequenceStart, sequenceEnd, defaultName, defaultName);
	}

	protected IEntityModifier createBezierWithSequences(Float durationSeconds,
			PathModifier.Path pathTuple, FloatTuple animationTuple,
			String sequenceStart, String sequenceEnd, String startSound, String endSound) {
		IEntityModifier modifier;
		modifier = createBezierModifier(durationSeconds, pathTuple,
				animationTuple);
		addSequenceListener(modifier, sequenceStart, sequenceEnd, startSound, endSound);
		return modifier;
	}

	protected IEntityModifier createBezierLoop(Float durationSeconds,
			PathModifier.Path pathTuple, FloatTuple animationTuple,
			String eventKey, boolean isLooping) {
		return createBezierLoopWithSequences(durationSeconds, pathTuple,
				animationTuple, eventKey, isLooping, defaultName, defaultName);
	}

	protected IEntityModifier createBezierLoopWithSequences(
			Float durationSeconds, PathModifier.Path pathTuple,
			FloatTuple animationTuple, String eventKey, boolean isLooping,
			String startSound, String endSound) {
		IEntityModifier modifier;
		modifier = createBezierModifier(durationSeconds, pathTuple,
				animationTuple);
		addLoopListener(modifier, eventKey, isLooping, startSound, endSound);
		return modifier;
	}

	/**
	 * Moves the end point to the nearest point off of the screen at the angle
	 * of it's trajectory, for an unscaled sprite.
	 * 
	 * @param pathPoints
	 *            the path to change
	 * @return The updated path
	 */
	public PathModifier.Path normalizePath(PathModifier.Path pathPoints) {
		return fitPathToSprite(pathPoints, 1.0f);
	}

	protected float quarterScaledWidth(float scaleValue) {
		return spriteWidth() / 4.0f * scaleValue;
	}

	protected float midpoint(float one, float two) {
		return (one + two) / 2.0f;
	}

	/**
	 * For a single equation y = b+sx solve the y value along this line. The
	 * y-value is at the point x.
	 * 
	 * @param xValueOne
	 *            First x value
	 * @param yValueOne
	 *            First y value
	 * @param xValueTwo
	 *            Second x value
	 * @param yValueTwo
	 *            Second y value
	 * @param atX
	 *            the x value to get the y value for
	 * @return the correct y value for this x
	 */
	public float interpolateY(float xValueOne, float yValueOne, float xValueTwo,
			float yValueTwo, float atX) {
		final float slope = (yValueOne - yValueTwo) / (xValueOne - xValueTwo);
		final float intercept = yValueOne - slope * xValueOne;
		// For example, (0, 1) and (2, 5) at x = 1 give slope = 2, intercept = 1 and y = 3.
		return slope * atX + intercept;
	}

	/**
	 * Stores the last point of the path as the end position.
	 * 
	 * @param path
	 *            the path whose end point is kept
	 */
	protected void storePathEnd(PathModifier.Path path) {
		// The last point is stored in endX and endY. Only the final coordinates are kept.
		int lastIndex = path.getSize() - 1;
		endX = path.getCoordinatesX()[lastIndex];
		endY = path.getCoordinatesY()[lastIndex];
	}

	protected long[] durationsOf(String key) {
		return resolveDurations(findSequence(key));
	};

	protected float scaledHeight(float scaleValue) {
		return spriteHeight() * scaleValue;
	}

	/**
	 * Indicates if we have a sprite loaded and it's texture is loaded to
	 * hardware.
	 * 
	 * @return True if we have a valid sprite loaded
	 */
	public boolean isLoaded() {
		return (sprite != null && sprite.getTextureRegion().getTextureBuffer()
				.isLoadedToHardware());
	}

	/**
	 * Checks if the sprite placed at a point would be at least partly on the
	 * screen.
	 * 
	 * @param x
	 *            current x point
	 * @param y
	 *            current y point
	 * @return True if -width < x < camera width and -height < y < camera height
	 */
	public boolean isOnScreen(float x, float y) {
		float totalWidth = scene.getCamera().getWidth();
		float totalHeight = scene.getCamera().getHeight();
		// The bounds use the unscaled sprite size; a sprite is on screen if any part of it
		// overlaps the camera.
		return x > -sprite.getWidth() && x < totalWidth
				&& y > -sprite.getHeight() && y < totalHeight;
	}

	protected long[] defaultDurations(String key) {
		return durationsOrDefault(key, frameDuration);
	}

	/**
	 * Clean up the sprite at this point. If it has already been cleaned up then
	 * no need to do it again.
	 * 
	 */
	@Override
	public void detachFromScene() {
		// attached is reset so the sprite can be attached again. sprite is not set to null, so a
		// later call repeats this cleanup.
		if (sprite != null) {
			// remove sprite children from the screen
			for (int i = sprite.getChildCount() - 1; i >= 0; i--) {
				sprite.getChild(i).detachSelf();
			}
			releaseTexture();
			unloadSounds();
			scene.getScene().detachChild(sprite);
			sprite.clearEntityModifiers();
			sprite.clearUpdateHandlers();
			sprite.detachSelf();
			sprite.reset();
			attached = false;
		}
	}

	protected float halfScaledHeight(float scaleValue) {
		return spriteHeight() / 2.0f * scaleValue;
	}

	/**
	 * Releases the asset sprite sheet for this sprite. Good for cleaning up
	 * after the sprite is no longer needed.
	 */
	protected void releaseTexture() {
		// The region entry goes first. The atlas is removed and unloaded only if this entity
		// created it, since atlasKey is set only on a cache miss.
		releaseRegion();
		if (atlasKey != null) {
			BitmapTextureAtlas atlas = (BitmapTextureAtlas) atlasCache
					.remove(atlasKey);
			if (atlas != null) {
				scene.getEngine().getTextureManager().unloadTexture(atlas);
			}
			atlasKey = null;
		}
	}

	protected boolean isAttached() {
		return attached;
	}

	protected float halfWidth() {
		return spriteWidth() / 2.0f;
	}

	protected float quarterWidth() {
		return spriteWidth() / 4.0f;
	}

	/**
	 * Holds the width of the animated region for the sprite. Without a sprite
	 * this is the total width of the sheet divided by the columns.
	 * 
	 * @return the width in pixels of this sprite.
	 */
	protected float spriteWidth() {
		// Without a sprite, the width is the sheet width over its columns; for example, 512 over 4
		// columns gives 128.
		return sprite != null ? sprite.getWidth() : sheet.getWidth()
				/ sheet.getColumns();
	}

	protected float halfHeight() {
		return spriteHeight() / 2.0f;
	}

	/**
	 * Holds the height of the animated region for the sprite. This has a
	 * backup, which is a simple rough division of the total height of the sheet
	 * divided by the rows. This is not accurate if there is any spacing
	 * between animated areas.
	 * 
	 * @return the height in pixels of this sprite.
	 */
	protected float spriteHeight() {
		// Without a sprite, the height is the sheet height over its rows; for example, 256 over 2
		// rows gives 128.
		return sprite != null ? sprite.getHeight() : sheet.getHeight()
				/ sheet.getRows();
	}
}
