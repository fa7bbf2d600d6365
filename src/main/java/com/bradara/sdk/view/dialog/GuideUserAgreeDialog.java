/*
 * Agreement prompt with a cancel text and a confirm text; outside touches do not close it. Both
 * texts dismiss the dialog, but only confirm notifies the callback registered through
 * setAgreeChioceStatusCallback. Register the callback before the user can tap confirm in order to
 * learn of the agreement; with no callback set, confirm only closes the dialog.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseDialog;

/**
 * 用户协议页
 */
public class GuideUserAgreeDialog extends BaseDialog {

    private Context mContext;

    public GuideUserAgreeDialog(Context context) {
        super(context);
        this.mContext = context;
        setCanceledOnTouchOutside(false);

    }

    public GuideUserAgreeDialog(Context context, int width, int height) {
        super(context, width, height);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_guide_user_agree"));
        TextView cancelAgreeText = (TextView) findViewById(ResourceUtil.getId(mContext, "cancel_agree"));
        TextView confirmAgreeText = (TextView) findViewById(ResourceUtil.getId(mContext, "confirm_agree"));

        cancelAgreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmAgreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The null check allows the dialog to be shown without a listener.
                if (mAgreeChioceStatusCallback != null) {
                    mAgreeChioceStatusCallback.agreeChioceStatus();
                }

                dismiss();

            }
        });
    }

    public interface AgreeChioceStatusCallback {

        /**
         * Called once for each confirm tap, before the dialog is dismissed.
         */
        void agreeChioceStatus();
    }

    /**
     * Set after construction; a later call to the setter replaces any earlier listener.
     */
    private AgreeChioceStatusCallback mAgreeChioceStatusCallback;

    public void setAgreeChioceStatusCallback(AgreeChioceStatusCallback agreeChioceStatusCallback) {
        this.mAgreeChioceStatusCallback = agreeChioceStatusCallback;
    }
}
