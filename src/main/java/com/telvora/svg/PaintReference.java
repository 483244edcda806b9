/*
 * Paint naming another element by href, with a fallback paint used when the reference cannot be.
 */
package com.telvora.svg;

public class PaintReference extends SvgPaint {
    String href;
    SvgPaint fallback;

    PaintReference(String href, SvgPaint fallback) {
        this.href = href;
        this.fallback = fallback;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_PAINT_REFERENCE;
    }
}
