/*
 * Collects entity modifiers in order with a running total of their durations, then wraps them in
 * one SequenceEntityModifier. The total comes from each duration as it is added, so a chain of a
 * 0.5 second and a 1.25 second modifier reports 1.75.
 */
package com.telvora.ui.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Encapsulates the logic of creating a sequence of entity modifiers and getting/setting the total duration.
 */

public class ModifierChain
{
    //---------------------------------------
    // FIELDS
    //---------------------------------------

    private List modifiers = new ArrayList();
    /**
     * Sum of getDuration over the list; only add and clear change it.
     */
    private float totalDuration = 0;

    //---------------------------------------
    // METHODS
    //---------------------------------------

    public float getDuration()
    {
        return totalDuration;
    }

    public void add(final IEntityModifier modifier)
    {
        modifiers.add(modifier);

        totalDuration += modifier.getDuration();
    }

    public boolean isEmpty() {
        return modifiers.isEmpty();
    }

    public SequenceEntityModifier build()
    {
        // Copies the list into an array in insertion order; the chain keeps its list, so build can
        // be called again.
        final IEntityModifier[] mods = (IEntityModifier[]) modifiers.toArray(new IEntityModifier[modifiers.size()]);

        return new SequenceEntityModifier(mods);
    }

    public void clear() {
        modifiers.clear();
        // Resets the total as well, so a reused chain carries no old durations.
        totalDuration = 0;
    }

    public int size() {
        return modifiers.size();
    }
}
