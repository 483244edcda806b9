// Stands in for AndEngine GLES1: holds the pixel formats a bitmap texture can have.
package org.anddev.andengine.opengl.texture.bitmap;

public class BitmapTexture {
	public enum BitmapTextureFormat {
		RGBA_8888,
		RGBA_4444
	}
}
