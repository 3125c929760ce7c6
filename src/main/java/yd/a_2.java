/*
 * Builds Retrofit converters that turn request values into JSON bodies and JSON response bodies
 * back into values, both through the Gson instance given to f. For each declared type it asks Gson
 * for a TypeAdapter and pairs it with the same Gson, in b_2 for requests or in c_2 for responses.
 * The annotations and the Retrofit instance do not affect the result.
 */
package yd;

import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that uses Gson for JSON; it accepts every type.
 */
public final class a_2 extends Converter.Factory {
    private final com.google.gson.Gson a;

    private a_2(com.google.gson.Gson gson) {
        this.a = gson;
    }

    public static a_2 f(com.google.gson.Gson gson) {
        // A null Gson is rejected when the factory is created, before any converter is built.
        if (gson == null) throw new NullPointerException("gson == null");
        return new a_2(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        TypeAdapter<?> adapter = a.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                             Annotation[] annotations,
                                                             Retrofit retrofit) {
        TypeAdapter<?> adapter = a.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new c_2<>(a, adapter);
    }
}
