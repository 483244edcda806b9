/*
 * mask element: two Boolean unit flags, null when unset, plus the mask region's position and size.
 */
package com.telvora.svg;

public class Mask extends SvgConditionalContainer {
    Boolean maskUnitsAreUser;
    Boolean maskContentUnitsAreUser;
    Length x;
    Length y;
    Length width;
    Length height;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_MASK;
    }
}
