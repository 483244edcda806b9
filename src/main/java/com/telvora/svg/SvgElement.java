/*
 * Element-base subtype adding a Box boundingBox, with id SvgSerializer.ID_SVG_ELEMENT.
 */
package com.telvora.svg;

public class SvgElement extends SvgElementBase {
    Box boundingBox;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SVG_ELEMENT;
    }
}
