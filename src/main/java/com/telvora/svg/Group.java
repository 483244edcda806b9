/*
 * Conditional container with its own transform, serialized as ID_GROUP.
 */
package com.telvora.svg;

import android.graphics.Matrix;

public class Group extends SvgConditionalContainer {
    Matrix transform;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_GROUP;
    }
}
