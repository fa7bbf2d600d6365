/*
 * Builds a dialog from a named theme and layout; onCreate shows the given image turning around its
 * centre next to the message.
 */
package com.bradara.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;

/**
 * A turning image and a message while a request runs.
 */
public class LoadingDialog extends Dialog {

    private final String message;
    private final int imageId;

    public LoadingDialog(Context context, String message, int imageId) {
        super(context, ResourceUtil.getStyleId(context, "xy_dialog_theme"));
        this.message = message;
        this.imageId = imageId;
        // Neither the back key nor a touch outside dismisses it, so whoever shows it must also
        // dismiss it when the request ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getContext(), "xy_dialog_loading"));
        ImageView image = (ImageView) findViewById(ResourceUtil.getId(getContext(), "iv_loading"));
        image.setImageResource(imageId);
        // Pivots at half the image's own width and height, so it spins in place; 1000 ms a turn
        // with a linear interpolator and infinite repeats gives a steady 360 degrees a second.
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        image.startAnimation(turn);
        ((TextView) findViewById(ResourceUtil.getId(getContext(), "tv_loading"))).setText(message);
    }
}
