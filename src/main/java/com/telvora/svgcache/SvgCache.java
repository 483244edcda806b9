package com.telvora.svgcache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Parsed SVG images kept by raw resource id, so they are read once.
 */
public class SvgCache {
	private static SvgCache instance;

	private final Context context;
	private final Map<Integer, SvgImage> images = new HashMap<Integer, SvgImage>();

	private SvgCache(Context context) {
		this.context = context;
	}

	public static synchronized SvgCache getInstance(Context context) {
		if (instance == null) {
			instance = new SvgCache(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized void preload(int resourceId) {
		if (!images.containsKey(resourceId)) {
			images.put(resourceId, new SvgImage(context, resourceId));
		}
	}

	/**
	 * Returns null for an image that was not preloaded.
	 */
	public synchronized SvgImage getSvg(int resourceId) {
		return images.get(resourceId);
	}
}
