package yd;

import c7.w_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jd.g0_2;
import jd.i0_2;

import xd.f_2;
import xd.u_2;

/**
 * Converter factory that uses Gson for JSON; it accepts every type.
 */
public final class a_2 extends f_2.a_2 {
    private final c7.f_2 a;

    private a_2(c7.f_2 gson) {
        this.a = gson;
    }

    public static a_2 f(c7.f_2 gson) {
        // Rejected at creation, so the converters built later always have a non-null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        return new a_2(gson);
    }

    @Override
    public f_2<?, g0_2> c(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          u_2 retrofit) {
        // The adapter is looked up for the full declared type, generics included, so a List of
        // items serializes element by element.
        w_2<?> adapter = a.i(h7.a_2.b(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public f_2<i0_2, ?> d(Type type,
                                                             Annotation[] annotations,
                                                             u_2 retrofit) {
        // Same lookup for response bodies, so a body is read into exactly the declared type.
        w_2<?> adapter = a.i(h7.a_2.b(type));
        return new c_2<>(a, adapter);
    }
}
