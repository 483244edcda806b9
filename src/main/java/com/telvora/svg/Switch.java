/*
 * Group subtype with no fields of its own, told apart only by SvgSerializer.ID_SWITCH.
 */
package com.telvora.svg;

public class Switch extends Group {
    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SWITCH;
    }
}
