/*
 * View-box container with no fields of its own, told apart only by SvgSerializer.ID_VIEW.
 */
package com.telvora.svg;

public class View extends SvgViewBoxContainer {
    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_VIEW;
    }
}
