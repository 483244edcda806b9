/*
 * Conditional container subtype with no fields of its own, with id
 * SvgSerializer.ID_TEXT_CONTAINER.
 */
package com.telvora.svg;

public class TextContainer extends SvgConditionalContainer {
    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_TEXT_CONTAINER;
    }
}
