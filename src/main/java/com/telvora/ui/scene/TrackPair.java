/*
 * Pair of primary and secondary tracks built together, with setters that apply one value to each.
 * Both tracks always exist; the constructors only decide which text, sub text and sheet-name flag
 * each starts with. Also defines the three flip-mode values that Track uses.
 */
package com.telvora.ui.scene;

public class TrackPair
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    protected static final int FLIP_UNSET = 0;
    /**
     * Together with FLIP_UNSET (0), these are the only values the flip fields hold.
     */
    protected static final int FLIP_ON = 1;
    protected static final int FLIP_OFF = 2;

    //---------------------------------------
    // FIELDS
    //---------------------------------------

    protected final Track primary;
    protected final Track secondary;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public TrackPair()
    {
        // Both tracks start with no text.
        primary = new Track();
        secondary = new Track();
    }

    public TrackPair(String primaryText)
    {
        primary = new Track(primaryText);
        secondary = new Track();
    }

    public TrackPair(String primaryText, String secondaryText)
    {
        primary = new Track(primaryText);
        // The second string is the secondary track's main text, not a sub text.
        secondary = new Track(secondaryText);
    }

    public TrackPair(String primaryText, String secondaryText, String primarySubText, String secondarySubText)
    {
        primary = new Track(primaryText, primarySubText);
        // Each sub text goes to that track's secondaryText.
        secondary = new Track(secondaryText, secondarySubText);
    }

    /**
     * The secondary track may use the sheet name instead of text.
     */
    public TrackPair(String primaryText, boolean secondaryUsesSheetName)
    {
        primary = new Track(primaryText);
        // The secondary track gets no text, only the sheet-name flag.
        secondary = new Track(secondaryUsesSheetName);
    }

    public TrackPair(String primaryText, boolean secondaryUsesSheetName, String primarySubText, String secondarySubText)
    {
        primary = new Track(primaryText, primarySubText);
        // Like the two-argument form, but each track also gets its sub text.
        secondary = new Track(secondaryUsesSheetName, secondarySubText);
    }


    //---------------------------------------
    // ACCESSORS
    //---------------------------------------

    public Track getPrimary()
    {
        return primary;
    }

    public Track getSecondary()
    {
        return secondary;
    }

    public void setVisible(boolean primaryVisible, boolean secondaryVisible)
    {
        // Direct setters; a later setRepeatCount on either track can change its visibility again.
        primary.setVisible(primaryVisible);
        secondary.setVisible(secondaryVisible);
    }

    /**
     * true gives FLIP_ON and false gives FLIP_OFF. FLIP_UNSET remains only until the first
     * call.
     */
    public void setHorizontalFlips(boolean primaryFlipped, boolean secondaryFlipped)
    {
        primary.setHorizontalFlip(primaryFlipped);
        secondary.setHorizontalFlip(secondaryFlipped);
    }

    /**
     * Same mapping as setHorizontalFlips, applied to the vertical flip modes.
     */
    public void setVerticalFlips(boolean primaryFlipped, boolean secondaryFlipped)
    {
        primary.setVerticalFlip(primaryFlipped);
        secondary.setVerticalFlip(secondaryFlipped);
    }
}
