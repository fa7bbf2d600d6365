package com.bradara.sdk.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A plain text toast shown for a given number of seconds.
 */
public class CustomToast {

    /**
     * Shows msg as a toast. Android offers two lengths only, so duration (seconds) of 3.5 s or
     * more gives Toast.LENGTH_LONG and less gives Toast.LENGTH_SHORT.
     */
    public static void showToast(Context context, String msg, int duration) {
        // Duration is a whole number of seconds, so 3 or less gives SHORT and 4 or more gives
        // LONG. For example, 3 * 1000 = 3000 < 3500.
        Toast.makeText(context, msg, duration * 1000 >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
