/*
 * Top-level document holding the root element, title, desc, a css Ruleset, transient data, a
 * render DPI that defaults to 96, and the text sequences registered so far.
 */
package com.telvora.svg;

import java.util.ArrayList;
import java.util.List;

public class SvgRoot implements Team {
    SvgRootElement rootElement;
    String title;
    String desc;
    TransientData transientData;
    float renderDpi = 96;
    Ruleset cssRules;
    List<TextSequence> textSequences = new ArrayList<>();

    /**
     * Appends with no duplicate or null check, so the same sequence can be registered twice.
     */
    void registerTextSequence(TextSequence sequence) {
        textSequences.add(sequence);
    }

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_SVG_ROOT;
    }
}
