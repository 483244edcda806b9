/*
 * A number with its unit, serialized as ID_LENGTH; the unit decides how the value is read.
 */
package com.telvora.svg;

public class Length implements Team {
    float value;
    Unit unit;

    Length(float value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_LENGTH;
    }
}
