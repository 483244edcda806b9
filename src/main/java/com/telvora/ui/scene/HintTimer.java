/*
 * Delayed callback that reports a timer id back to its owning scene. The scene resets it for each
 * shot, and callers raise its remaining time. notifyWhenComplete posts it on BaseScene's UI
 * handler, so run calls onTimerFired with the current id.
 */
package com.telvora.ui.scene;

public class HintTimer implements Runnable
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    private static final long BASE_DELAY_MS = 500;

    //---------------------------------------
    // FIELDS
    //---------------------------------------

    private int timerId = 0;
    /**
     * In seconds; only extendRemaining raises it, and resetFor sets it back to zero.
     */
    private float remaining = 0;
    final BaseScene owner;

    public HintTimer(final BaseScene owner, final int timerId)
    {
        this.owner = owner;
        this.timerId = timerId;
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    public float getRemaining()
    {
        return remaining;
    }

    public HintTimer resetFor(final int newTimerId)
    {
        timerId = newTimerId;
        remaining = 0;

        return this;
    }

    public void extendRemaining(final float additionalTime)
    {
        // Keeps the maximum, not a sum: extending by 0.8 and then by 0.5 leaves 0.8.
        if (remaining < additionalTime)
            remaining = additionalTime;
    }

    public void notifyWhenComplete()
    {
        // The delay is 500 ms plus the remaining time; with 1.2 seconds remaining, it fires after
        // 1700 ms. Each call posts again, so two calls fire twice.
        BaseScene.uiHandler.postDelayed(this, BASE_DELAY_MS + (long) (remaining * 1000));
    }

    @Override
    public void run()
    {
        // timerId is read when run executes, so a resetFor before firing changes the id reported.
        owner.onTimerFired(timerId);
    }
}
