/*
 * Serializes one value to a JSON request body: the TypeAdapter writes through Gson's JsonWriter
 * into an in-memory okio Buffer using a UTF-8 writer, and the buffered bytes become a body typed
 * application/json; charset=UTF-8.
 */
package yd;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class b_2<T> implements Converter<T, RequestBody> {
    private static final MediaType c
            = MediaType.get("application/json; charset=UTF-8");
    private static final Charset d = Charset.forName("UTF-8");

    private final com.google.gson.Gson a;
    private final TypeAdapter<T> b;

    b_2(com.google.gson.Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), d);
        com.google.gson.stream.JsonWriter jsonWriter = a.newJsonWriter(writer);
        b.write(jsonWriter, value);
        // Closing the JsonWriter also closes and flushes the UTF-8 writer, so every byte is in the
        // buffer before it is read.
        jsonWriter.close();
        return RequestBody.create(c, buffer.readByteString());
    }
}
