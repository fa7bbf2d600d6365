/*
 * Customer-service dialog that greets the account and offers a button to dial the configured
 * support phone. init reads the phone line from ConfigMessage into mPhoneNum with any label before
 * a colon removed. A tap on the button dials at once when CALL_PHONE is granted; otherwise it
 * requests the permission with request code 1. When onRequestPermissionsResult is called, it dials
 * JSplugin.mPhoneNumber if the permission was granted and shows a hint toast if it was refused.
 * Back reopens FindPassword and closes this dialog.
 */
package com.bradara.sdk.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradara.sdk.bean.ConfigMessage;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.JSplugin;
import com.bradara.sdk.view.customwidget.CustomImageButton;

public class CustomerService extends BaseDialog implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

	private CustomImageButton callCustomer;
	private TextView close, back,account;
	private View layoutTop;
	private Context mContext;
	private String mPhoneNum;
	private String mAccount;

	public CustomerService(Context context) {
		super(context);
		mContext = context;
	}

	public CustomerService(Context context, String account) {
		super(context);
		this.mAccount = account;
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "xy_customer_service"));
		init();
	}

	private void init() {
		layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
		close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		account = (TextView) findViewById(ResourceUtil.getId(mContext, "account"));
		// mAccount is set only by the two-argument constructor; with the other constructor the
		// concatenation prints "null".
		account.setText("尊敬的玩家："+mAccount+"，您好");
		callCustomer = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "call_customer"));
		callCustomer.setText(ConfigMessage.getInstance().phone);
		// Keeps only the text after the first colon (ASCII or full-width) of the configured phone
		// line, so "Tel: 400123" dials "400123"; a bare number is dialled as it is.
		mPhoneNum = ConfigMessage.getInstance().phone.toString().replaceFirst("^[^:：]*[:：]", "").trim();
		callCustomer.setClickListener(new CustomImageButton.CustomImageListener() {

			@Override
			public void setListener(View v) {
				if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					// The cast requires the dialog to be built with an Activity context; request
					// code 1 is the case that onRequestPermissionsResult handles.
					ActivityCompat.requestPermissions((Activity) mContext, new String[] { Manifest.permission.CALL_PHONE }, 1);
				} else {
					CallPhone(mPhoneNum);
				}

			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				new FindPassword(mContext).show();
				dismiss();
			}
		});
	}

	private void CallPhone(String phoneNumber) {
		// ACTION_CALL places the call directly instead of opening the dialer, which is why
		// CALL_PHONE is checked before this is reached.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		mContext.startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		switch (requestCode) {
			case 1:
				// Only the first result is inspected, because exactly one permission is requested.
				if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					CallPhone(JSplugin.mPhoneNumber);
				} else {
					Toast.makeText(mContext, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
}
