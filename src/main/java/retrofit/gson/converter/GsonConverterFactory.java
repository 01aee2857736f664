package retrofit.gson.converter;

import c.b.d.e_2;
import c.b.d.z;

import f.f0;
import f.i0;

import app.coroutine.b0;
import app.coroutine.h_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A {@linkplain h_2.a_2 converter} which uses GSON to serialize instances of Java objects
 * to and from JSON.
 */
public final class GsonConverterFactory extends h_2.a_2 {
    public final e_2 gson;

    public GsonConverterFactory(e_2 gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public h_2<?, f0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, b0 retrofit) {
        z adapter = gson.b(new c.b.d.d0.a_2<>(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public h_2<i0, ?> b(Type type, Annotation[] annotations, b0 retrofit) {
        z<?> adapter = gson.b(new c.b.d.d0.a_2<>(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
