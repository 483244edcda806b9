/*
 * Texture atlas source that renders an SVG resource to a bitmap through a set of color mappings.
 * The bitmap is made lazily in onLoadBitmap. That method reuses the image SvgCache holds for the
 * resource id when there is one, and otherwise builds a new SvgImage. Width and height are
 * reported to the atlas as given, and deepCopy keeps the atlas position.
 */
package com.telvora.ui.scene;

import android.content.Context;
import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.source.BaseTextureAtlasSource;

import com.telvora.config.ColorMap;
import com.telvora.svgcache.SvgCache;
import com.telvora.svgcache.SvgImage;

/**
 * Adds color mapping to the original class.
 */

public class ColorMappedSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource
{
    private final Context context;
    private final int resourceId;
    private final int width;
    private final int height;
    private final ColorMap[] colorMap;

    /**
     * texturePositionX and texturePositionY are the source's place inside the atlas and go to the
     * base class; width and height are the bitmap size.
     */
    public ColorMappedSource(final Context context, final int resourceId, final int texturePositionX, final int texturePositionY, final int width, final int height, final ColorMap... colorMap)
    {
        super(texturePositionX, texturePositionY);

        this.context = context;
        this.resourceId = resourceId;
        this.width = width;
        this.height = height;
        this.colorMap = colorMap;
    }

    public ColorMappedSource(final Context context, final int resourceId, final int width, final int height, final ColorMap... colorMap)
    {
        // Starts the source at atlas position (0, 0).
        this(context, resourceId, 0, 0, width, height, colorMap);
    }

    @Override
    public ColorMappedSource deepCopy()
    {
        return new ColorMappedSource(context, resourceId, mTexturePositionX, mTexturePositionY, width, height, colorMap);
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig)
    {
        // Both sides must be positive to force a size; for example, 64 by 0 counts as no explicit
        // size.
        final boolean explicitSize = width > 0 && height > 0;

        SvgImage image = SvgCache.getInstance(context).getSvg(resourceId);

        // With no cached image, a new one is built: sized when explicitSize holds, otherwise with
        // the constructor that takes no size.
        if (image == null)
            image = explicitSize ? new SvgImage(context, resourceId, width, height, false, pBitmapConfig) : new SvgImage(context, resourceId, pBitmapConfig);
        else if (explicitSize)
        {
            // The cached image is shared, so resizing and reconfiguring it here changes it for any
            // later user of the same resource id.
            image.setSize(width, height, false);

            image.setConfig(pBitmapConfig);
        }

        // Without explicitSize, a cached image renders with whatever size and config it last had.
        return image.renderBitmap(colorMap);
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "( resourceId=" + resourceId + ", colorMap=" + colorMap + ")";
    }
}
