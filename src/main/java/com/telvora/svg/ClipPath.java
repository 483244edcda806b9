/*
 * clipPath group; its units flag is a Boolean, so null means unset.
 */
package com.telvora.svg;

public class ClipPath extends Group {
    Boolean clipPathUnitsAreUser;

    @Override
    public int getSerializableId() {
        return SvgSerializer.ID_CLIP_PATH;
    }
}
