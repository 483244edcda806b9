/*
 * Circle element: centre and radius as Length values with units.
 */
package com.telvora.svg;

public class Circle extends GraphicsElement {
    Length cx;
    Length cy;
    Length radius;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_CIRCLE;
    }
}
