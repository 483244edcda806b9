package com.telvora.ui.scene;

/**
 * Defines the interface by which Scenes can access the Game Settings specified by the user.
 */

public interface GameSettings
{
    /**
     * Checked before each sound is played or scheduled.
     */
    boolean isSoundEnabled();

    boolean isVibrationEnabled();

    boolean isShowSkillsEnabled();
}
