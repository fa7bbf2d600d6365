package com.bradara.sdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a reply that is one JSON object.
 */
public class JsonParser extends BaseParser {

    @Override
    public JSONObject parseJSON(String body) throws JSONException {
        // body must be non-null; surrounding whitespace is removed before parsing.
        return new JSONObject(body.trim());
    }
}
