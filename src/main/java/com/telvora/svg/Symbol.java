/*
 * View-box container with no fields of its own, told apart only by SvgSerializer.ID_SYMBOL.
 */
package com.telvora.svg;

public class Symbol extends SvgViewBoxContainer {
    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SYMBOL;
    }
}
