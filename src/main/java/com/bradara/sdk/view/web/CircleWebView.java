/*
 * Clips each frame to a rounded rectangle rebuilt on every draw, and turns on JavaScript and DOM
 * storage when built.
 */
package com.bradara.sdk.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The cashier's web view: rounded corners, with the script the page needs to call the app.
 */
public class CircleWebView extends WebView {

    private final Path corners = new Path();

    @SuppressLint("SetJavaScriptEnabled")
    public CircleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = 10 * getResources().getDisplayMetrics().density;
        corners.reset();
        // The rectangle is shifted by the scroll position because the canvas arrives in scrolled
        // content coordinates; without it, scrolled pages would be clipped in the wrong place. The
        // radius is 10 dp, for example 30 px at density 3.
        corners.addRoundRect(new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(),
                getScrollY() + getHeight()), radius, radius, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on the canvas after this
        // view.
        canvas.save();
        canvas.clipPath(corners);
        super.draw(canvas);
        canvas.restore();
    }
}
