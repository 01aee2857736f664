package retrofit.gson.converter;

import c.b.d.e_2;
import c.b.d.z;

import f.d0;
import f.x;

import g.f_2;

import app.coroutine.h_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements h_2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final x MEDIA_TYPE;

    static {
        // An unparsable media type leaves the body without one instead of failing class init
        x mediaType = null;
        try {
            mediaType = x.a("application/json; charset=UTF-8");
        } catch (IllegalArgumentException e) {
        }
        MEDIA_TYPE = mediaType;
    }

    public final e_2 gson;
    public final z<T> adapter;

    public GsonRequestBodyConverter(e_2 gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object value) {
        try {
            f_2 buffer = new f_2();
            Writer writer = new OutputStreamWriter(new g.e_2(buffer), UTF_8);
            e_2 gson = this.gson;
            if (gson.f) {
                writer.write(")]}'\n");
            }
            c.b.d.e0.c_2 jsonWriter = new c.b.d.e0.c_2(writer);
            if (gson.g) {
                jsonWriter.e = "  ";
                jsonWriter.f = ": ";
            }
            jsonWriter.i = gson.e;
            adapter.b(jsonWriter, (T) value);
            jsonWriter.close();
            return new d0(MEDIA_TYPE, buffer.Q());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
