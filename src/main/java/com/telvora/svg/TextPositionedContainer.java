/*
 * Text container adding lists of x, y, dx and dy Lengths, each null until assigned; its id is
 * SvgSerializer.ID_TEXT_POSITIONED_CONTAINER.
 */
package com.telvora.svg;

import java.util.List;

public class TextPositionedContainer extends TextContainer {
    List<Length> x;
    List<Length> y;
    List<Length> dx;
    List<Length> dy;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_TEXT_POSITIONED_CONTAINER;
    }
}
