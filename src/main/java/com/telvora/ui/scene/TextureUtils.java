package com.telvora.ui.scene;

import android.os.Build;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

/**
 * Utility methods for handling textures.
 */

public class TextureUtils
{
    /**
     * Returns the next power-of-2 that is greater than or equal to the specified value.
     * If the value is already a power of 2, returns that power of 2.
     */
    public static int nextPowerOfTwo(final int value)
    {
        // A value of 1 or less yields 1. For example, 100 gives 128 and 128 stays 128.
        int powerOf2 = 1;

        while (powerOf2 < value)
        {
            powerOf2 = powerOf2 << 1;
        }

        return powerOf2;
    }

    /**
     * Returns RGBA_8888 on API level 18 and above, RGBA_4444 otherwise.
     */
    public static BitmapTextureFormat getTextureFormat()
    {
        return Build.VERSION.SDK_INT >= 18 ? BitmapTextureFormat.RGBA_8888 : BitmapTextureFormat.RGBA_4444;
    }
}
