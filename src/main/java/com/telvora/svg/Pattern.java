/*
 * pattern element: viewBox container with two Boolean unit flags, a transform, tile position and
 * size, and an href to another element.
 */
package com.telvora.svg;

import android.graphics.Matrix;

public class Pattern extends SvgViewBoxContainer {
    Boolean patternUnitsAreUser;
    Boolean patternContentUnitsAreUser;
    Matrix patternTransform;
    Length x;
    Length y;
    Length width;
    Length height;
    String href;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_PATTERN;
    }
}
