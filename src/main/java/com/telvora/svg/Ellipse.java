/*
 * Ellipse element: centre cx, cy and radii rx, ry as Length values.
 */
package com.telvora.svg;

public class Ellipse extends GraphicsElement {
    Length cx;
    Length cy;
    Length rx;
    Length ry;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_ELLIPSE;
    }
}
