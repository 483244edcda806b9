// Stands in for AndEngine GLES1: a rectangle of a texture atlas.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

/**
 * Records a rectangle's place and size in an atlas, together with the buffer that regions copied
 * from it share.
 */
public class TextureRegion {
	protected final BitmapTextureAtlas mTexture;
	protected final int mTexturePositionX;
	protected final int mTexturePositionY;
	protected final int mWidth;
	protected final int mHeight;
	protected final TextureRegionBuffer mTextureBuffer;

	public TextureRegion(final BitmapTextureAtlas pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final TextureRegionBuffer pTextureBuffer) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureBuffer = pTextureBuffer;
	}

	public TextureRegionBuffer getTextureBuffer() {
		return this.mTextureBuffer;
	}
}
