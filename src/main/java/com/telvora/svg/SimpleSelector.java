/*
 * Entry of a Selector's list: a Combinator and tag set by the constructor, plus attribs and
 * pseudos lists that stay null until assigned; its id is SvgSerializer.ID_SIMPLE_SELECTOR.
 */
package com.telvora.svg;

import java.util.List;

public class SimpleSelector implements Team {
    Combinator combinator;
    String tag;
    List<Attrib> attribs;
    List<String> pseudos;

    SimpleSelector(Combinator combinator, String tag) {
        this.combinator = combinator;
        this.tag = tag;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SIMPLE_SELECTOR;
    }
}
