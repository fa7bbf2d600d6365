package com.bradara.sdk.utils.log;

import android.util.Log;

/**
 * Debug logging, silent unless switched on with setLOGDBUG(true).
 */
public class LogHelper {

    private static boolean LOGDBUG = false;

    public static void setLOGDBUG(boolean debug) {
        LOGDBUG = debug;
    }

    public static void i(String tag, String msg) {
        if (LOGDBUG) {
            // Log.i needs non-null text, so a null message is logged as "null".
            Log.i(tag, msg == null ? "null" : msg);
        }
    }
}
