/*
 * A list of SimpleSelectors plus int size and specificity fields, with id
 * SvgSerializer.ID_SELECTOR.
 */
package com.telvora.svg;

import java.util.List;

public class Selector implements Team {
    List<SimpleSelector> simpleSelectors;
    int size;
    int specificity;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SELECTOR;
    }
}
