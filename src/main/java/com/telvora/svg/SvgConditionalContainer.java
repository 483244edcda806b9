/*
 * Element that is also an SvgContainer, holding child SvgObjects, the requiredExtensions string
 * and sets of required features, languages, formats and fonts; its id is
 * SvgSerializer.ID_SVG_CONDITIONAL_CONTAINER.
 */
package com.telvora.svg;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SvgConditionalContainer extends SvgElement implements SvgContainer {
    /**
     * The only field created up front; the string and the sets stay null until assigned.
     */
    List<SvgObject> children = new ArrayList<>();
    Set<String> requiredFeatures;
    String requiredExtensions;
    Set<String> systemLanguage;
    Set<String> requiredFormats;
    Set<String> requiredFonts;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SVG_CONDITIONAL_CONTAINER;
    }
}
