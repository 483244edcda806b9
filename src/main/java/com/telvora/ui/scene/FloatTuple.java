/*
 * Fixed-length group of floats compared by content. equals and hashCode both use the Arrays
 * helpers over the same array, so equal tuples hash alike.
 */
package com.telvora.ui.scene;

import java.util.Arrays;

public class FloatTuple
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    public static final float UNIT = 1.0f;
    public static final FloatTuple ZERO = new FloatTuple(0.0f, 0.0f);

    //---------------------------------------
    // DATA
    //---------------------------------------

    private final float[] values;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public FloatTuple(final float... values)
    {
        // Keeps the array it is given; a caller that passes an array and later changes it changes
        // this tuple, including its equality and hash.
        this.values = values;
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    public float[] getValues()
    {
        // Returns the stored array itself, not a copy.
        return values;
    }

    public float getFirst()
    {
        // An empty tuple throws ArrayIndexOutOfBoundsException here and in getLast.
        return values[0];
    }

    public float getLast()
    {
        return values[values.length - 1];
    }

    public int getLength()
    {
        return values.length;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class check, so a subclass instance never equals a plain FloatTuple.
        if (getClass() != obj.getClass())
            return false;
        FloatTuple other = (FloatTuple) obj;
        // Arrays.equals compares floats by bit pattern, so NaN equals NaN while 0.0f and -0.0f
        // differ.
        if (!Arrays.equals(values, other.values))
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The result is 31 + Arrays.hashCode(values), so two tuples holding (1, 2) get the same
        // hash.
        result = prime * result + Arrays.hashCode(values);
        return result;
    }
}
