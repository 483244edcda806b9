/*
 * Renders the preloaded umpire drawable into a 64 × 32 tile with two colour replacements and
 * samples three pixels. The samples show that the picture is stretched on each axis independently
 * and that each named part takes its mapped colour. Native graphics mode is needed so that
 * getPixel returns real rendered pixels.
 */
package com.telvora.ui.scene;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.app.resources.DrawableRes;
import com.telvora.config.ColorMap;
import com.telvora.svgcache.SvgCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorMappedSourceTest {

	@Test
	public void preloadedSheetIsStretchedToTheTileAndRecoloured() {
		Context context = RuntimeEnvironment.getApplication();
		// The drawable is put into the cache before the source is built from it.
		SvgCache.getInstance(context).preload(DrawableRes.umpire);
		ColorMap umpire = new ColorMap();
		umpire.addColor("shirt", 0xff112233);
		umpire.addColor("hat", 0xff445566);

		Bitmap tile = new ColorMappedSource(context, DrawableRes.umpire, 64, 32, umpire).onLoadBitmap(Bitmap.Config.ARGB_8888);

		// umpire.svg is 100 x 100: the hat fills y 0..20, the shirt y 20..100, both x 20..80.
		assertEquals(64, tile.getWidth());
		assertEquals(32, tile.getHeight());
		// The source's 100 units scale to 0.64 across and 0.32 down. The hat then covers y 0 to
		// 6.4, the shirt 6.4 to 32, and both cover x 12.8 to 51.2. So (32, 3) is hat, (32, 20) is
		// shirt, and (3, 20) lies outside the figure and is fully transparent.
		assertEquals(0xff445566, tile.getPixel(32, 3));
		assertEquals(0xff112233, tile.getPixel(32, 20));
		assertEquals(0, tile.getPixel(3, 20));
	}
}
