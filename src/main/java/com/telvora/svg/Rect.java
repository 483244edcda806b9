/*
 * Graphics element holding x, y, width, height, rx and ry as Lengths, with id
 * SvgSerializer.ID_RECT.
 */
package com.telvora.svg;

public class Rect extends GraphicsElement {
    Length x;
    Length y;
    Length width;
    Length height;
    Length rx;
    Length ry;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_RECT;
    }
}
