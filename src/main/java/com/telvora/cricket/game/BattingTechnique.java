/*
 * Enum of eight batting techniques, each fixed at construction with a resource key string and a
 * scale and offset float pair.
 */
package com.telvora.cricket.game;

/**
 * Defines all batting techniques available in the game
 */
public enum BattingTechnique {

    DEFENSE("batsman_batting_technique_defense", 0.675f, -0.11f),
    EVADE("batsman_batting_technique_evade", 0.54f, -0.14f),
    SQUARE_DRIVE("batsman_batting_technique_squaredrive", 0.52f, -0.13f),
    HOOK("batsman_batting_technique_hook", 0.7f, -0.22f),
    LOFTED_OUT_OF_CREASE("batsman_batting_out_of_crease_to_attempt_lofted_shot", 0.675f, -0.14f),
    LOFTED_STRAIGHT_DRIVE("batsman_batting_technique_lofted_straightdrive", 0.52f, -0.1f),
    LEG_FLICK("batsman_batting_technique_legflick", 0.54f, -0.1f),
    HIT_WICKET("batsman_hit_wicket", 0.82f, -0.14f);

    public final String resourceKey;
    /**
     * Across the constants, scale runs from 0.52 to 0.82 and offset from -0.22 to -0.1, so every
     * offset is negative.
     */
    public final float scale;
    public final float offset;

    BattingTechnique(String resourceKey, float scale, float offset) {
        this.resourceKey = resourceKey;
        this.scale = scale;
        this.offset = offset;
    }
}
