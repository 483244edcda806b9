/*
 * Positioned text container with a TextRoot link, with id SvgSerializer.ID_TSPAN.
 */
package com.telvora.svg;

public class TSpan extends TextPositionedContainer {
    TextRoot textRoot;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_TSPAN;
    }
}
