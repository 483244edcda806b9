/*
 * Base for scene effects: it loads sounds into a map shared by every effect, and plays them at
 * once or after a delay when sound is enabled. It also vibrates when vibration is enabled and
 * picks random options. Settings, engine and context all come from the owning BaseScene. A name
 * must be loaded with loadSounds before playSound or playDelayed can make any sound for it;
 * unknown names play nothing.
 */
package com.telvora.ui.scene;

import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

/**
 * Base class for scene effects: loads and plays shared sounds, vibrates the device and picks random options.
 */

public abstract class Effect implements GameConstants
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    private static final Handler handler = new Handler();
    /**
     * Static and keyed by asset name, so an asset loaded by one effect is reused by every other
     * effect that names it.
     */
    private static final Map sounds = new HashMap();

    //---------------------------------------
    // DATA
    //---------------------------------------

    private String[] soundAssets;

    //---------------------------------------
    // FIELDS
    //---------------------------------------

    protected final String defaultName = null;
    protected final float volume = 0;
    protected float pitch = 0;
    protected float gain = 0;
    /**
     * Seeded from the clock when the effect is constructed.
     */
    protected final Random random = new Random(System.currentTimeMillis());
    protected final String tag = getClass().getSimpleName();
    protected BaseScene scene;
    /**
     * Set to RGBA_8888 when the one-argument constructor is used.
     */
    protected final BitmapTextureFormat textureFormat;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public Effect(BaseScene scene)
    {
        this.scene = scene;

        textureFormat = BitmapTextureFormat.RGBA_8888;
    }

    public Effect(BaseScene scene, BitmapTextureFormat textureFormat)
    {
        this.scene = scene;

        this.textureFormat = textureFormat;
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    protected <T> T pickRandom(T... options)
    {
        // An empty array throws; a single option is returned without drawing a random number.
        if (options.length == 0)
            throw new IllegalStateException("Must have at least 1 item in the array to warrant a random selection.");

        if (options.length == 1)
            return options[0];

        // With two or more options, the index is chosen uniformly; for three options, nextInt(3)
        // yields 0, 1 or 2.
        if (options.length == 2)
            return options[random.nextInt(options.length)];

        return options[random.nextInt(options.length)];
    }

    protected void vibrate(final long duration)
    {
        // Needs both the vibration setting and a positive duration; a duration of zero or less
        // does nothing.
        if (scene.getSettings().isVibrationEnabled())
            if (duration > 0)
                scene.getEngine().vibrate(duration);
    }

    //---------------------------------------
    // SOUND
    //---------------------------------------

    protected void loadSounds(String... sounds)
    {
        // Sets the library's asset base path, so each later createSoundFromAsset looks up names
        // under SOUND_PATH.
        SoundFactory.setAssetBasePath(SOUND_PATH);

        // Remembered so that unloadSounds releases exactly this list.
        soundAssets = sounds;

        for (String sound : sounds)
        {
            // The parameter hides the static map, hence the Effect.sounds qualifier; names already
            // in the map are not loaded twice.
            if (Effect.sounds.get(sound) == null)
            {
                try
                {
                    final Sound newSound = SoundFactory.createSoundFromAsset(scene.getEngine().getSoundManager(), scene.getContext(), sound);

                    Effect.sounds.put(sound, newSound);
                }
                catch (Exception e)
                {
                    // A failed asset is logged and skipped, which leaves it absent, so playSound
                    // ignores it.
                    Log.e(tag, "Error when loading sound file '" + sound + "'", e);
                }
            }
        }
    }

    protected void unloadSounds()
    {
        if (soundAssets != null)
            for (String sound : soundAssets)
            {
                // Removal is from the shared map, so a name that another effect also listed is
                // released for that effect too.
                final Sound mfx = (Sound) sounds.remove(sound);

                if (mfx != null)
                    mfx.release();
            }
    }

    protected void playDelayed(final String sound, final float delaySeconds)
    {
        // Seconds are converted to milliseconds and truncated: 1.5 gives 1500, and 0.0004 gives 0,
        // which plays at once. With a non-zero delay, nothing is posted when sound is off.
        final long delayMs = (long) (delaySeconds * 1000);

        if (delayMs == 0)
        {
            playSound(sound);
        }
        else if (scene.getSettings().isSoundEnabled())
            handler.postDelayed(new DelayedPlay(this, sound), delayMs);
    }

    protected void playSound(final String sound)
    {
        if (scene.getSettings().isSoundEnabled())
        {
            // Names that were never loaded, or whose load failed, map to null and are skipped.
            final Sound mfx = (Sound) sounds.get(sound);

            if (mfx != null)
                mfx.play();
        }
    }

    //---------------------------------------
    // TIME
    //---------------------------------------

    protected IEntityModifier createDelayModifier(float seconds)
    {
        // Its duration is the given seconds, which ModifierChain adds to its total.
        return new DelayModifier(seconds);
    }

    //---------------------------------------
    // ABSTRACT
    //---------------------------------------

    public abstract void attachToScene();

    public abstract void detachFromScene();

    public abstract float getDelay();
    public abstract float getDuration();
}
