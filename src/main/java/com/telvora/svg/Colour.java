/*
 * Solid colour paint holding an int value; the shared TRANSPARENT instance holds 0.
 */
package com.telvora.svg;

public class Colour extends SvgPaint {
    int value;

    Colour(int value) {
        this.value = value;
    }

    static final Colour TRANSPARENT = new Colour(0);

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_COLOUR;
    }
}
