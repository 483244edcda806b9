/*
 * Four lengths kept in top, right, bottom, left order, the same order the constructor takes them;
 * serialized as ID_LENGTH_BOX.
 */
package com.telvora.svg;

public class LengthBox implements Team {
    Length top;
    Length right;
    Length bottom;
    Length left;

    LengthBox(Length top, Length right, Length bottom, Length left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_LENGTH_BOX;
    }
}
