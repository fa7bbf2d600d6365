package com.bradara.sdk.utils.http;

import com.bradara.sdk.parser.BaseParser;

import java.util.HashMap;

/**
 * One request to the SDK's server: where, with which parameters, and how to read the reply.
 */
public class RequestModel {

    private final String url;
    /**
     * The map is kept by reference, so later changes to it show up in the request.
     */
    private final HashMap<String, ?> params;
    /**
     * This decides how the body becomes the callback's JSONObject; it is used for every non-null
     * body.
     */
    private final BaseParser parser;

    public RequestModel(String url, HashMap<String, ?> params, BaseParser parser) {
        this.url = url;
        this.params = params;
        this.parser = parser;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, ?> getParams() {
        return params;
    }

    public BaseParser getParser() {
        return parser;
    }
}
