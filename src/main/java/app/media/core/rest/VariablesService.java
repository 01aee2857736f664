/*
 * Declares a GET of "variables" relative to serverUrl, decoded by Gson into a list of
 * VariablesResponse.
 */
package app.media.core.rest;

import java.util.List;

import net.lanrora.tummobreath.restclient.VariablesResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The server's variables request.
 */
public interface VariablesService {
    @GET("variables")
    Call<List<VariablesResponse>> getVariables();
}
