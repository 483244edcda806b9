/*
 * Eleven shot directions, each a band of degrees from startAngle to endAngle, with the int
 * arguments widened to float.
 */
package com.telvora.cricket.game;

public enum ShotDirection {

    LATE_CUT(95, 125),
    CUT(125, 165),
    SQUARE_CUT(165, 182),
    SQUARE_DRIVE(182, 192),
    COVER_DRIVE(192, 225),
    OFF_DRIVE(225, 260),
    STRAIGHT_DRIVE(260, 282),
    ON_DRIVE(282, 320),
    PULL(320, 360),
    HOOK(0, 45),
    LEG_GLANCE(45, 65);

    // Angular range of the shot in degrees
    public final float startAngle;
    public final float endAngle;
    public final float arcWidth;

    ShotDirection(float startAngle, float endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        // Width is end minus start, e.g. LATE_CUT gives 125 - 95 = 30. Every constant yields a
        // positive width.
        this.arcWidth = endAngle - startAngle;
    }
}
