/*
 * Element-base subtype that is also an SvgContainer, holding a float offset; its id is
 * SvgSerializer.ID_STOP.
 */
package com.telvora.svg;

public class Stop extends SvgElementBase implements SvgContainer {
    float offset;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_STOP;
    }
}
