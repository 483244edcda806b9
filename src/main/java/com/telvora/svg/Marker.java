/*
 * marker element: viewBox container with reference point, size, a units flag and orient stored as
 * a float.
 */
package com.telvora.svg;

public class Marker extends SvgViewBoxContainer {
    boolean markerUnitsAreUser;
    Length refX;
    Length refY;
    Length markerWidth;
    Length markerHeight;
    float orient;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_MARKER;
    }
}
