/*
 * Maps six layout names to fixed int ids. actionbar_compat and quick_action_bar_item reuse names
 * from Ids and Drawables with different values, so the class chosen matters.
 */
package com.telvora;

public final class Layouts {

    public static final int actionbar_compat = 2130903041;

    public static final int actionbar_indeterminate_progress = 2130903042;

    /*
     * Quick action layouts.
     */
    public static final int quick_action_bar = 2130903086;
    public static final int quick_action_bar_item = 2130903087;
    public static final int quick_action_grid = 2130903088;
    public static final int quick_action_grid_item = 2130903089;

}
