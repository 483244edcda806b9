/*
 * Lists what a delivered ball can meet, each with a start and an end offset. Only the
 * wicket-keeper, wide and bye cases move away from zero.
 */
package com.telvora.cricket.game;

public enum BallContact
{
    BAT(0.0f, 0.0f),
    BATSMAN(0.0f, 0.0f),
    BATSMAN_PADS(0.0f, 0.0f),
    STUMPS(0.0f, 0.0f),
    WICKET_KEEPER(-25.0f, -30.0f),
    WIDE(-55.0f, -80.0f),
    BYE(5.0f, 10.0f);

    public final float startOffset;
    public final float endOffset;
    public final float spanOffset;

    private BallContact(final float startOffset, final float endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // The span is end minus start. For example, WIDE gives -80 - (-55) = -25 and BYE gives 10
        // - 5 = 5.
        this.spanOffset = endOffset - startOffset;
    }
}
