/*
 * Graphics element that stores a float array of points and reports SvgSerializer.ID_POLY_LINE as
 * its serializable id.
 */
package com.telvora.svg;

public class PolyLine extends GraphicsElement {
    float[] points;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_POLY_LINE;
    }
}
