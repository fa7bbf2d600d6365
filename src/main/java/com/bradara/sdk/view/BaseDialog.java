/*
 * Supplies a common base for the SDK's pop-up dialogs. Each constructor picks a theme by name and
 * a size in dp. onCreate first runs the subclass's subOnCreate, then writes that size, scaled to
 * pixels (or MATCH_PARENT in the full-screen form), into the window attributes. The dialog
 * registers itself as its own dismiss and key listener, so subclasses override onDismiss and onKey
 * rather than setting listeners.
 */
package com.bradara.sdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.utils.phone.Phoneuitl;
import com.bradara.sdk.utils.res.ResourceUtil;

/**
 * 说明：弹出Dialog的父类
 */
public abstract class BaseDialog extends Dialog implements
        DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {
    /**
     * dialog宽高
     */
    private int mWidth = 0;
    /**
     * Sizes are in dp; onCreate multiplies them by the display density.
     */
    private int mHeight = 0;
    public Context mContext;
    private boolean mFullScreen = false;

    @SuppressLint("NewApi")
    public BaseDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "xy_dialog_theme"));
        setCanceledOnTouchOutside(false);
        mContext = context;
        setCancelable(false);
        int w = Phoneuitl.getWpixels(context);
        int h = Phoneuitl.getHpixels(context);

        // The default size depends on GameSDK's getOrientation() and the screen pixels. When it
        // returns false, 330 times 0.618 truncates to 203, so the height is 293. It is 283 instead
        // on a screen wider than 450 and narrower than 500 pixels and taller than 800 and shorter
        // than 900. When it returns true, the size is 356 by 280.
        if (!GameSDK.getInstance().getOrientation()) {
            if (450 < w && w < 500 && h > 800 && h < 900) {
                mWidth = 330;
                mHeight = (int) (mWidth * 0.618) + 90 - 10;
            } else {
                mWidth = 330;
                mHeight = (int) (mWidth * 0.618) + 90;
            }
        } else {
            mWidth = 330 + 26;
            mHeight = 270 + 10;
        }
    }

    public BaseDialog(Context context, int dialogWidth, int dialogHeight) {
        super(context, ResourceUtil.getStyleId(context, "xy_dialog_theme"));
        // Unlike the first constructor, setCancelable is not called here, so cancelling with the
        // back key keeps the dialog default.
        setCanceledOnTouchOutside(false);
        mContext = context;
        this.mWidth = dialogWidth;
        this.mHeight = dialogHeight;
    }

    public BaseDialog(Context context, int dialogWidth, int dialogHeight, boolean isLogin) {
        // Takes the size as given, like the two-size constructor, but uses the xy_dialog_theme_e
        // style.
        super(context, ResourceUtil.getStyleId(context, "xy_dialog_theme_e"));
        setCanceledOnTouchOutside(false);
        mContext = context;
        this.mWidth = dialogWidth;
        this.mHeight = dialogHeight;

    }
    /**
     * 全屏Dialog的构造器
     */
    public BaseDialog(Context context, boolean fullScreen) {
        super(context, ResourceUtil.getStyleId(context, "xy_fullscreen_dialog_theme"));
        setCanceledOnTouchOutside(false);
        mContext = context;
        // Width and height stay 0 here; onCreate switches to MATCH_PARENT only when fullScreen is
        // true.
        this.mFullScreen = fullScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // subOnCreate runs before sizing, so subclasses set their content view there instead of
        // overriding onCreate.
        subOnCreate();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        // 设置宽高
        if (mFullScreen) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // For example, 330 dp at density 2.0 becomes 660 pixels; the cast drops any fraction.
            params.width = (int) (mWidth * density);
            params.height = (int) (mHeight * density);
        }
        setOnDismissListener(this);
        setOnKeyListener(this);
    }

    /**
     * 子类在onCreate里调用的方法，不需要在子类中覆写onCreate()方法
     */
    protected abstract void subOnCreate();

    @Override
    public void show() {
        super.show();
    }

    protected void setDismiss() {
        this.dismiss();
    }

    //===================================================================
    // interface   DialogInterface.OnDismissListener,
    // DialogInterface.OnKeyListener
    //===================================================================

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the dialog's normal handling.
        return false;
    }
}
