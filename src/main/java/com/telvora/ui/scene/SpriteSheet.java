/*
 * Describes one sprite sheet, with its name, pixel size, grid of rows and columns, and named
 * animation sequences, and converts it to and from JSON. setJson reads the same keys that getJson
 * writes, and sequences are stored by name. A sheet read from JSON can therefore be written back
 * with the same fields, though the sequence order follows the map.
 */
package com.telvora.ui.scene;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class SpriteSheet implements JsonHolder
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    private static final String NAME_KEY = "name";
    private static final String WIDTH_KEY = "width";
    private static final String HEIGHT_KEY = "height";
    private static final String ROWS_KEY = "rows";
    private static final String COLUMNS_KEY = "columns";
    /**
     * Key of the array of sequence objects, each of which goes to AnimationSequence.
     */
    private static final String SEQUENCES_KEY = "sprite_sequences";

    //---------------------------------------
    // DATA
    //---------------------------------------

    private Map sequences = new HashMap();

    //---------------------------------------
    // FIELDS
    //---------------------------------------

    private String name;
    private int width;
    private int height;
    private int rows;
    private int columns;

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public SpriteSheet(final String name, final int width, final int height, final int rows, final int columns)
    {
        super();

        this.name = name;
        this.width = width;
        this.height = height;
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Parses every field from json; see setJson for which missing keys throw.
     */
    public SpriteSheet(final JSONObject json) throws JSONException
    {
        super();

        setJson(json);
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    public AnimationSequence getSequence(final String name)
    {
        // Returns null for a name that was never added.
        return (AnimationSequence) sequences.get(name);
    }

    //---------------------------------------
    // ACCESSORS
    //---------------------------------------

    public String getName()
    {
        return name;
    }

    public void addSequence(final AnimationSequence sequence)
    {
        // Keyed by the sequence's own name; a second sequence with the same name replaces the
        // first.
        sequences.put(sequence.getName(), sequence);
    }

    @Override
    public void setJson(final JSONObject json) throws JSONException
    {
        // getString and getInt throw JSONException when a key is missing or cannot be converted,
        // so a sheet needs all five fields.
        name = json.getString(NAME_KEY);
        width = json.getInt(WIDTH_KEY);
        height = json.getInt(HEIGHT_KEY);
        rows = json.getInt(ROWS_KEY);
        columns = json.getInt(COLUMNS_KEY);

        // Sequences are added to the existing map without clearing it, so a second setJson keeps
        // those sequences from the first call whose names differ.
        final JSONArray sequencesJson = json.getJSONArray(SEQUENCES_KEY);

        if (sequencesJson != null)
        {
            for (int count = 0; count < sequencesJson.length(); count++)
            {
                // Each entry must be a JSON object; any other value fails the cast.
                final JSONObject sequenceJson = (JSONObject) sequencesJson.get(count);

                addSequence(new AnimationSequence(sequenceJson));
            }
        }
    }

    public int getWidth()
    {
        return width;
    }

    @Override
    public JSONObject getJson() throws JSONException
    {
        final JSONObject json = new JSONObject();

        json.put(NAME_KEY, name);
        json.put(WIDTH_KEY, width);
        json.put(HEIGHT_KEY, height);
        json.put(ROWS_KEY, rows);
        json.put(COLUMNS_KEY, columns);

        final JSONArray sequencesJson = new JSONArray();

        // The array is put before it is filled; entries added afterward still appear because the
        // object holds the same JSONArray.
        json.put(SEQUENCES_KEY, sequencesJson);

        // Iterates the map's values, so the output follows the HashMap's order, not the order the
        // sequences were read in.
        for (final AnimationSequence sequence : (Collection<AnimationSequence>) sequences.values())
        {
            final JSONObject sequenceJson = sequence.getJson();

            sequencesJson.put(sequenceJson);
        }

        return json;
    }

    public int getHeight()
    {
        return height;
    }

    public int getRows()
    {
        return rows;
    }

    public int getColumns()
    {
        return columns;
    }
}
