/*
 * Shared asset paths, plus a scale in steps of 25 where FULL is 100, inherited by the scenes and
 * effects that implement this interface.
 */
package com.telvora.ui.scene;

public interface GameConstants
{
    //----------------------------------
    // PATHS
    //----------------------------------

    String GFX_BASE_PATH = "gfx/";
    /**
     * Resolves to gfx/sprite_sheet_data.json, which BaseScene reads on first construction.
     */
    String SPRITE_SHEET_DATA_PATH = GFX_BASE_PATH + "sprite_sheet_data.json";
    String GFX_PATH = "gfx/";
    /**
     * Base path that Effect sets before loading sounds.
     */
    String SOUND_PATH = "mfx/";


    //----------------------------------
    // QUARTERS
    //----------------------------------

    int ZERO = 0;
    int QUARTER = 25;
    int HALF = 50;
    int THREE_QUARTERS = 75;
    int FULL = 100;
    int FULL_PLUS_QUARTER = 125;
    int FULL_PLUS_HALF = 150;
}
