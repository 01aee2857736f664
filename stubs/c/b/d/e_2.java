package c.b.d;

import com.google.gson.Gson;

/**
 * Shim: Gson (com.google.gson.Gson); e serializeNulls, f generateNonExecutableJson, g prettyPrinting,
 * h lenient, read by the converters when they make their writers and readers.
 */
public final class e_2 {
    public final Gson gson = new Gson();
    public boolean e;
    public boolean f;
    public boolean g;
    public boolean h;

    /** The type adapter for a type. */
    public <T> z<T> b(c.b.d.d0.a_2<T> type) {
        return new z<>(gson.getAdapter(type.token));
    }
}
