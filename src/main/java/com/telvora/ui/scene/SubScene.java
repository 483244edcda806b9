/*
 * Scene nested under a parent BaseScene: it shares the parent's activity, engine and settings but
 * owns its own OpenGL scene. switchScene hands the engine between the two scenes and pauses
 * updates on the one not shown. notifySceneComplete reports to an optional listener, using the id
 * given to setCallback.
 */
package com.telvora.ui.scene;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Defines one of possibly multiple children of a BaseScene, and implements the back-link from each child scene to
 * its parent scene.
 */

public abstract class SubScene extends BaseScene
{
    //---------------------------------------
    // DATA
    //---------------------------------------

    private CompletionListener callback = null;
    /**
     * -1 means no callback is set; removeSceneCompleteListener restores it.
     */
    private int callbackId = -1;

    //---------------------------------------
    // FIELDS
    //---------------------------------------

    private final BaseScene parent;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public SubScene(final BaseScene parent, Scene scene)
    {
        // Goes through BaseScene's constructor, which skips sprite sheet loading when the shared
        // registry already exists.
        super(parent.getActivity(), parent.getEngine(), scene, parent.getSettings());

        this.parent = parent;
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    public void setCallback(CompletionListener callback, int callbackId)
    {
        this.callback = callback;
        this.callbackId = callbackId;
    }

    protected void switchScene(boolean showThis)
    {
        // When showThis is true, this scene is shown and the parent paused; when false, the
        // reverse.
        Scene nextScene = showThis ? getScene() : parent.getScene();

        // The incoming scene is resumed before it is set on the engine, and the outgoing one is
        // paused only afterwards.
        nextScene.setIgnoreUpdate(false);

        getEngine().setScene(nextScene);

        nextScene = showThis ? parent.getScene() : getScene();
        nextScene.setIgnoreUpdate(true);
    }

    protected void notifySceneComplete() {
        if (callback != null) {
            // The listener gets callbackId as its resultCode.
            callback.onComplete(callbackId);
        }
    }

    //---------------------------------------
    // ACCESSORS
    //---------------------------------------

    public BaseScene getParent()
    {
        return parent;
    }

    public Scene getParentScene()
    {
        return parent.getScene();
    }

    //---------------------------------------
    // HELPERS
    //---------------------------------------

    public void removeSceneCompleteListener() {
        callback = null;
        callbackId = -1;
    }
}
