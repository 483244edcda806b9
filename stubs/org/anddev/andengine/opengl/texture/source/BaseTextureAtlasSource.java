// Stands in for AndEngine GLES1: a source's place in its atlas.
package org.anddev.andengine.opengl.texture.source;

public abstract class BaseTextureAtlasSource {
	protected int mTexturePositionX;
	protected int mTexturePositionY;

	public BaseTextureAtlasSource(final int pTexturePositionX, final int pTexturePositionY) {
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
	}
}
