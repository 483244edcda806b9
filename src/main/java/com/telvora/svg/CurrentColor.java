/*
 * The currentColor paint; getInstance always returns the same shared object, serialized under
 * ID_CURRENT_COLOR.
 */
package com.telvora.svg;

public class CurrentColor extends SvgPaint {
    private static final CurrentColor INSTANCE = new CurrentColor();

    static CurrentColor getInstance() {
        return INSTANCE;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_CURRENT_COLOR;
    }
}
