/*
 * Sprite modifier that moves a sprite to a fixed position chosen at construction.
 */
package com.telvora.ui.scene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class PositionModifier implements SpriteModifier
{
    //---------------------------------------
    // FIELDS
    //---------------------------------------

    private final float x;
    private final float y;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public PositionModifier(final float x, final float y)
    {
        this.x = x;
        this.y = y;
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    @Override
    public void applyTo(AnimatedSprite sprite)
    {
        // Absolute placement: the sprite's earlier position is replaced, not offset, and every
        // application sets the same coordinates.
        sprite.setPosition(x, y);
    }
}
