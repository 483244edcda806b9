/*
 * Frame indices, durations, play mode and an optional float are built by three constructors: from
 * JSON, from a frame count with one shared frame time, or from explicit arrays and a value.
 * setJson reads these fields from JSON and getJson writes them back. On writing, getJson leaves
 * out null durations, a frameDuration of zero or less, and a NaN value. setDurations and setJson
 * can replace the state after construction.
 */
package com.telvora.ui.scene;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

/**
 * A named run of tiles in a sprite sheet, with optional per-frame durations and a float parameter.
 */
public class AnimationSequence implements JsonHolder
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    private static final String NAME_KEY = "name";
    /**
     * setJson requires the name and frames keys and treats the other keys as optional.
     */
    private static final String FRAMES_KEY = "frames";
    private static final String DURATIONS_KEY = "durations";
    private static final String FRAME_DURATION_KEY = "frame_duration";
    private static final String PLAY_MODE_KEY = "play_mode";
    private static final String VALUE_KEY = "value";

    //---------------------------------------
    // FIELDS
    //---------------------------------------

    private String name;
    /**
     * Tile indices in play order; the arrays passed in and returned are stored and shared, not
     * copied.
     */
    private int[] frames;
    /**
     * Null means no per-frame times; see hasCustomDurations.
     */
    private long[] durations;
    /**
     * One time for every frame, written to JSON only when positive.
     */
    private long frameDuration;
    /**
     * Defaults to 1 here and also when JSON omits play_mode.
     */
    private int playMode = 1;
    /**
     * NaN marks the absence of a value; hasFloatValue tests for it.
     */
    private float value = Float.NaN;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public AnimationSequence(final JSONObject json) throws JSONException
    {
        // Delegates to setJson, so a missing name or frames throws JSONException here.
        setJson(json);
    }

    /**
     * Frames 0 to frameCount - 1, each shown for frameDuration ms.
     */
    public AnimationSequence(final String name, final int frameCount, final int playMode, final long frameDuration)
    {
        this.name = name;
        // Frames run 0, 1, up to frameCount - 1, so 4 gives {0, 1, 2, 3}; durations stays null and
        // value keeps its NaN initialiser.
        this.frames = new int[frameCount];
        for (int i = 0; i < frameCount; i++)
            frames[i] = i;
        this.playMode = playMode;
        this.frameDuration = frameDuration;
    }

    /**
     * Leaves playMode at its default 1 and frameDuration at 0; both arrays are stored as given.
     */
    public AnimationSequence(final String name, final int[] frames, final long[] durations, final float value)
    {
        this.name = name;
        this.frames = frames;
        this.durations = durations;
        this.value = value;
    }

    //---------------------------------------
    // ACCESSORS
    //---------------------------------------

    public String getName()
    {
        return name;
    }

    public int getFrameCount()
    {
        return frames.length;
    }

    public int getFirstTileIndex()
    {
        // Falls back to 0 for an empty sequence instead of throwing.
        return frames.length > 0 ? frames[0] : 0;
    }

    public int getPlayMode()
    {
        return playMode;
    }

    public int[] getFrameIndices()
    {
        // Returns the live array, so writes to it change this sequence.
        return frames;
    }

    public long[] getDurations()
    {
        return durations;
    }

    public boolean hasCustomDurations()
    {
        // True even for an empty array; only null counts as no custom durations.
        return durations != null;
    }

    public long getFrameDuration()
    {
        return frameDuration;
    }

    public void setDurations(final long[] durations)
    {
        // Passing null clears the custom durations.
        this.durations = durations;
    }

    public boolean hasFloatValue()
    {
        // Any non-NaN value counts, including 0.
        return !Float.isNaN(value);
    }

    public float getFloatValue()
    {
        return value;
    }

    @Override
    public void setJson(final JSONObject json) throws JSONException
    {
        // getString and getJSONArray throw when their key is missing, which makes name and frames
        // required.
        name = json.getString(NAME_KEY);
        final JSONArray framesJson = json.getJSONArray(FRAMES_KEY);
        frames = new int[framesJson.length()];
        for (int i = 0; i < frames.length; i++)
            frames[i] = framesJson.getInt(i);
        final JSONArray durationsJson = json.optJSONArray(DURATIONS_KEY);
        // Reset first, so a reused object loses its old durations when the new JSON has none.
        durations = null;
        if (durationsJson != null)
        {
            durations = new long[durationsJson.length()];
            for (int i = 0; i < durations.length; i++)
                durations[i] = durationsJson.getLong(i);
        }
        // Missing keys fall back to 0 and 1, the same values the fields start with.
        frameDuration = json.optLong(FRAME_DURATION_KEY, 0);
        playMode = json.optInt(PLAY_MODE_KEY, 1);
        // has is checked first because getDouble throws when the key is absent; the double is then
        // narrowed to float.
        value = json.has(VALUE_KEY) ? (float) json.getDouble(VALUE_KEY) : Float.NaN;
    }

    @Override
    public JSONObject getJson() throws JSONException
    {
        final JSONObject json = new JSONObject();
        json.put(NAME_KEY, name);
        final JSONArray framesJson = new JSONArray();
        for (int frame : frames)
            framesJson.put(frame);
        json.put(FRAMES_KEY, framesJson);
        // Omitted when null, so setJson reads it back as null.
        if (durations != null)
        {
            final JSONArray durationsJson = new JSONArray();
            for (long duration : durations)
                durationsJson.put(duration);
            json.put(DURATIONS_KEY, durationsJson);
        }
        // A zero or negative frameDuration is dropped and reads back as 0, so -5 does not
        // round-trip.
        if (frameDuration > 0)
            json.put(FRAME_DURATION_KEY, frameDuration);
        // Always written, even at the default 1.
        json.put(PLAY_MODE_KEY, playMode);
        // A NaN value is omitted, which keeps the no-value meaning when setJson reads the object
        // back.
        if (hasFloatValue())
            json.put(VALUE_KEY, (double) value);
        return json;
    }
}
