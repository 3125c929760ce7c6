/*
 * Reads one value from a JSON response body with the TypeAdapter, using Gson's JsonReader over the
 * body's character stream, and closes the body whether reading succeeds or fails.
 */
package yd;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class c_2<T> implements Converter<ResponseBody, T> {
    private final com.google.gson.Gson a;
    private final TypeAdapter<T> b;

    c_2(com.google.gson.Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        com.google.gson.stream.JsonReader jsonReader = a.newJsonReader(value.charStream());

        try {
            T result = b.read(jsonReader);
            // Content left after the value fails the conversion; for example, two objects in a row
            // make this check throw.
            if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
