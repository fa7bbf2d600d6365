/*
 * Builds StateListDrawable backgrounds from pairs of bitmaps, drawables or resource ids: one image
 * for a pressed or checked state and one default image. Every method adds the specific state first
 * and the empty state set last. A StateListDrawable uses the first entry whose states all match
 * the view, and an empty set matches any view.
 */
package com.bradara.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 图片Selector生成器
 */
public class ImageSelector {

    /**
     * 传图片
     *
     * @param context
     * @param normalBmp 手指离开时的背景图片
     * @param pressBmp  手指点击时的背景图片
     * @return
     */
    public static StateListDrawable newSelector(Context context, Bitmap normalBmp, Bitmap pressBmp) {
        // Both bitmaps are wrapped with the context's resources so that they take its display
        // density. The pressed image shows only while the view is both pressed and enabled; a
        // pressed but disabled view falls through to the normal image.
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = new BitmapDrawable(context.getResources(), normalBmp);
        Drawable press = new BitmapDrawable(context.getResources(), pressBmp);
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, press);
        // Added last because an empty state set matches every state, so placing it first would
        // hide the pressed image.
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * 浮动按钮专用
     *
     * @param context
     * @param normal
     * @param press
     * @return
     */
    public static StateListDrawable floatButtonSelector(Context context, Drawable normal, Drawable press) {
        // Takes ready-made drawables, so no bitmap wrapping is needed. The states are added in the
        // same order as in the bitmap version.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, press);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * 传Drawable
     *
     * @param context
     * @param normal    手指离开时的背景图片
     * @param press     手指点击时的背景图片
     * @return
     */
    public static StateListDrawable newSelector2(Context context, Drawable normal, Drawable press) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, press);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * @param context
     * @param idNormal  手指离开时的背景图片资源ID
     * @param idPressed 手指点击时的背景图片资源ID
     * @return
     */
    public static StateListDrawable newSelector(Context context, int idNormal, int idPressed) {
        StateListDrawable bg = new StateListDrawable();
        // An id of -1 leaves that state with no drawable instead of looking up a resource.
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable press = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        // Unlike the bitmap version, this entry needs all three states at once, so the pressed
        // image shows only on a view that is pressed, enabled and checked together.
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_checked}, press);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * 传图片
     *
     * @param context
     * @param normal  未选中时的背景图片
     * @param press   选中时的背景图片
     * @return
     */
    public static StateListDrawable radioSelector(Context context, Bitmap normal, Bitmap press) {
        StateListDrawable bg = new StateListDrawable();
        Drawable nor = new BitmapDrawable(context.getResources(), normal);
        Drawable pre = new BitmapDrawable(context.getResources(), press);
        // The radio variants key only on the checked state, so pressing the view does not change
        // its image.
        bg.addState(new int[]{android.R.attr.state_checked}, pre);
        bg.addState(new int[]{}, nor);
        return bg;
    }

    /**
     * 传drawable
     *
     * @param context
     * @param normal  未选中时的背景图片
     * @param press   选中时的背景图片
     * @return
     */
    public static StateListDrawable radioSelectorDrawable(Context context, Drawable normal, Drawable press) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_checked}, press);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    /**
     * 传图片资源ID
     *
     * @param context
     * @param normal  未选中时的背景图片资源ID
     * @param press   选中时的背景图片资源ID
     * @return
     */
    public static StateListDrawable radioSelector(Context context, int normal, int press) {
        StateListDrawable bg = new StateListDrawable();
        // An id of -1 works as in newSelector: that state gets no drawable.
        Drawable nor = normal == -1 ? null : context.getResources().getDrawable(normal);
        Drawable pre = press == -1 ? null : context.getResources().getDrawable(press);
        bg.addState(new int[]{android.R.attr.state_checked}, pre);
        bg.addState(new int[]{}, nor);
        return bg;
    }
}
