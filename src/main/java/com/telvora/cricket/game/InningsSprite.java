/*
 * Base for sprites that take part in a delivery. Each binds to the layout returned by the scene's
 * getBallAnimator and gets empty lifecycle hooks and zero delay and duration to override. Only
 * computeDuration must be supplied.
 */
package com.telvora.cricket.game;

import android.util.Log;

import com.telvora.ui.scene.AnimatedSpriteEntity;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

public abstract class InningsSprite extends AnimatedSpriteEntity
{
    protected final GameLayoutConfig context;

    public InningsSprite(final String pBaseName, final GameScene pContext) {
        super(pBaseName, pContext);
        // context holds the layout object, not the scene passed in, so subclasses read camera size
        // and scaling from it.
        this.context = pContext.getBallAnimator();
    }

    public InningsSprite(final String pBaseName, final GameScene pContext, final BitmapTextureFormat bitmapTextureFormat) {
        super(pBaseName, pContext, bitmapTextureFormat);
        this.context = pContext.getBallAnimator();
    }
    
    @Override
    public float getDelay() {
        return 0.0f;
    }
    
    public void onDeliveryStart(final PlayerState delivery) {
    }
    
    public abstract float computeDuration(final PlayerState delivery);
    
    public void onBallAdvance(final PlayerState delivery) {
    }
    
    public void onDeliveryEnd(final PlayerState delivery) {
    }
    
    @Override
    public float getDuration() {
        return 0.0f;
    }
    
    /**
     * Logs an error instead of throwing, so a call on a sprite that cannot be a background just
     * does nothing.
     */
    public void setAsSceneBackground() {
        Log.e(tag, "This object cannot be used as a background.");
    }
    
    public void prepareForInning() {
    }
}
