/*
 * Pairs an Alignment with a Scale. Both are set through the package-private constructor and read
 * through the getters, and the id is SvgSerializer.ID_PRESERVE_ASPECT_RATIO.
 */
package com.telvora.svg;

public class PreserveAspectRatio implements Team {
    Alignment alignment;
    Scale scale;

    PreserveAspectRatio(Alignment alignment, Scale scale) {
        this.alignment = alignment;
        this.scale = scale;
    }

    Alignment getAlignment() {
        return alignment;
    }

    Scale getScale() {
        return scale;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_PRESERVE_ASPECT_RATIO;
    }
}
