package com._65.sdk.utils;

/**
 * Receives the body of an HTTP reply (null when the request failed).
 */
public interface AsynTaskDelegate {

    /**
     * Through ReqTask this runs on the main thread; check for null first.
     */
    void execute(String result);
}
