/*
 * Asks ConnectivityManager for the active network and reports whether that network is connected.
 */
package com.bradara.sdk.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetWorkUtil {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When no network is active, getActiveNetworkInfo gives null, and the method answers
        // false.
        return info != null && info.isConnected();
    }
}
