/*
 * image element: href source, position and size as lengths, inherited aspect-ratio handling, and a
 * transform.
 */
package com.telvora.svg;

import android.graphics.Matrix;

public class Image extends SvgPreserveAspectRatioContainer {
    String href;
    Length x;
    Length y;
    Length width;
    Length height;
    Matrix transform;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_IMAGE;
    }
}
