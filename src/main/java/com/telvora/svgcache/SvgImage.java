/*
 * Reads a raw resource into a UTF-8 string once, keeps that source, and parses it into an
 * androidsvg SVG. Text substitution rebuilds the SVG from the kept source. Colour mappings are
 * held in a ColorMap and applied only at render time as generated CSS, so they need no reparse.
 * renderBitmap works out the pixel size from the stored width and height and the document box,
 * scales a Canvas to fit, and draws with the merged colours. Every drawable and bitmap getter goes
 * through it, and size, aspect and config can change between renders.
 */
package com.telvora.svgcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.telvora.config.ColorMap;
import com.telvora.config.ColorMapping;
import com.telvora.config.TextMap;
import com.telvora.config.TextMapping;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * An SVG from res/raw, recoloured by name (element id or class) and rendered at a requested size.
 * A width or height below 1 is taken from the document, keeping its aspect ratio.
 */
public class SvgImage {
	private final Context context;
	/**
	 * Unmodified resource text. Each addTextMap call substitutes into this rather than into an
	 * earlier result, reapplying all accumulated mappings.
	 */
	private final String source;
	/**
	 * Reassigned by addTextMap, so renders after that call draw the substituted text.
	 */
	private SVG svg;
	private int width;
	private int height;
	/**
	 * When true, renderBitmap uses one uniform scale and centres the drawing; when false, x and y
	 * stretch independently to fill the bitmap.
	 */
	private boolean keepAspect;
	private Bitmap.Config config;
	/**
	 * This image's own colour mappings, merged into every render after any maps the caller passes.
	 */
	private final ColorMap colors = new ColorMap();
	/**
	 * Accumulates text mappings across addTextMap calls.
	 */
	private final TextMap texts = new TextMap();

	/**
	 * Keeps the document's own size (-1, -1) with aspect kept, and renders to ARGB_8888.
	 */
	public SvgImage(Context context, int resourceId) {
		this(context, resourceId, -1, -1, true);
	}

	public SvgImage(Context context, int resourceId, Bitmap.Config config) {
		this(context, resourceId, -1, -1, true, config);
	}

	/**
	 * Defaults the bitmap config to ARGB_8888.
	 */
	public SvgImage(Context context, int resourceId, int width, int height, boolean keepAspect) {
		this(context, resourceId, width, height, keepAspect, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Reads and parses eagerly, so a missing resource or malformed SVG fails here with
	 * IllegalStateException rather than at render time.
	 */
	public SvgImage(Context context, int resourceId, int width, int height, boolean keepAspect, Bitmap.Config config) {
		this.context = context;
		this.source = readRaw(context, resourceId);
		this.svg = parse(source);
		setSize(width, height, keepAspect);
		setConfig(config);
	}

	/**
	 * Copies the resource into memory in 4 KB chunks and decodes it as UTF-8. Any IOException is
	 * rethrown unchecked with the resource id in the message.
	 */
	private static String readRaw(Context context, int resourceId) {
		try {
			InputStream in = context.getResources().openRawResource(resourceId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read SVG resource " + resourceId, e);
		}
	}

	/**
	 * Wraps the checked SVGParseException in IllegalStateException, so the constructor and
	 * addTextMap need no throws clause.
	 */
	private static SVG parse(String text) {
		try {
			return SVG.getFromString(text);
		} catch (SVGParseException e) {
			throw new IllegalStateException("Cannot parse SVG", e);
		}
	}

	/**
	 * Only stores the values; nothing is drawn until renderBitmap runs.
	 */
	public void setSize(int width, int height, boolean keepAspect) {
		this.width = width;
		this.height = height;
		this.keepAspect = keepAspect;
	}

	public void setConfig(Bitmap.Config config) {
		this.config = config;
	}

	/**
	 * Takes effect on the next render with no reparse, because colours are applied as CSS.
	 */
	public void addColorMapping(ColorMapping mapping) {
		colors.addMapping(mapping);
	}

	public void addColorMap(ColorMap styles) {
		// Merges all of the given map's mappings into this image's own map, passing the same
		// mergeFrom flag that renderBitmap uses.
		colors.mergeFrom(styles, true);
	}

	/**
	 * Each text element whose whole content equals a key gets the mapped text instead.
	 */
	public void addTextMap(TextMap styleSets) {
		// Merges first, so the rebuild below applies the mappings from earlier calls as well as
		// the new ones.
		texts.mergeFrom(styleSets, true);
		// Within one pass, replacements run in getMappings order, so a replacement text equal to a
		// later mapping's key is replaced again.
		String text = source;
		for (TextMapping mapping : (Collection<TextMapping>) texts.getMappings()) {
			// Matches only content that sits directly between '>' and '<'. For example, key SCORE
			// matches <text>SCORE</text> but not <text> SCORE</text> or text split by a tspan. The
			// key is used raw; only the replacement is escaped.
			text = text.replace(">" + mapping.getKey() + "<", ">" + escape(mapping.getText()) + "<");
		}
		// If the substituted markup no longer parses, this throws and svg stays as it was, though
		// texts keeps the merged mappings.
		svg = parse(text);
	}

	/**
	 * Escapes '&' before '<' so the '&' of a produced '&lt;' is not escaped twice; for example,
	 * A&<B becomes A&amp;&lt;B.
	 */
	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}

	/**
	 * Returns a box at 0,0 sized by the document width and height, or by the viewBox size when
	 * either is not positive. For example, an unset width with viewBox 0 0 48 24 gives 48 by 24.
	 */
	private RectF documentBox() {
		RectF viewBox = svg.getDocumentViewBox();
		float docWidth = svg.getDocumentWidth();
		float docHeight = svg.getDocumentHeight();
		if (docWidth <= 0 || docHeight <= 0) {
			docWidth = viewBox.width();
			docHeight = viewBox.height();
		}
		return new RectF(0, 0, docWidth, docHeight);
	}

	/**
	 * The image's own mappings are applied after the given maps, so they win on equal names.
	 */
	public Bitmap renderBitmap(ColorMap... maps) {
		RectF doc = documentBox();
		// Uses the stored width if positive, else derives it from the stored height and the
		// document ratio, else takes the document width. For example, a 48 by 24 document with
		// width -1 and height 100 gives w = round(100 * 48 / 24) = 200.
		int w = width > 0 ? width : (height > 0 ? Math.round(height * doc.width() / doc.height()) : Math.round(doc.width()));
		// Uses the stored height if positive, else scales w by the document ratio. For example,
		// width 30 on a 48 by 24 document gives h = round(30 * 24 / 48) = 15.
		int h = height > 0 ? height : Math.round(w * doc.height() / doc.width());
		// Maps document units to pixels per axis. The two factors differ when both sizes are set
		// with a ratio unlike the document's, or slightly through rounding.
		float scaleX = w / doc.width();
		float scaleY = h / doc.height();
		// Clamped to at least 1 by 1 because createBitmap rejects zero or negative sizes; the
		// scales above still use the unclamped w and h.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), config);
		Canvas canvas = new Canvas(bitmap);
		// The smaller factor fits the whole document, and the translate centres the leftover
		// space. For example, a 48 by 24 document in 100 by 100 gives scale min(2.083, 4.167) =
		// 2.083, drawing 100 by 50 offset by (0, 25).
		if (keepAspect) {
			float scale = Math.min(scaleX, scaleY);
			canvas.translate((w - doc.width() * scale) / 2, (h - doc.height() * scale) / 2);
			scaleX = scale;
			scaleY = scale;
		}
		// Applied after the translate, so the centring offset is in pixels and is not itself
		// scaled.
		canvas.scale(scaleX, scaleY);

		// Built fresh on every call, so maps passed to one render do not carry over to later ones.
		ColorMap all = new ColorMap();
		for (ColorMap map : maps) {
			all.mergeFrom(map, true);
		}
		all.mergeFrom(colors, true);
		StringBuilder css = new StringBuilder();
		for (ColorMapping mapping : (Collection<ColorMapping>) all.getMappings()) {
			String n = mapping.getName();
			// Each name targets an element id and a class, plus all their descendants, and sets
			// fill only. The mask drops alpha, so colour 0x80FF8800 gives fill:#ff8800.
			css.append(String.format("#%s,#%s *,.%s,.%s *{fill:#%06x}", n, n, n, n, mapping.getColor() & 0xffffff));
		}
		// The viewport is in document units, matching the canvas scale set above, so the document
		// box maps onto the scaled canvas.
		RenderOptions options = RenderOptions.create().viewPort(0, 0, doc.width(), doc.height());
		// With no mappings, no CSS is set and the document's own colours stay as they are.
		if (css.length() > 0) {
			options.css(css.toString());
		}
		// Draws into a new bitmap on every call; nothing is cached between renders.
		svg.renderToCanvas(canvas, options);
		return bitmap;
	}

	/**
	 * Passing the context's resources gives the drawable their display density.
	 */
	public Drawable renderDrawable(ColorMap... maps) {
		return new BitmapDrawable(context.getResources(), renderBitmap(maps));
	}

	/**
	 * createDrawable and toDrawable are the same call: each renders again with only this image's
	 * own colours rather than reusing a bitmap.
	 */
	public Drawable createDrawable() {
		return renderDrawable();
	}

	public Bitmap toBitmap() {
		return renderBitmap();
	}

	public Drawable toDrawable() {
		return renderDrawable();
	}
}
