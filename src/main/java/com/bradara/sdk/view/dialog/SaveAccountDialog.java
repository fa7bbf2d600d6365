/*
 * Shows a small fixed-size dialog saying the username and password were saved to the photo album,
 * then closes itself. subOnCreate sets the layout and calls init, which fills in the message and
 * starts a two-second countdown whose onFinish dismisses the dialog.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseDialog;

/**
 * 导入登录信息到本地提示Dialog
 */

public class SaveAccountDialog extends BaseDialog implements
		View.OnClickListener {
	private Context mContext;
	private static final long MILLIS_IN_FUTURE = 1000 * 2; // 总时长,2秒
	private static final long COUNT_DOWN_INTERVAL = 1000; // 间隔
	public SaveAccountDialog(Context context) {
		super(context, 300,100);
		mContext = context;
	}

	public void init(){
		TextView tv = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_message"));
		tv.setText("用户名和密码已保存在相册中");

		// The timer starts only after the layout is set, so the dialog stays visible for about two
		// seconds.
		startTimer();
	}
	@Override
	public void onClick(View v) {
	}


	/**
	 * 启动计时器，结束后关闭对话框
	 */
	public void startTimer() {

	    // Runs for 2000 ms with 1000 ms ticks. The ticks do nothing, so only the finish matters.
	    new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {

	        @Override
	        public void onTick(long millisUntilFinished) {
	        }

	        @Override
	        public void onFinish() {
	            SaveAccountDialog.this.dismiss();
	            }
	    }.start();
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "xy_showinfo_toast"));
		init();
	}

	/*********************************** 供其它界面调用的接口 ****************************************/

	public void setConfirmListener(ConfirmListener confirmListener) {
		// The listener is called at once when it is non-null rather than being stored. A null
		// listener is ignored.
		if (confirmListener != null) {
			confirmListener.onConfirmResult();
		}
	}

	public interface ConfirmListener {
		public void onConfirmResult();
	}
}
