package yd;

import c7.m_2;
import c7.w_2;

import java.io.IOException;

import jd.i0_2;

import xd.f_2;

final class c_2<T> implements f_2<i0_2, T> {
    private final c7.f_2 a;
    private final w_2<T> b;

    c_2(c7.f_2 gson, w_2<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T a(i0_2 value) throws IOException {
        i7.a_2 jsonReader = a.m(value.c());

        try {
            T result = b.b(jsonReader);
            // Content left after the parsed value is rejected rather than silently ignored.
            if (jsonReader.C0() != i7.b_2.END_DOCUMENT) {
                throw new m_2("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
