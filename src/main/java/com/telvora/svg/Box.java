/*
 * Rectangle given by its minimum corner and size, like an SVG viewBox; serialized under ID_BOX.
 */
package com.telvora.svg;

public class Box implements Team {
    float minX;
    float minY;
    float width;
    float height;

    Box(float minX, float minY, float width, float height) {
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_BOX;
    }
}
