package app.media.mail;

import android.os.Handler;
import android.os.Looper;

import app.media.core.rest.VariablesRequest;

import com.google.gson.Gson;

import retrofit.gson.converter.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds the feedback service and is the callback of its post. It has no Context, so it takes the
 * server's base URL that VariablesRequest read from R.string.server_url at the app's start.
 */
public class FeedbackMailer implements Callback<Void> {
    public final FeedbackService api;

    public FeedbackMailer() {
        api = new Retrofit.Builder()
                .baseUrl(VariablesRequest.serverUrl)
                // calls back on the main thread, as Retrofit does on a phone
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .build()
                .create(FeedbackService.class);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The screen has closed already: nothing to show.
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // The screen has closed already: nothing to show.
    }
}
