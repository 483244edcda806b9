/*
 * Text container holding an href and a TextRoot link, with id SvgSerializer.ID_TREF.
 */
package com.telvora.svg;

public class TRef extends TextContainer {
    String href;
    TextRoot textRoot;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_TREF;
    }
}
