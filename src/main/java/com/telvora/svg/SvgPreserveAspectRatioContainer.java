/*
 * Conditional container that adds a PreserveAspectRatio setting and reports
 * SvgSerializer.ID_PRESERVE_ASPECT_RATIO_CONTAINER.
 */
package com.telvora.svg;

public class SvgPreserveAspectRatioContainer extends SvgConditionalContainer {
    PreserveAspectRatio preserveAspectRatio;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_PRESERVE_ASPECT_RATIO_CONTAINER;
    }
}
