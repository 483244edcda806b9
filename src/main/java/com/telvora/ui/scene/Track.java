/*
 * Settings for one displayed track: its text or its use of the sheet name, optional secondary
 * text, flip modes, visibility, repeat count, duration and sprite modifiers. Setters change single
 * fields, and the has methods report which optional parts are present. Flip modes use TrackPair's
 * constants and start as FLIP_UNSET.
 */
package com.telvora.ui.scene;

import java.util.ArrayList;
import java.util.List;

public class Track
{
    //---------------------------------------
    // FIELDS
    //---------------------------------------

    protected String text = null;
    /**
     * When true, the track is marked to use the sheet name, and its text may stay null.
     */
    protected boolean usesSheetName = false;
    protected int horizontalFlipMode = TrackPair.FLIP_UNSET;
    protected int verticalFlipMode = TrackPair.FLIP_UNSET;
    protected boolean visible = true;
    protected int repeatCount = 0;
    protected String secondaryText = null;
    protected long duration = 0;
    /**
     * Created on the first addModifier, so it stays null for tracks without modifiers.
     */
    protected List<SpriteModifier> modifiers = null;

    public Track()
    {
    }

    public Track(String text)
    {
        this.text = text;
    }

    public Track(String text, String secondaryText)
    {
        this.text = text;
        this.secondaryText = secondaryText;
    }

    public Track(boolean useSheetName)
    {
        this.usesSheetName = useSheetName;
    }

    public Track(boolean useSheetName, String secondaryText)
    {
        this.usesSheetName = useSheetName;
        this.secondaryText = secondaryText;
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    public void setRepeatCount(int repeatCount)
    {
        // Also sets visibility: a count of 0 or less hides the track, and any positive count shows
        // it. A later setVisible overrides this.
        visible = repeatCount > 0;

        this.repeatCount = repeatCount;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public void addModifier(SpriteModifier modifier)
    {
        // A null modifier is ignored and does not create the list.
        if (modifier != null)
        {
            if (modifiers == null)
                modifiers = new ArrayList();

            modifiers.add(modifier);
        }
    }

    public void setText(String newText)
    {
        text = newText;
    }

    public void setUsesSheetName(boolean useSheetName)
    {
        usesSheetName = useSheetName;
    }

    protected boolean hasText()
    {
        return text != null;
    }

    public void setSecondaryText(String secondaryText)
    {
        this.secondaryText = secondaryText;
    }

    /**
     * After any call the mode is no longer FLIP_UNSET.
     */
    public void setHorizontalFlip(boolean flipped)
    {
        // true gives FLIP_ON, false gives FLIP_OFF.
        horizontalFlipMode = flipped ? TrackPair.FLIP_ON : TrackPair.FLIP_OFF;
    }

    protected boolean hasSecondaryText()
    {
        return secondaryText != null;
    }

    public void setVerticalFlip(boolean flipped)
    {
        verticalFlipMode = flipped ? TrackPair.FLIP_ON : TrackPair.FLIP_OFF;
    }

    protected boolean hasModifiers()
    {
        // False both before any modifier is added and when the list is empty.
        return modifiers != null && modifiers.size() > 0;
    }

    public void setVisible(boolean isVisible)
    {
        visible = isVisible;
    }
}
