/*
 * Gson adapters that read int and long fields leniently, plus a helper that reads an asset file as
 * text. INTEGER reads everything through readDouble, which handles null, boolean and
 * numeric-string tokens. LONG first tries an exact Long.parseLong on number and string tokens, and
 * falls back to readDouble only for other tokens. Both write paths pass the Number through
 * unchanged.
 */
package com.cynolor.app.base.util.gson;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Lenient Gson adapters for int and long fields, and asset reading.
 */
public class TypeAdapterUtils {

    /**
     * Reads numbers, numeric strings ("12", "12.0") and null; empty or non-numeric text gives 0.
     */
    public static final TypeAdapter<Number> INTEGER = new TypeAdapter<Number>() {
        @Override
        public Number read(JsonReader in) throws IOException {
            Double value = readDouble(in);
            // The fraction is dropped toward zero, so "12.7" gives 12. A null or unparsable value
            // gives 0. Doubles beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
            return value == null ? 0 : value.intValue();
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    public static final TypeAdapter<Number> LONG = new TypeAdapter<Number>() {
        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // Parsing as a long first keeps digits a double would lose. "9007199254740993" parses
            // exactly here, but through a double it would become 9007199254740992.
            if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
                String text = in.nextString().trim();
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                    try {
                        // Fallback for decimals and exponents: "12.9" gives 12 and "1e3" gives
                        // 1000. Anything else gives 0.
                        return (long) Double.parseDouble(text);
                    } catch (NumberFormatException e2) {
                        return 0L;
                    }
                }
            }
            // Only null, boolean, array and object tokens reach here. JSON null gives 0L, booleans
            // give 1 or 0, and arrays or objects throw.
            Double value = readDouble(in);
            return value == null ? 0L : value.longValue();
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    private static Double readDouble(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.BOOLEAN) {
            return in.nextBoolean() ? 1d : 0d;
        }
        // Arrays and objects are rejected rather than read as 0, so Gson reports the malformed
        // field.
        if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
            throw new JsonSyntaxException("Expected a number but was " + token);
        }
        String text = in.nextString();
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text gives null, which both adapters turn into 0.
            return null;
        }
    }

    /**
     * The text of an asset file, "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // Lines are joined without their line breaks. On an IOException the text read so far is
        // returned, or "" if the asset could not be opened.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
