package app.coroutine;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shim: Retrofit's Call (retrofit2.Call); B(callback) is enqueue, the callback runs on Retrofit's callback executor. */
public class d<T> {
    public final Call<T> call;
    public final Executor executor;

    public d(Call<T> call, Executor executor) {
        this.call = call;
        this.executor = executor;
    }

    public void B(final Callback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                executor.execute(() -> callback.onResponse(c, response));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                executor.execute(() -> callback.onFailure(c, t));
            }
        });
    }
}
