/*
 * Runnable that Effect.playDelayed posts so the named sound plays later through its owner.
 */
package com.telvora.ui.scene;

class DelayedPlay implements Runnable
{
    final Effect owner;
    private String soundName;

    public DelayedPlay(Effect owner, String soundName)
    {
        this.owner = owner;
        this.soundName = soundName;
    }

    @Override
    public void run()
    {
        // playSound checks the sound setting again, so turning sound off during the delay
        // suppresses the sound.
        owner.playSound(soundName);
    }
}
