/*
 * Enum with a single constant, meaning no shot hint was given.
 */
package com.telvora.ui.scene;

public enum ShotHint
{
    NO_SHOT_HINT_SPECIFIED
}
