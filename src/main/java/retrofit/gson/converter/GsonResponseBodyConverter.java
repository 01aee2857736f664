package retrofit.gson.converter;

import c.b.d.e_2;
import c.b.d.z;

import f.i0;
import f.x;

import app.coroutine.h_2;

import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public final class GsonResponseBodyConverter<T> implements h_2 {
    public final e_2 gson;
    public final z<T> adapter;

    public GsonResponseBodyConverter(e_2 gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object object) {
        i0 value = (i0) object;
        e_2 gson = this.gson;
        Reader reader = value.b;
        if (reader == null) {
            g.h_2 jsonReader = value.w();
            x contentType = value.m();
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                try {
                    String str = contentType.c_4;
                    if (str != null) {
                        charset = Charset.forName(str);
                    }
                } catch (IllegalArgumentException ex) {
                }
            }
            reader = new i0.a_2(jsonReader, charset);
            value.b = reader;
        }
        Objects.requireNonNull(gson);
        c.b.d.e0.a_2 value2 = new c.b.d.e0.a_2(reader);
        value2.c_4 = gson.h;
        try {
            return adapter.a(value2);
        } finally {
            value.close();
        }
    }
}
