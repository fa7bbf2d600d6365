package com.bradara.sdk.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A plain text toast shown for a given number of seconds.
 */
public class CustomToast {

    /**
     * Shows msg as a toast. Android offers two lengths only, so duration (seconds) of 3.5 s or
     * more gives Toast.LENGTH_LONG and less gives Toast.LENGTH_SHORT. A call from a worker
     * thread is moved to the main thread.
     */
    public static void showToast(final Context context, final String msg, int duration) {
        final int length = duration * 1000 >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
