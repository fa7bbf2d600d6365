/*
 * Each draw fills the view with translucent black, strokes a 270 degree white arc around the
 * centre, then moves the arc's start and schedules the next draw, so the view animates itself.
 */
package com.giant.customloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The loading view over the splash: a turning arc on a translucent background.
 */
public class UniversalLoadingView extends View {

    private static final int BACKGROUND = Color.argb(0x99, 0, 0, 0);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float startAngle;

    public UniversalLoadingView(Context context) {
        super(context);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        // The radius is a tenth of the short side: a 1080 x 1920 view gives a 108 px radius.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        arcBounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(arcBounds, startAngle, 270, false, arcPaint);
        // Ten degrees every 30 ms makes about one turn in 1.1 s; the modulo keeps the angle
        // between 0 and 350.
        startAngle = (startAngle + 10) % 360;
        postInvalidateDelayed(30);
    }
}
