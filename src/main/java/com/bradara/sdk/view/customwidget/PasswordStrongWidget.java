/*
 * Shows a password strength bar of six segments with a strength word and a hint line. The static
 * passwordStrong grades a string as 20, 60 or 90 (or -1 when empty) by testing regular expressions
 * in a fixed order, and setWidgetColor maps that grade to the label texts and to how many segments
 * get colored. init inflates the layout and caches the views that setWidgetColor then updates.
 */
package com.bradara.sdk.view.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;

/**
 * 自定义密码强度检测控件
 *
 */
public class PasswordStrongWidget extends LinearLayout {
	private Context mContext;
	private RelativeLayout rl_msg;
	private TextView tv_hint;
	private TextView strong_str;
	private ImageView iv0;
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;
	private ImageView iv5;
	/**
	 * Static, so all instances share it; passwordStrong writes the latest grade here as well as
	 * returning it.
	 */
	private static int GRADE_SCORE = 0;//定义全局变量
	
	public PasswordStrongWidget(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PasswordStrongWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	@SuppressLint("NewApi")
	public PasswordStrongWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	/**
	 *  加载布局并获取各控件
	 */
	private void init() {
		LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "xy_custom_pwd_strong"), this, true);
		rl_msg = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "rl_msg"));
		tv_hint = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_hint"));
		strong_str = (TextView) findViewById(ResourceUtil.getId(mContext, "strong_str"));
		iv0 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv0"));
		iv1 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv1"));
		iv2 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv2"));
		iv3 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv3"));
		iv4 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv4"));
		iv5 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv5"));
	}
	
	/**
	 *  定义方法检测输入的密码强度
	 */
	public static int passwordStrong(String passwordStr) {
		int result = -1;// 定义返回值
		// Only the empty string skips grading and keeps -1.
		if (!TextUtils.equals("", passwordStr)) {// 检测不为空
			String regexZ = "\\d*";// \\d 代表的是[0-9]，重复*次代表的可以为0-n个数字
			String regexS = "[a-zA-Z]+";// 重复+次代表的可以为1-n个字符
			String regexT = "\\W+$";// \\W 代表的特殊字符，重复+次代表的可以为1-n个字符
			String regexZT = "\\D*";// 不含数字的密码
			String regexST = "[\\d\\W]*";// 数字和特殊字符混合
			String regexZS = "\\w*";// 字母和数字混合的密码
			String regexZST = "[\\w\\W]*";// 数字、英文、字符的结合
			// matches() tests the whole string, and the first pattern that matches wins, so the
			// order matters: "12345", "abc" and "!!!" get 20; "abc!" (no digit) and "1!" (no
			// letter) get 60; "abc123" gets 60 as word characters only.
			if (passwordStr.matches(regexZ)) {
				PasswordStrongWidget.GRADE_SCORE = 20;
				result = 20;
			} else if (passwordStr.matches(regexS)) {
				PasswordStrongWidget.GRADE_SCORE = 20;
				result = 20;
			} else if (passwordStr.matches(regexT)) {
				PasswordStrongWidget.GRADE_SCORE = 20;
				result = 20;
			} else if (passwordStr.matches(regexZT)) {
				PasswordStrongWidget.GRADE_SCORE = 60;
				result = 60;
			} else if (passwordStr.matches(regexST)) {
				PasswordStrongWidget.GRADE_SCORE = 60;
				result = 60;
			} else if (passwordStr.matches(regexZS)) {
				PasswordStrongWidget.GRADE_SCORE = 60;
				result = 60;
			} else if (passwordStr.matches(regexZST)) {
				PasswordStrongWidget.GRADE_SCORE = 90;
				result = 90;
			}
		}
		return result;
	}
	
	/**
	 * 显示图片界面
	 */
	public void setWidgetColor(String pwd) {
		// The grade drives every branch below, and rl_msg is made visible whatever the result,
		// even for empty input.
		int score = PasswordStrongWidget.passwordStrong(pwd);// 检测密码强度
		rl_msg.setVisibility(View.VISIBLE);
		// Low grade: the first two of six segments take the highlight color and the other four
		// keep the base color.
		if (score == 20) {// 低强度， 黄色
			System.out.println("20.....");
			strong_str.setText("低");
			tv_hint.setText("(试试字母、数字、符号混搭)");
			strong_str.setTextColor(Color.parseColor("#FFA54F"));
			iv0.setBackgroundColor(Color.parseColor("#FFA54F"));
			iv1.setBackgroundColor(Color.parseColor("#FFA54F"));
			iv2.setBackgroundColor(Color.parseColor("#FF747576"));
			iv3.setBackgroundColor(Color.parseColor("#FF747576"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));
		} else if (score == 60) {// 中强度
			strong_str.setText("中");
			tv_hint.setText("(试试字母、数字、符号混搭)");
			strong_str.setTextColor(Color.parseColor("#FF8247"));
			iv0.setBackgroundColor(Color.parseColor("#FF8247"));
			iv1.setBackgroundColor(Color.parseColor("#FF8247"));
			iv2.setBackgroundColor(Color.parseColor("#FF8247"));
			iv3.setBackgroundColor(Color.parseColor("#FF8247"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));
		} else if (score == 90) {// 高强度
			strong_str.setText("强");
			tv_hint.setText("(请牢记您的密码)");
			strong_str.setTextColor(Color.parseColor("#FF30957C"));// 绿色
			iv0.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv1.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv2.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv3.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv4.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv5.setBackgroundColor(Color.parseColor("#FF30957C"));
		} else {// 最低
			strong_str.setText("");
			tv_hint.setText("");
			strong_str.setTextColor(Color.parseColor("#FF747576"));
			iv0.setBackgroundColor(Color.parseColor("#FF747576"));
			iv1.setBackgroundColor(Color.parseColor("#FF747576"));
			iv2.setBackgroundColor(Color.parseColor("#FF747576"));
			iv3.setBackgroundColor(Color.parseColor("#FF747576"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));
		}

	}
}
