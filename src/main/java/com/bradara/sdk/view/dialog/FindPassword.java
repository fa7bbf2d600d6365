/*
 * First step of password recovery: asks for a username or phone number and checks it with the
 * server. A tap on next trims the input and shows a toast if it is empty; otherwise it calls
 * HttpUtil.checkIfAccount with onCheckCallback. The callback routes on the response code: "0"
 * opens SmsVerification with the account and TAG, "-2" opens CustomerService with the account, and
 * any other code shows the server message. Back returns to Login. mAccount is written on each tap
 * and read by the callback, so the callback uses the latest input.
 */
package com.bradara.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.customwidget.CustomEditText;
import com.bradara.sdk.view.customwidget.CustomImageButton;

import org.json.JSONObject;

public class FindPassword extends BaseDialog implements View.OnClickListener {

	private LinearLayout layout_top;
	private CustomEditText etAccount;
	private CustomImageButton nextStep;
	private TextView back, close;
	private String mAccount;
	private Context mContext;
	/**
	 * Passed to SmsVerification together with the account when the check returns "0".
	 */
	public static String TAG = "FindPassword";
	public FindPassword(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "xy_find_pwd"));
		init();
	}

	private void init() {
		etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
		etAccount.setHint("请输入用户名/手机号码");
		etAccount.hideDelete();
		etAccount.hideIcon();
		layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		nextStep = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "next_step"));
		nextStep.setClickListener(new CustomImageButton.CustomImageListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void setListener(View v) {
				// The input is trimmed first, so a field holding only spaces counts as empty.
				mAccount = etAccount.getContent().trim();
				if (mAccount.isEmpty()) {
					ToastUtil.showToast(mContext, "账号不能为空!");
				} else {
					HttpUtil.checkIfAccount(mContext, mAccount, onCheckCallback);
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				new Login(mContext).show();
				dismiss();
			}
		});
		nextStep.setOnClickListener(this);
	}

	NetHttpUtil.DataCallback<JSONObject> onCheckCallback = new NetHttpUtil.DataCallback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject json) {
			String code = json.optString("code");
			String msg = json.optString("msg");
			// optString turns a numeric code into text, so a JSON 0 also matches "0"; a missing
			// code gives "", which falls through to the toast branch.
			if(code.equals("0")){
				new SmsVerification(mContext, mAccount, TAG).show();
				dismiss();
			}else if(code.equals("-2")){
				new CustomerService(mContext, mAccount).show();
				dismiss();
			}else{
				ToastUtil.showToast(mContext,msg);
			}
		}

		@Override
		public void callbackError(String error) {
			// Request failures show a toast with the error text appended.
			ToastUtil.showToast(mContext, "登录失败， " + error);
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		v.getId();
	}

}
