/*
 * Positioned text container that is itself a TextRoot and adds an android Matrix transform.
 */
package com.telvora.svg;

import android.graphics.Matrix;

public class Text extends TextPositionedContainer implements TextRoot {
    Matrix transform;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_TEXT;
    }
}
