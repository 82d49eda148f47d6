package com.cynolor.app.frame.net.typeError;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads each value through its normal adapter; a value whose JSON type does not fit (a string
 * where an object is expected, "" for a number...) is skipped and read as null, so the rest of the
 * document still parses.
 */
public class MyTypeAdapterFactory<E> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (JsonElement.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement tree = TypeAdapters.JSON_ELEMENT.read(in);
                try {
                    return delegate.fromJsonTree(tree);
                } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                    return null;
                }
            }
        };
    }
}
