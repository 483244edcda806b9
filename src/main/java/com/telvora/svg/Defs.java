/*
 * defs group; adds nothing to Group but its own serializer id.
 */
package com.telvora.svg;

public class Defs extends Group {
    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_DEFS;
    }
}
