/*
 * Gradient element with the Length fields cx, cy, radius, fx and fy, reporting
 * SvgSerializer.ID_RADIAL_GRADIENT.
 */
package com.telvora.svg;

public class RadialGradient extends GradientElement {
    Length cx;
    Length cy;
    Length radius;
    Length fx;
    Length fy;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_RADIAL_GRADIENT;
    }
}
