/*
 * One immediate change applied to an animated sprite, such as a position or a rotation.
 */
package com.telvora.ui.scene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public interface SpriteModifier
{
    void applyTo(AnimatedSprite sprite);
}
