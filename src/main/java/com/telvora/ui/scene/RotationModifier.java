/*
 * Sprite modifier that sets a sprite's rotation to a fixed value chosen at construction.
 */
package com.telvora.ui.scene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class RotationModifier implements SpriteModifier
{
    //---------------------------------------
    // FIELDS
    //---------------------------------------

    private final float rotation;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public RotationModifier(final float rotation)
    {
        this.rotation = rotation;
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    @Override
    public void applyTo(AnimatedSprite sprite)
    {
        // Replaces the current rotation instead of adding to it, so applying it twice leaves the
        // same angle.
        sprite.setRotation(rotation);
    }
}
