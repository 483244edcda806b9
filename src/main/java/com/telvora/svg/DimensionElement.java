/*
 * Conditional container with width and height lengths, serialized as ID_DIMENSION_ELEMENT.
 */
package com.telvora.svg;

public class DimensionElement extends SvgConditionalContainer {
    Length width;
    Length height;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_DIMENSION_ELEMENT;
    }
}
