/*
 * Turns Retrofit response bodies into objects, and request objects into JSON bodies, with one Gson
 * instance. create() builds that Gson with MyTypeAdapterFactory, while create(Gson) takes any
 * instance. Each converter method looks up the adapter once for the call's type, and the converter
 * it returns reuses that adapter for every conversion.
 */
package com.cynolor.app.frame.net.converter;

import com.cynolor.app.frame.net.typeError.MyTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter on Gson. Responses are read with MyTypeAdapterFactory, so a field of the
 * wrong JSON type is left empty instead of failing the whole answer; request bodies are JSON.
 */
public class GsonConverterBodyFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static GsonConverterBodyFactory create() {
        return create(new GsonBuilder()
                .registerTypeAdapterFactory(new MyTypeAdapterFactory<Object>())
                .create());
    }

    public static GsonConverterBodyFactory create(Gson gson) {
        // A null Gson fails here at setup rather than at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterBodyFactory(gson);
    }

    private GsonConverterBodyFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter lookup happens once, when Retrofit asks for a converter, not for each
        // response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    return adapter.read(gson.newJsonReader(value.charStream()));
                } finally {
                    // The body is closed in finally, so a read or parse error still releases it.
                    value.close();
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                // Characters are encoded in UTF-8 into an okio Buffer, matching the charset
                // declared in MEDIA_TYPE.
                Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing flushes the writer into the buffer; reading the bytes before this could
                // miss characters still held by the writer.
                jsonWriter.close();
                // The whole JSON is held in memory as a ByteString, so the body has a known
                // length.
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
