/*
 * One CSS attribute selector test: attribute name, match operator and value, serialized under
 * ID_ATTRIB.
 */
package com.telvora.svg;

public class Attrib implements Team {
    String name;
    AttribOp operation;
    String value;

    Attrib(String name, AttribOp operation, String value) {
        this.name = name;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_ATTRIB;
    }
}
