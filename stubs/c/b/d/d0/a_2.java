package c.b.d.d0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Shim: Gson's TypeToken (com.google.gson.reflect.TypeToken) for a type. */
public class a_2<T> {
    public final TypeToken<T> token;

    @SuppressWarnings("unchecked")
    public a_2(Type type) {
        token = (TypeToken<T>) TypeToken.get(type);
    }
}
