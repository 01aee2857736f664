package app.coroutine;

import f.f0;
import f.i0;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Shim: Retrofit's Converter (retrofit2.Converter); {@link a_2} is its Factory, which {@link b0} hands to real Retrofit. */
public interface h_2<F, T> {
    T a(F value) throws IOException;

    abstract class a_2 {
        /** The request body converter for a type. */
        public abstract h_2<?, f0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, b0 retrofit);

        /** The response body converter for a type. */
        public abstract h_2<i0, ?> b(Type type, Annotation[] annotations, b0 retrofit);
    }
}
