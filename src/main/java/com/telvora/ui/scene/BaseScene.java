/*
 * Base for a game scene: it keeps the activity, engine, scene and settings, and tracks whether a
 * shot is under way. On first construction it loads sprite sheet data into a registry that every
 * instance shares. beginShot, forceBeginShot and endShot change the shot flag under one lock and
 * hand out a single reused HintTimer, which later calls onTimerFired through the UI handler.
 * unload tears the scene down, after which isActive reports false and getScene returns null.
 */
package com.telvora.ui.scene;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.json.JSONObject;

import com.telvora.serialization.JsonFiles;

/**
 * Base class for a game scene. Holds the activity, engine and OpenGL scene, loads the shared
 * sprite sheet data once, and guards the start of a shot with a hint timer.
 */

public abstract class BaseScene implements GameConstants
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    protected static final Handler uiHandler = new Handler();

    protected static final int STATE_0 = 0;
    protected static final int STATE_1 = 1;
    protected static final int STATE_2 = 2;
    protected static final int STATE_3 = 3;
    protected static final int STATE_4 = 4;
    protected static final int STATE_5 = 5;
    protected static final int STATE_6 = 6;

    //---------------------------------------
    // DATA
    //---------------------------------------

    public final long frameDuration = 125;
    /**
     * Static, so all scenes share one registry; the first constructor to run creates it, and it is
     * never replaced.
     */
    protected static SpriteSheetRegistry spriteSheets;
    protected boolean active = true;
    /**
     * Guards shotInProgress for beginShot, forceBeginShot and endShot.
     */
    private final Object lock = new Object();
    private boolean shotInProgress = false;
    /**
     * One timer per scene, reused for every shot; resetFor changes its id and clears its remaining
     * time instead of a new timer being made.
     */
    private final HintTimer hintTimer = new HintTimer(this, 0);

    //---------------------------------------
    // FIELDS
    //---------------------------------------

    protected BaseGameActivity activity;
    protected Context context;
    /**
     * Simple name of the runtime subclass, so log lines name the concrete scene.
     */
    protected final String tag = getClass().getSimpleName();
    protected Engine engine;
    protected Scene scene;
    GameSettings settings;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public BaseScene(BaseGameActivity activity, Engine engine, Scene scene, GameSettings settings)
    {
        this.activity = activity;
        // The application context is what sprite sheet loading and the effects of this scene read
        // assets through.
        this.context = activity.getApplicationContext();
        this.engine = engine;
        this.scene = scene;
        this.settings = settings;

        // Only the first scene constructed does the read; later ones find the registry already
        // set.
        loadSpriteSheets();
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    private void loadSpriteSheets()
    {
        // The registry is assigned before the read, so a failed read still leaves it non-null and
        // no later scene tries the load again.
        if (spriteSheets == null)
        {
            spriteSheets = new SpriteSheetRegistry();

            try
            {
                final JSONObject json = JsonFiles.readJsonAsset(context, SPRITE_SHEET_DATA_PATH);

                spriteSheets.setJson(json);
            }
            catch (final Exception e)
            {
                Log.e(tag, "Error when loading Sprite Sheet data from path '" + SPRITE_SHEET_DATA_PATH + "'", e);

                // A loading failure is treated as fatal: the error is logged and the activity is
                // closed.
                activity.finish();
            }
        }
    }

    //---------------------------------------
    // TIMER
    //---------------------------------------

    public abstract void onTimerFired(int timerId);

    /**
     * Returns the timer only to the first caller; while a shot is in progress, every further call
     * gets null until endShot. Example: beginShot(3) returns the timer with id 3, a second
     * beginShot(4) returns null, and after endShot a beginShot(4) returns it with id 4.
     */
    public HintTimer beginShot(final int timerId)
    {
        synchronized (lock)
        {
            if (!shotInProgress)
            {
                shotInProgress = true;

                return hintTimer.resetFor(timerId);
            }

            return null;
        }
    }

    /**
     * Same as beginShot but ignores the flag, so it always returns the timer and retargets it to
     * timerId, even mid-shot.
     */
    public HintTimer forceBeginShot(final int timerId)
    {
        synchronized (lock)
        {
            shotInProgress = true;

            return hintTimer.resetFor(timerId);
        }
    }

    /**
     * Clears the flag so the next beginShot succeeds; it does not cancel a timer that was already
     * posted.
     */
    public void endShot()
    {
        synchronized (lock)
        {
            shotInProgress = false;
        }
    }

    //---------------------------------------
    // ACCESSORS
    //---------------------------------------

    public SpriteSheetRegistry getSpriteSheets()
    {
        return spriteSheets;
    }

    public BaseGameActivity getActivity()
    {
        return activity;
    }

    public Context getContext()
    {
        return context;
    }

    public Engine getEngine()
    {
        return engine;
    }

    public Camera getCamera()
    {
        // Read from the engine on each call rather than stored.
        return engine.getCamera();
    }

    public Scene getScene()
    {
        return scene;
    }

    public boolean isActive()
    {
        // False after unload, which clears both the flag and the scene.
        return active && scene != null;
    }

    public GameSettings getSettings()
    {
        return settings;
    }

    public boolean isShotInProgress()
    {
        return shotInProgress;
    }

    //---------------------------------------
    // ABSTRACT
    //---------------------------------------

    /**
     * Create the scene.
     */
    public abstract Scene createScene();

    public abstract void onLoadResources();

    public abstract void onLoadComplete();

    //---------------------------------------
    // HELPERS
    //---------------------------------------

    public void unload()
    {
        // Marked inactive first, so isActive is false even when the scene was already null.
        active = false;

        if (scene != null)
        {
            // Walk backwards, since detaching removes the child from the scene's list.
            for (int count = scene.getChildCount() - 1; count >= 0; count--)
            {
                scene.getChild(count).detachSelf();
            }

            // Once the children are gone, the child scene, modifiers, touch areas and update
            // handlers are cleared, so none of them stays attached to the emptied scene.
            scene.clearChildScene();

            scene.clearEntityModifiers();
            scene.clearTouchAreas();
            scene.clearUpdateHandlers();

            // With the reference dropped, a second unload only resets the flag, and getScene
            // returns null.
            scene = null;
        }
    }
}
