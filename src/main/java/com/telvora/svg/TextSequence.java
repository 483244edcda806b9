/*
 * Node holding a text string set by the constructor and a TextRoot link that the constructor
 * leaves null; its id is SvgSerializer.ID_TEXT_SEQUENCE.
 */
package com.telvora.svg;

public class TextSequence extends SvgObject {
    String text;
    TextRoot textRoot;

    TextSequence(String text) {
        this.text = text;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_TEXT_SEQUENCE;
    }
}
