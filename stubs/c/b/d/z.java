package c.b.d;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * Shim: Gson's TypeAdapter (com.google.gson.TypeAdapter); applies the reader's leniency and the
 * writer's indent and null setting before handing on.
 */
public class z<T> {
    public final TypeAdapter<T> adapter;

    public z(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** Reads a value; a failing stream comes as JsonIOException, as from Gson.fromJson. */
    public T a(c.b.d.e0.a_2 in) {
        in.setLenient(in.c_4);
        try {
            return adapter.read(in);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /** Writes a value. */
    public void b(c.b.d.e0.c_2 out, T value) throws IOException {
        if (out.e != null) {
            // the real JsonWriter takes the separator with the indent: ": " with one, ":" without
            out.setIndent(out.e);
        }
        out.setSerializeNulls(out.i);
        adapter.write(out, value);
    }
}
