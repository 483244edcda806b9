/*
 * Pairs a Selector with a Style, both given to the package-private constructor, and reports
 * SvgSerializer.ID_RULE.
 */
package com.telvora.svg;

public class Rule implements Team {
    Selector selector;
    Style style;

    Rule(Selector selector, Style style) {
        this.selector = selector;
        this.style = style;
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_RULE;
    }
}
