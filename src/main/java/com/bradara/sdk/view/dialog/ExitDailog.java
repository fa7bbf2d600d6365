/*
 * A fixed 200 by 100 dialog that asks whether to leave the payment screen. It keeps the
 * XyPayActivity it is given so the positive button can finish it, while the negative button only
 * closes the dialog. Outside touches do not dismiss it, so the user has to choose one of the two
 * buttons.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.web.XyPayActivity;

public class ExitDailog extends BaseDialog implements View.OnClickListener {

    private XyPayActivity payActivity;
    private Context mContext;

    private Button positive, negative;

    public ExitDailog(Context context, XyPayActivity payActivity) {
        super(context, 200, 100);
        this.payActivity = payActivity;
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_pay_exit"));
        init(mContext);
    }

    private void init(Context context) {
        positive = (Button) findViewById(ResourceUtil.getId(mContext, "positive"));
        negative = (Button) findViewById(ResourceUtil.getId(mContext, "negative"));

        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceUtil.getId(mContext, "positive")) {
            // Dismisses the dialog, then finishes the activity.
            dismiss();
            // Closing the dialog first detaches its window before the activity that hosts it goes
            // away.
            payActivity.finish();
        } else if (viewId == ResourceUtil.getId(mContext, "negative")) {
            dismiss();
        }
    }

}
