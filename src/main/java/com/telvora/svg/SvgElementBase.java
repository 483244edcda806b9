/*
 * Adds id, spacePreserve, baseStyle, style and classNames to SvgObject, with id
 * SvgSerializer.ID_SVG_ELEMENT_BASE.
 */
package com.telvora.svg;

import java.util.List;

public class SvgElementBase extends SvgObject {
    String id;
    Boolean spacePreserve;
    Style baseStyle;
    Style style;
    List<String> classNames;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SVG_ELEMENT_BASE;
    }
}
