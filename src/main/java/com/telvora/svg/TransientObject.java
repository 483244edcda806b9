/*
 * Team implementation with no state beyond its id, SvgSerializer.ID_TRANSIENT_OBJECT.
 */
package com.telvora.svg;

public class TransientObject implements Team {
    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_TRANSIENT_OBJECT;
    }
}
