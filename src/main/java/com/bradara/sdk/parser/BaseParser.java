package com.bradara.sdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the body of a server reply into what the request's callback receives.
 */
public abstract class BaseParser {

    /**
     * A JSONException thrown here reaches the request's callback as an error, not a success.
     */
    public abstract JSONObject parseJSON(String body) throws JSONException;
}
