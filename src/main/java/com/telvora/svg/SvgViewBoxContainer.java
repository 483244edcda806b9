/*
 * Aspect-ratio container adding a Box viewBox, with id SvgSerializer.ID_VIEW_BOX_CONTAINER.
 */
package com.telvora.svg;

public class SvgViewBoxContainer extends SvgPreserveAspectRatioContainer {
    Box viewBox;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_VIEW_BOX_CONTAINER;
    }
}
