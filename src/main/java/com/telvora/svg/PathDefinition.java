/*
 * Parsed path data: command bytes alongside one flat coordinate array, plus the shortCoords flag
 * stored with them; serialized as ID_PATH_DEFINITION.
 */
package com.telvora.svg;

public class PathDefinition implements Team {
    byte[] commands;
    float[] coords;
    boolean shortCoords;

    PathDefinition(byte[] commands, float[] coords, boolean shortCoords) {
        this.commands = commands;
        this.coords = coords;
        this.shortCoords = shortCoords;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_PATH_DEFINITION;
    }
}
