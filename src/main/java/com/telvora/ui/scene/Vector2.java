/*
 * Holds two float coordinates in final fields set only by the constructor, with no setters.
 */
package com.telvora.ui.scene;

public class Vector2
{
    private final float x;
    private final float y;

    public Vector2(final float x, final float y)
    {
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }
}
