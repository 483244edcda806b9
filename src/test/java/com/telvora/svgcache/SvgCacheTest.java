package com.telvora.svgcache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.app.resources.DrawableRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvgCacheTest {

	@Test
	public void preloadedImageIsSharedAndOthersAreNull() {
		SvgCache cache = SvgCache.getInstance(RuntimeEnvironment.getApplication());
		cache.preload(DrawableRes.batsman);
		SvgImage batsman = cache.getSvg(DrawableRes.batsman);
		assertNotNull(batsman);
		cache.preload(DrawableRes.batsman);
		assertSame(batsman, cache.getSvg(DrawableRes.batsman));
		assertNull(cache.getSvg(DrawableRes.logo));
	}
}
