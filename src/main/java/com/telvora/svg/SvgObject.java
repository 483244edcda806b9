/*
 * Base node holding links to its SvgRoot document and its SvgContainer parent, with id
 * SvgSerializer.ID_SVG_OBJECT.
 */
package com.telvora.svg;

public class SvgObject implements Team {
    SvgRoot document;
    SvgContainer parent;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SVG_OBJECT;
    }
}
