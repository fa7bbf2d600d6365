/*
 * Counts down fifteen seconds on a disabled timer button, then closes the dialog and reports a
 * logout through the GameSDK singleton. The timer starts as soon as the layout is set, so the
 * button has to be looked up before startTimer runs.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.customwidget.CustomTimerButton;

/**
 * Shows a countdown and logs the user out when it ends.
 */
public class NoticeUserLogoutDialog extends BaseDialog {

    /**
     * Total countdown of 15,000 ms. With the one-second interval the button shows the whole
     * seconds left, starting at or near 15.
     */
    private static final long MILLIS_IN_FUTURE = 15 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private CustomTimerButton mTimebtn;
    private Context mContext;

    public NoticeUserLogoutDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public NoticeUserLogoutDialog(Context context, boolean directlyShow) {
        super(context, directlyShow);
        this.mContext = context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_notice_user_logout"));
        mTimebtn = (CustomTimerButton) findViewById(ResourceUtil.getId(mContext, "get_time_task"));
        startTimer();
    }

    public void startTimer() {
        // The button is disabled first, so it only shows the countdown and cannot be pressed while
        // the timer runs.
        mTimebtn.setEnabled(false);
        new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 9,400 ms left shows as "9".
                mTimebtn.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                mTimebtn.setEnabled(false);
                dismiss();
                GameSDK.getInstance().onLogoutCallback(15, "logout success");
            }
        }.start();
    }
}
