/*
 * Gives each animation resource a second name by copying the R.anim id of the same name into a
 * static final int, so callers can refer to AnimResources instead of R. No method reads or
 * combines these fields. Each value is a resource id rather than an animation, and must be loaded
 * through Android's animation APIs, for example AnimationUtils.loadAnimation with a Context.
 */
package com.app.resources;

/**
 * Store all the resources related to the Animation
 */

final public class AnimResources {

    static public final int rotate = R.anim.rotate;
    static public final int hamburger_close = R.anim.hamburger_close;
    static public final int hamburger_open = R.anim.hamburger_open;
    static public final int translate_left_to_right = R.anim.translate_left_to_right;
    static public final int slide_in_left = R.anim.slide_in_left;
    static public final int slide_out_left = R.anim.slide_out_left;
    static public final int slide_up_in = R.anim.slide_up_in;
    static public final int rack = R.anim.rack;
    static public final int alpha_and_rotate = R.anim.alpha_and_rotate;
    /**
     * The six grow entries cover the top, the bottom and the four corner-to-corner diagonals.
     * Renaming or deleting any of these XML files removes its R.anim field, and this line then
     * stops compiling.
     */
    static public final int grow_from_top = R.anim.grow_from_top;
    static public final int grow_from_topleft_to_bottomright = R.anim.grow_from_topleft_to_bottomright;
    static public final int grow_from_topright_to_bottomleft = R.anim.grow_from_topright_to_bottomleft;
    static public final int grow_from_bottomleft_to_topright = R.anim.grow_from_bottomleft_to_topright;
    static public final int grow_from_bottomright_to_topleft = R.anim.grow_from_bottomright_to_topleft;
    static public final int grow_from_bottom = R.anim.grow_from_bottom;
    /**
     * Shrink has the same six directions as grow, plus two with no direction, shrink and
     * shrink_completely, so the two sets do not pair one-to-one.
     */
    static public final int shrink_completely = R.anim.shrink_completely;
    static public final int shrink = R.anim.shrink;
    static public final int shrink_from_top = R.anim.shrink_from_top;
    static public final int shrink_from_topleft_to_bottomright = R.anim.shrink_from_topleft_to_bottomright;
    static public final int shrink_from_topright_to_bottomleft = R.anim.shrink_from_topright_to_bottomleft;
    static public final int shrink_from_bottomleft_to_topright = R.anim.shrink_from_bottomleft_to_topright;
    static public final int shrink_from_bottomright_to_topleft = R.anim.shrink_from_bottomright_to_topleft;
    static public final int shrink_from_bottom = R.anim.shrink_from_bottom;
    static public final int scale_up_and_down_to_highlight = R.anim.scale_up_and_down_to_highlight;
}
