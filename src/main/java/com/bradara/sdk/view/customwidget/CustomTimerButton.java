/*
 * Counts down 60 seconds in one-second steps after startTimer, keeping the button disabled and
 * showing the remaining seconds until it restores the request text and re-enables itself.
 */
package com.bradara.sdk.view.customwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 自定义验证码倒计时按钮
 * 
 */
public class CustomTimerButton extends Button {
	/**
	 * Static, so it holds the start time in epoch milliseconds of the most recent startTimer call
	 * across all instances.
	 */
	public static long startTime = 0;// 获取验证码时，计时开始时间
	private static final long MILLIS_IN_FUTURE = 60000;
	private static final long COUNT_DOWN_INTERVAL = 1000;

	public CustomTimerButton(Context context) {
		this(context, null);
	}

	public CustomTimerButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
	}

	public void startTimer() {
		startTime = System.currentTimeMillis();
		setEnabled(false);
		new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division rounds down, e.g. 59 800 ms left shows 59.
				setText("等待 " + millisUntilFinished / 1000);
			}

			@Override
			public void onFinish() {
				setText("获取验证码");
				setEnabled(true);
			}
		}.start();
	}
}
