package app.media.mail;

import app.media.core.rest.VariablesRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the feedback service and is the callback of its post. It has no Context, so it takes the
 * server's base URL that VariablesRequest read from R.string.server_url at the app's start.
 */
public class FeedbackMailer implements Callback<Void> {
    public final FeedbackService api;

    public FeedbackMailer() {
        api = VariablesRequest.create(FeedbackService.class);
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
