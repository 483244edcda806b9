/*
 * Group subtype adding an href and x, y, width and height Lengths, with id SvgSerializer.ID_USE.
 */
package com.telvora.svg;

public class Use extends Group {
    String href;
    Length x;
    Length y;
    Length width;
    Length height;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_USE;
    }
}
