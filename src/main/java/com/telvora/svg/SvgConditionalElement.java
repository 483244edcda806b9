/*
 * Has the same required-features, extensions, language, formats and fonts fields as
 * SvgConditionalContainer, but no child list; its id is SvgSerializer.ID_SVG_CONDITIONAL_ELEMENT.
 */
package com.telvora.svg;

import java.util.Set;

public class SvgConditionalElement extends SvgElement {
    Set<String> requiredFeatures;
    String requiredExtensions;
    Set<String> systemLanguage;
    Set<String> requiredFormats;
    Set<String> requiredFonts;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SVG_CONDITIONAL_ELEMENT;
    }
}
