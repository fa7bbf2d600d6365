package com.bradara.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Simple prompt dialogs.
 */
public class ProgressDialogUtil {

    /**
     * Shows an AlertDialog.
     *
     * @param icon             drawable id of the title icon, 0 for none
     * @param positiveListener listener of the positive button (may be null)
     * @param positiveText     text of the positive button
     * @param negativeListener listener of the negative button (may be null)
     * @param negativeText     text of the negative button; the button is shown only when non-null
     * @param cancelable       whether the back key closes the dialog
     */
    public static void showInfoDialog(Context context, String title, String message, int icon,
                                      DialogInterface.OnClickListener positiveListener, String positiveText,
                                      DialogInterface.OnClickListener negativeListener, String negativeText,
                                      boolean cancelable) {
        // A finishing activity can no longer host a window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The positive button is always set, with whatever text and listener were passed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener);
        // 0 is never a valid resource id, so it means no icon.
        if (icon != 0) {
            builder.setIcon(icon);
        }
        // The text alone decides: a negative listener without text is dropped.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // This creates and shows a window, so it must be called on the main thread.
        builder.show();
    }
}
