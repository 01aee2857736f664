package app.media.core;

import java.util.List;

import net.lanrora.tummobreath.restclient.VariablesResponse;

/**
 * Receives the server variables once they have arrived.
 */
public interface VariablesListener {
    List<VariablesResponse> processVariables(List<VariablesResponse> variables);
}
