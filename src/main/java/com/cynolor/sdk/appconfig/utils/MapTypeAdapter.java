/*
 * Parses untyped JSON values recursively into lists, LinkedTreeMaps, strings, numbers, booleans
 * and null, and registers itself through a factory. The read method calls itself for each array
 * element and object member, so nesting depth follows the input. On write, it sends each value to
 * Gson's adapter for the value's runtime class.
 */
package com.cynolor.sdk.appconfig.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads untyped JSON (Object fields, Map&lt;String, Object&gt; values) like Gson does, except that
 * whole numbers stay Integer or Long instead of becoming Double.
 */
public class MapTypeAdapter extends TypeAdapter<Object> {

    /**
     * Only the raw type Object gets this adapter, which covers Object fields and the values of
     * Map<String, Object>; the map itself still goes through Gson's map handling.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() == Object.class) {
                return (TypeAdapter<T>) new MapTypeAdapter(gson);
            }
            // Null tells Gson to try its other factories for every other type.
            return null;
        }
    };

    private final Gson gson;

    MapTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps keys in input order.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // For a NUMBER token, nextString yields the literal text, so the choice below is
                // made on how the number was written.
                String number = in.nextString();
                // For example, "3.0" and "1e3" become the Doubles 3.0 and 1000.0, while "3" stays
                // whole.
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return Double.parseDouble(number);
                }
                // A whole number beyond the long range, such as 9223372036854775808, makes
                // parseLong throw NumberFormatException.
                long value = Long.parseLong(number);
                // For example, 42 becomes an Integer and 3000000000 stays a Long.
                if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return (int) value;
                }
                return value;
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // End and name tokens cannot start a value when the reader is used in order, so
                // reaching them means malformed input or misuse.
                throw new IllegalStateException("Unexpected token " + token);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Dispatching on the runtime class lets a String, a Map or a List inside an Object slot be
        // written by its own adapter.
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(value.getClass());
        // This adapter comes back only for a plain Object instance, which is written as {}.
        if (adapter instanceof MapTypeAdapter) {
            out.beginObject();
            out.endObject();
            return;
        }
        adapter.write(out, value);
    }
}
