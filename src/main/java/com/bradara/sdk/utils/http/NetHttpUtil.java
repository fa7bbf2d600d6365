/*
 * Runs each request on a shared cached thread pool, so several can be in flight at once, and posts
 * the outcome to the main thread. A null body from _65HttpUtils becomes a network error, and a
 * JSONException from the model's parser becomes a parse error; in both cases the callback gets a
 * fixed message instead of a reply.
 */
package com.bradara.sdk.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com._65.sdk.utils._65HttpUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a RequestModel off the main thread (form-encoded) and hands the parsed reply, or what
 * went wrong, to the callback on the main thread. The callback may be null.
 */
public class NetHttpUtil {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread started the
     * request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface DataCallback<T> {
        void callbackSuccess(T result);

        void callbackError(String error);
    }

    public static void getDataFromServerGET(Context context, RequestModel model, DataCallback<JSONObject> callback) {
        send(model, false, callback);
    }

    /**
     * GET and POST differ only in the flag they pass to send.
     */
    public static void getDataFromServerPOST(Context context, RequestModel model, DataCallback<JSONObject> callback) {
        send(model, true, callback);
    }

    private static void send(final RequestModel model, final boolean post, final DataCallback<JSONObject> callback) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                String body = post ? _65HttpUtils.httpPost(model.getUrl(), model.getParams())
                        : _65HttpUtils.httpGet(model.getUrl(), model.getParams());
                JSONObject reply = null;
                String error = null;
                // Only JSONException is turned into an error; any other exception from the parser
                // escapes the worker, and no callback is posted.
                if (body == null) {
                    error = "网络连接失败";
                } else {
                    try {
                        reply = model.getParser().parseJSON(body);
                    } catch (JSONException e) {
                        error = "数据解析失败";
                    }
                }
                deliver(callback, reply, error);
            }
        });
    }

    private static void deliver(final DataCallback<JSONObject> callback, final JSONObject reply, final String error) {
        // Without a callback the request still runs, and its outcome is dropped here.
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The branch depends on error alone, so a successful parse always reaches
                // callbackSuccess, even when the parser returned null.
                if (error == null) {
                    callback.callbackSuccess(reply);
                } else {
                    callback.callbackError(error);
                }
            }
        });
    }
}
