/*
 * httpGet puts the form-encoded parameters into the URL, and httpPost sends them as the body. Both
 * go through request, which treats any reply other than 200 as a failure.
 */
package com._65.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls of the _65 layer; each returns the reply body, or null when the request
 * failed. Call them off the main thread.
 */
public class _65HttpUtils {

    /**
     * The timeout applies to connecting and to each read separately, so a slow reply can take
     * longer than ten seconds in total.
     */
    private static final int TIMEOUT_MS = 10000;

    public static String httpGet(String url, Map<String, ?> params) {
        String query = encode(params);
        // A URL that already has a query gets "&": "path?a=1" with {b=2} becomes "path?a=1&b=2".
        // With no parameters the URL is left unchanged.
        return request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null);
    }

    public static String httpPost(String url, Map<String, ?> params) {
        return request(url, encode(params));
    }

    private static String request(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A null body keeps the default GET. httpPost always passes a string, even an empty
            // one, so it always sends a POST.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any other status, including 201 or 204, yields null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the reply declares.
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Form-encodes the parameters; a null value is sent as "null", as it was signed.
     */
    private static String encode(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // A null map gives an empty query, so httpGet returns the bare URL.
        if (params == null) {
            return "";
        }
        try {
            // Pairs follow the map's iteration order; a TreeMap gives them in key order.
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
