package net.lanrora.tummobreath.restclient;

/**
 * One server variable: its name (e.g. "currentversion", "enablelogging") and its value as text.
 */
public class VariablesResponse {
    public String variable;
    public String content;
}
