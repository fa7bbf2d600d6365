package com._65.sdk.utils;

import android.os.AsyncTask;

import java.util.Map;

/**
 * Posts a request off the main thread and hands the reply body to its delegate on the main
 * thread.
 */
public class ReqTask extends AsyncTask<Void, Void, String> {

    private final AsynTaskDelegate delegate;
    private final Map<String, String> params;
    private final String url;

    public ReqTask(AsynTaskDelegate delegate, Map<String, String> params, String url) {
        this.delegate = delegate;
        this.params = params;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Runs on a worker thread; the reply body, or null, goes on to onPostExecute.
        return _65HttpUtils.httpPost(url, params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread; result is null when the request failed.
        delegate.execute(result);
    }
}
