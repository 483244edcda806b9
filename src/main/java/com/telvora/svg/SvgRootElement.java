/*
 * View-box container adding x, y, width, height and a version string, with id
 * SvgSerializer.ID_SVG_ROOT_ELEMENT.
 */
package com.telvora.svg;

public class SvgRootElement extends SvgViewBoxContainer {
    Length x;
    Length y;
    Length width;
    Length height;
    String version;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SVG_ROOT_ELEMENT;
    }
}
