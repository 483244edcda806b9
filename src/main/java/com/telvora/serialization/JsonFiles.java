/*
 * Loads JSON objects from app assets, files or strings, and writes a JsonHolder's JSON to a file.
 * Every method catches its exceptions and prints them. Readers and parseJson then return null, and
 * toJsonString returns the caller's fallback.
 */
package com.telvora.serialization;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class JsonFiles {

    public static JSONObject readJsonAsset(Context context, String file) {

        JSONObject json = null;

        try (InputStream is = context.getAssets().open(file)) {
            // available() is taken as the whole asset size, one read call is expected to fill the
            // buffer, and the bytes are decoded with the default charset.
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            json = new JSONObject(new String(buffer));

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    public static JSONObject readJsonFile(File fileToReadFrom) {

        JSONObject json = null;

        try (FileInputStream fis = new FileInputStream(fileToReadFrom)) {

            String encoding = "UTF-8";
            int bufferSize = 8;

            BufferedReader reader = new BufferedReader(new InputStreamReader(fis, encoding), bufferSize);

            StringBuilder sb = new StringBuilder();

            String line;

            // readLine strips line terminators, so the lines are joined with nothing between them
            // before parsing.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            json = new JSONObject(sb.toString());

            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Returns null instead of throwing when the text is not a valid JSON object.
     */
    public static JSONObject parseJson(String jsonString) {

        JSONObject json = null;

        try {
            json = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Failures in getJson or in writing are only printed, so the caller cannot tell whether the
     * file was written.
     */
    public static void saveJsonTo(JsonHolder holder, String filename) {

        try {
            writeJson(holder.getJson(), filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeJson(JSONObject json, String filename) {
        try {
            String filenameAbsolute = filename;
            FileOutputStream fos;

            // With append false, an existing file is truncated and fully replaced.
            boolean append = false;
            fos = new FileOutputStream(filenameAbsolute, append);

            try {
                fos.write(json.toString().getBytes());
            } finally {
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns fail unchanged when getJson throws, e.g. toJsonString(holder, "{}") yields "{}" on
     * error.
     */
    public static String toJsonString(JsonHolder holder, String fail) {

        String output = fail;

        try {
            JSONObject json = holder.getJson();
            output = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }
}
