/*
 * Text container with an href, a startOffset Length and a TextRoot link, with id
 * SvgSerializer.ID_TEXT_PATH.
 */
package com.telvora.svg;

public class TextPath extends TextContainer {
    String href;
    Length startOffset;
    TextRoot textRoot;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_TEXT_PATH;
    }
}
