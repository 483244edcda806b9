/*
 * Base of the gradients: a child list starting empty, a Boolean units flag null when unset, a
 * transform and an href.
 */
package com.telvora.svg;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class GradientElement extends SvgElementBase implements SvgContainer {
    List<SvgObject> children = new ArrayList<>();
    Boolean gradientUnitsAreUser;
    Matrix gradientTransform;
    String href;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_GRADIENT_ELEMENT;
    }
}
