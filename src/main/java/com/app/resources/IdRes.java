/*
 * Holds four int constants, consecutive from 2131623936 to 2131623939 and listed in value order.
 */
package com.app.resources;

public final class IdRes {
    public static final int edit_lineup = 2131623936;
    public static final int getballs = 2131623937;
    public static final int landing = 2131623938;
    public static final int your_mission = 2131623939;
}
