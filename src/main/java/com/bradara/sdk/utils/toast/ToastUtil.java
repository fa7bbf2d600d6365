/*
 * Shows short on-screen messages as Android toasts, building and showing a new Toast on every
 * call, with no state shared between calls. One path hands the text to CustomToast, one uses the
 * stock toast pinned to the top, and one builds its view in code. Three methods inflate layouts by
 * name through ResourceUtil, so those layouts and their tv_message id have to exist in the host
 * app's resources.
 */
package com.bradara.sdk.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.bradara.sdk.utils.CommonUtil;
import com.bradara.sdk.utils.phone.Phoneuitl;
import com.bradara.sdk.utils.res.ResourceUtil;

public class ToastUtil {

	private static final String TAG = "ToastUtil";

	public static void showToast(Context context, String str) {
		// The text and the value 5 are passed straight through, and CustomToast decides how they
		// are displayed.
		CustomToast.showToast(context, str, 5);
	}

	public static void showTopToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		// The y offset of 20 is in pixels, so the visible gap changes with screen density.
		toast.setGravity(Gravity.TOP, 0, 20);
		toast.show();
	}

	public static void showPassportToast(Activity context, String userName) {

		Toast toast = new Toast(context);

		FrameLayout view = new FrameLayout(context);

		// Sizes here go through dip2px and scale with density, but the margins set below are raw
		// pixels, so on a dense screen the 10 px gaps look smaller relative to the 45 dp height.
		FrameLayout.LayoutParams framParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				CommonUtil.dip2px(context, 45)); // 控制提示toast的大小
		view.setLayoutParams(framParams);

		FrameLayout.LayoutParams ivParam = new FrameLayout.LayoutParams(
				CommonUtil.dip2px(context, 80), // 控制ImageView的大小
				CommonUtil.dip2px(context, 45));
		ivParam.gravity = Gravity.CENTER_VERTICAL;
		ivParam.bottomMargin = 10;
		ivParam.topMargin = 10;
		ivParam.leftMargin = 10;
		ivParam.rightMargin = 5;
		// No image is ever set on this ImageView, so it only reserves an 80 by 45 dp slot on the
		// left.
		ImageView iv = new ImageView(context);
		iv.setScaleType(ScaleType.FIT_XY);
		view.addView(iv, ivParam);

		TextView tv = new TextView(context);
		tv.setSingleLine();
		tv.setTextSize(14);
		tv.setTextColor(Color.WHITE);
		tv.setText(userName + ",欢迎您回来！");
		tv.setGravity(Gravity.CENTER);

		// The text view is as wide as the value from getWpixels and centered, so the message is
		// centered over the whole frame, drawn on top of the image slot.
		FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
				Phoneuitl.getWpixels(context),
				FrameLayout.LayoutParams.MATCH_PARENT);
		tvParams.gravity = Gravity.CENTER;
		view.addView(tv, tvParams);

		toast.setView(view);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0); // 控制位置
		toast.setDuration(Toast.LENGTH_SHORT); // 控制时长
		toast.show();
	}

	public static void showLoginToast(Context context, String userName) {

		Toast toast = new Toast(context);

		View view = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "xy_login_toast"), null);

		// findViewById returns null if the inflated layout has no view with the id tv_message, and
		// setText would then throw.
		TextView tv_message = (TextView) view.findViewById(ResourceUtil
				.getId(context, "tv_message"));
		tv_message.setText(userName + "，欢迎进入游戏！");

		toast.setView(view);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showUserInfoToast(Context context, String message) {

		Toast toast = new Toast(context);

		View view = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "xy_showinfo_toast"), null);

		TextView tv_message = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_message"));
		tv_message.setText("用户名和密码已保存在相册中");
		toast.setView(view);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 240);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	public static void otherToast(Context context, String userName) {

		Toast toast = new Toast(context);

		View view = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "xy_login_toast"), null);

		TextView tv_message = (TextView) view.findViewById(ResourceUtil
				.getId(context, "tv_message"));
		tv_message.setText(userName);

		toast.setView(view);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

}
