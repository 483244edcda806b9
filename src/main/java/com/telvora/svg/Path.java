/*
 * path element: its parsed definition and the pathLength value.
 */
package com.telvora.svg;

public class Path extends GraphicsElement {
    PathDefinition definition;
    float pathLength;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_PATH;
    }
}
