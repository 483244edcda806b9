/*
 * Reuses PolyLine's points field unchanged and only swaps in SvgSerializer.ID_POLYGON as its id.
 */
package com.telvora.svg;

public class Polygon extends PolyLine {
    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_POLYGON;
    }
}
