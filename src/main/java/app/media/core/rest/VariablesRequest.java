package app.media.core.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.media.core.VariablesListener;

import com.google.gson.Gson;

import java.util.List;

import net.lanrora.tummobreath.R;
import net.lanrora.tummobreath.restclient.VariablesResponse;

import retrofit.gson.converter.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds the variables service of the server named by R.string.server_url and is the callback of
 * its request: the answer's list goes to the listener.
 */
public class VariablesRequest implements Callback<List<VariablesResponse>> {
    /**
     * The server's base URL, read when MainActivity makes this at start. FeedbackMailer, made
     * without a Context, uses it too.
     */
    public static String serverUrl;

    public final VariablesListener listener;
    public final VariablesService service;

    public VariablesRequest(Context context, VariablesListener listener) {
        this.listener = listener;
        serverUrl = context.getString(R.string.server_url);
        service = create(VariablesService.class);
    }

    /** A service of the server at serverUrl, calling back on the main thread as Retrofit does on a phone. */
    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .build()
                .create(service);
    }

    @Override
    public void onResponse(Call<List<VariablesResponse>> call, Response<List<VariablesResponse>> response) {
        listener.processVariables(response.body());
    }

    @Override
    public void onFailure(Call<List<VariablesResponse>> call, Throwable t) {
        // No answer: the stored variables stay as onCreate left them.
    }
}
