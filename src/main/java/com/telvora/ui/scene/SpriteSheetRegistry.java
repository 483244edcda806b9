/*
 * Registry of sprite sheets by name, read from and written to JSON under the sprite_sheets key.
 * The map is static, so every registry instance reads from and adds to the same set of sheets.
 * BaseScene fills it from the sprite sheet data asset.
 */
package com.telvora.ui.scene;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class SpriteSheetRegistry implements JsonHolder
{
    //---------------------------------------
    // CONSTANTS
    //---------------------------------------

    private static final String SPRITE_SHEETS_KEY = "sprite_sheets";

    //---------------------------------------
    // DATA
    //---------------------------------------

    private static Map sheets = new HashMap();

    //---------------------------------------
    // CONSTRUCTORS
    //---------------------------------------

    public SpriteSheetRegistry()
    {
        super();
    }

    public SpriteSheetRegistry(final JSONObject json) throws JSONException
    {
        super();

        setJson(json);
    }

    //---------------------------------------
    // METHODS
    //---------------------------------------

    public SpriteSheet getSheet(final String name)
    {
        // Null when no sheet with that name has been added.
        return (SpriteSheet) sheets.get(name);
    }

    public void addSheet(final SpriteSheet sheet)
    {
        // A later sheet with the same name replaces the earlier one in the shared map.
        sheets.put(sheet.getName(), sheet);
    }

    @Override
    public void setJson(final JSONObject json) throws JSONException
    {
        // A missing sprite_sheets key makes getJSONArray throw JSONException, which BaseScene
        // catches.
        final JSONArray sheetsJson = json.getJSONArray(SPRITE_SHEETS_KEY);

        if (sheetsJson != null)
        {
            for (int count = 0; count < sheetsJson.length(); count++)
            {
                // Each element is parsed by SpriteSheet, so a missing key inside it throws from
                // there.
                final JSONObject sheetJson = (JSONObject) sheetsJson.get(count);

                addSheet(new SpriteSheet(sheetJson));
            }
        }
    }

    @Override
    public JSONObject getJson() throws JSONException
    {
        final JSONObject json = new JSONObject();
        final JSONArray sheetsJson = new JSONArray();

        json.put(SPRITE_SHEETS_KEY, sheetsJson);

        // Writes every sheet in the shared map, including sheets added through other instances.
        for (final SpriteSheet sheet : (Collection<SpriteSheet>) sheets.values())
        {
            final JSONObject sheetJson = sheet.getJson();

            sheetsJson.put(sheetJson);
        }

        return json;
    }
}
