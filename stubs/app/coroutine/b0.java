package app.coroutine;

import android.os.Handler;
import android.os.Looper;

import f.f0;
import f.i0;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Shim: Retrofit (retrofit2.Retrofit) for a base URL, converting with the project's {@link h_2.a_2},
 * returning {@link d} calls, and calling back on the main thread as on a phone.
 */
public class b0 {
    public final Retrofit retrofit;

    public b0(String baseUrl, final h_2.a_2 factory) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                            Annotation[] methodAnnotations, Retrofit r) {
                        final h_2 c = factory.a(type, parameterAnnotations, methodAnnotations, b0.this);
                        return c == null ? null : (Converter<Object, RequestBody>) value -> (f0) c.a(value);
                    }

                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit r) {
                        final h_2 c = factory.b(type, annotations, b0.this);
                        return c == null ? null : (Converter<ResponseBody, Object>) body -> c.a(new i0(body));
                    }
                })
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit r) {
                        if (getRawType(returnType) != d.class) {
                            return null;
                        }
                        final Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
                        return new CallAdapter<Object, d<Object>>() {
                            @Override
                            public Type responseType() {
                                return body;
                            }

                            @Override
                            public d<Object> adapt(Call<Object> call) {
                                return new d<>(call, r.callbackExecutor());
                            }
                        };
                    }
                })
                .build();
    }

    /** Creates the service interface. */
    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }
}
