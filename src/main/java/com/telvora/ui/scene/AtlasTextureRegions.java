/*
 * Creates texture regions whose bitmaps come from a ColorMappedSource, so a resource is drawn
 * through the given color mappings before it is placed in the atlas. Both methods build the source
 * at atlas position (0, 0) and let the library factory place it at textureX, textureY. The tiled
 * variant also splits the region into tileColumns by tileRows tiles.
 */
package com.telvora.ui.scene;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import com.telvora.config.ColorMap;

/**
 * Adds color mapping to the original class.
 */

public class AtlasTextureRegions extends BitmapTextureAtlasTextureRegionFactory
{
    /**
     * width and height become the size the source reports. When either is zero or negative,
     * ColorMappedSource.onLoadBitmap skips the explicit resize.
     */
    public static TextureRegion createTextureRegion(final BitmapTextureAtlas texture, final Context context, final int resourceId, final int width, final int height, final int textureX, final int textureY, ColorMap... colorMap)
    {
        final ColorMappedSource source = new ColorMappedSource(context, resourceId, width, height, colorMap);

        return BitmapTextureAtlasTextureRegionFactory.createFromSource(texture, source, textureX, textureY);
    }

    public static TiledTextureRegion createTiledTextureRegion(final BitmapTextureAtlas texture, final Context context, final int resourceId, final int width, final int height, final int textureX, final int textureY, final int tileColumns, final int tileRows, ColorMap... colorMap)
    {
        final ColorMappedSource source = new ColorMappedSource(context, resourceId, width, height, colorMap);

        return BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(texture, source, textureX, textureY, tileColumns, tileRows);
    }
}
