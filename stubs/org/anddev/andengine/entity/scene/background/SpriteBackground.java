// Stands in for AndEngine GLES1: a sprite drawn behind the scene.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class SpriteBackground {
	private final AnimatedSprite mSprite;

	public SpriteBackground(final AnimatedSprite pSprite) {
		this.mSprite = pSprite;
	}

	public AnimatedSprite getSprite() {
		return this.mSprite;
	}
}
