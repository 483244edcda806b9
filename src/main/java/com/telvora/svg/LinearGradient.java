/*
 * Linear gradient: the gradient base plus its start and end points.
 */
package com.telvora.svg;

public class LinearGradient extends GradientElement {
    Length x1;
    Length y1;
    Length x2;
    Length y2;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_LINEAR_GRADIENT;
    }
}
