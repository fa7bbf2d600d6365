package com.bradara.sdk.utils;

import android.content.Context;

/**
 * Small UI helpers.
 */
public class CommonUtil {

    /**
     * Converts dp to pixels for the screen density of the context, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
