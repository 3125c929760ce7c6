package yd;

import c7.w_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import jd.a0_2;
import jd.g0_2;

import xd.f_2;

final class b_2<T> implements f_2<T, g0_2> {
    private static final a0_2 c
            = a0_2.e("application/json; charset=UTF-8");
    /**
     * Must be the charset declared in the media type c; otherwise the body bytes and its header
     * disagree.
     */
    private static final Charset d = Charset.forName("UTF-8");

    private final c7.f_2 a;
    private final w_2<T> b;

    b_2(c7.f_2 gson, w_2<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public g0_2 a(T value) throws IOException {
        ud.f_2 buffer = new ud.f_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.w0(), d);
        i7.c_2 jsonWriter = a.n(writer);
        b.d(jsonWriter, value);
        // Closing flushes the writer's buffered characters into buffer. Reading the bytes before
        // this could lose the end of the JSON.
        jsonWriter.close();
        return g0_2.d(c, buffer.z0());
    }
}
