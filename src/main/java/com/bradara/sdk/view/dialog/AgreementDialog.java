/*
 * Shows the user agreement or the privacy terms as HTML in a dialog that outside touches do not
 * close. Only the constructor that takes a boolean sets flag, so the other two constructors leave
 * it false and show the privacy terms. subOnCreate loads the layout, colours the texts, makes the
 * back row dismiss the dialog, then fills the title and body. For the agreement, a non-empty
 * protocol string from GameSDK takes precedence over the bundled raw text; the privacy terms are
 * always taken from the bundled raw resource.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.utils.phone.AppUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseDialog;

/**
 * @description:协议弹窗
 */

public class AgreementDialog extends BaseDialog {

	private Context context;
	private boolean flag;//true:用户协议;false:隐私条款;

	public AgreementDialog(Context context) {
		super(context);
		this.context = context;
		setCanceledOnTouchOutside(false);
	}

	public AgreementDialog(Context context, int width, int height) {
		super(context, width, height);
		this.context = context;
		setCanceledOnTouchOutside(false);
	}

	public AgreementDialog(Context context, boolean flag) {
		super(context);
		this.context = context;
		this.flag = flag;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void subOnCreate() {
		String localTerms;
		setContentView(ResourceUtil.getLayoutId(context, "xy_agreement"));
		TextView tvTermsTitle = (TextView) findViewById(ResourceUtil.getId(context, "fy_dialog_terms_tv_title"));
		tvTermsTitle.setTextColor(Color.BLACK);
		TextView tvContent = (TextView) findViewById(ResourceUtil.getId(context, "fy_dialog_terms_tv_content"));
		tvContent.setTextColor(0XFF777777);
		TextView tvUserAgreeMentTitle = (TextView) findViewById(ResourceUtil.getId(context, "user_agreement_title"));
		LinearLayout backRegisterOrLogin = (LinearLayout) findViewById(ResourceUtil.getId(context, "ll_agreement_back"));
		backRegisterOrLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		if (flag) {
			/*用户协议*/
			tvUserAgreeMentTitle.setText("用户协议");
			// The bundled text is loaded before the SDK string is checked, so it is fetched even
			// when the SDK string is then used.
			localTerms = AppUtil.getRaw(context, ResourceUtil.getRawId(context, "xy_agreement"));
			String terms = GameSDK.getInstance().getProtocolStr();
			// TextUtils.isEmpty treats null and "" alike, so a missing SDK value also falls back
			// to the bundled text.
			if (!TextUtils.isEmpty(terms)) {
				tvContent.setText(Html.fromHtml(terms));
			} else {
				tvContent.setText(Html.fromHtml(localTerms));
			}
		} else {
			/*隐私条款*/
			localTerms = AppUtil.getRaw(context, ResourceUtil.getRawId(context, "xy_user_implicit"));
			tvUserAgreeMentTitle.setText("隐私条款");
			tvContent.setText(Html.fromHtml(localTerms));
		}
	}
}
