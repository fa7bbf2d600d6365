/*
 * Keeps one float ball in the activity's content frame and, on a tap, a menu row built from the
 * config's main entries beside it. The left flag records which side the ball sits on; it places
 * the menu and is updated when a drag ends. A touch listener tells drags from taps by the system
 * touch slop: taps toggle the menu, and a drag closes it. hideFloatMenu is the only place the menu
 * is removed and the ball's click state reset.
 */
package com.bradara.sdk.view.floatbutton;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.bean.ConfigMessage;
import com.bradara.sdk.bean.Main;
import com.bradara.sdk.view.web.AccountCenterWeb;

import java.util.List;

/**
 * The float ball over the game: it can be dragged to either side, a tap opens its menu (the
 * config's main entries) and an entry opens the account centre.
 */
public class FloatBallManager {

    private final Activity activity;
    private FloatBall ball;
    private LinearLayout menu;
    /**
     * Starts true and holds the side the last drag snapped to; read when the ball is built and
     * when the menu is placed.
     */
    private boolean left = true;

    public FloatBallManager(Activity activity) {
        this.activity = activity;
    }

    private ViewGroup content() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public void showFloatBall() {
        // The ball is built and added once; later calls only make it visible again.
        if (ball == null) {
            ball = new FloatBall(activity, left);
            ball.setOnTouchListener(new DragListener());
            content().addView(ball, new FrameLayout.LayoutParams(ball.width, ball.height));
        }
        ball.setVisibility(View.VISIBLE);
        ball.invalidate();
    }

    public void hideFloatBall() {
        hideFloatMenu();
        if (ball != null) {
            ball.setVisibility(View.GONE);
        }
    }

    public void hideFloatMenu() {
        if (menu != null) {
            content().removeView(menu);
            menu = null;
            ball.setClickState(false, left);
        }
    }

    private void showFloatMenu() {
        menu = new LinearLayout(activity);
        menu.setBackgroundColor(Color.argb(0xDD, 0x22, 0x22, 0x22));
        List<Main> entries = ConfigMessage.getInstance().getMainData();
        if (entries != null) {
            for (final Main entry : entries) {
                TextView item = new TextView(activity);
                item.setText(entry.name);
                item.setTextColor(Color.WHITE);
                item.setPadding(24, 16, 24, 16);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFloatMenu();
                        Intent intent = new Intent(activity, AccountCenterWeb.class);
                        intent.putExtra(ConstantValue.TOOLBARFLAG, entry);
                        activity.startActivity(intent);
                    }
                });
                menu.addView(item);
            }
        }
        // The menu takes the ball's height and top. On the left it starts one ball width from the
        // left edge, on the right it ends one ball width from the right edge, so it sits beside
        // the ball without covering it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ball.height, left ? Gravity.LEFT | Gravity.TOP : Gravity.RIGHT | Gravity.TOP);
        params.topMargin = (int) ball.getY();
        params.leftMargin = left ? ball.width : 0;
        params.rightMargin = left ? 0 : ball.width;
        content().addView(menu, params);
        ball.setClickState(true, left);
    }

    /**
     * A drag moves the ball and leaves it on the nearer side; a tap opens or closes the menu.
     */
    private class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Movement within the touch slop still counts as a tap; past it, the rest of
                    // the gesture is a drag and any open menu closes.
                    if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                        dragging = true;
                        hideFloatMenu();
                        ball.setDragState(true);
                    }
                    if (dragging) {
                        v.setX(startX + dx);
                        v.setY(startY + dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        // Snaps to the side holding the ball's centre: in 1080 px wide content, a
                        // 100 px ball at x 400 has its centre at 450 < 540 and goes to x 0, while
                        // at x 600 it goes to 980.
                        left = v.getX() + ball.width / 2f < content().getWidth() / 2f;
                        v.setX(left ? 0 : content().getWidth() - ball.width);
                        ball.setDragState(false);
                    } else if (menu == null) {
                        showFloatMenu();
                    } else {
                        hideFloatMenu();
                    }
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the down, move and up of one gesture coming to this
            // listener.
            return true;
        }
    }
}
