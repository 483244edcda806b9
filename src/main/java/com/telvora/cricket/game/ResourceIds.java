/*
 * Static accessors for the drawable ids of the batsman, bowler, ball, umpire, field, wickets and
 * extras images.
 */
package com.telvora.cricket.game;

/**
 * Implementing AnimationNames makes that interface's constants reachable through ResourceIds
 * without any instance.
 */
public class ResourceIds implements AnimationNames
{
    public static int getBatsmanResId() {
        return com.app.resources.DrawableRes.batsman;
    }
    
    public static int getBowlerResId() {
        return com.app.resources.DrawableRes.bowler;
    }
    
    public static int getBallResId() {
        return com.app.resources.DrawableRes.ball;
    }
    
    public static int getUmpireResId() {
        return com.app.resources.DrawableRes.umpire;
    }
    
    public static int getFieldResId() {
        return com.app.resources.DrawableRes.field;
    }
    
    public static int getWicketsResId() {
        return com.app.resources.DrawableRes.wickets;
    }
    
    public static int getExtrasResId() {
        return com.app.resources.DrawableRes.extras;
    }
}
