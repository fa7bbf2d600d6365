/*
 * A fixed 200 by 90 dialog that shows one line of text and, when confirmed, passes part of it to
 * Phoneuitl.copyContent and closes. subOnCreate sets the layout before init looks up the views and
 * fills them.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradara.sdk.utils.phone.Phoneuitl;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseDialog;

public class CopyDialog extends BaseDialog implements View.OnClickListener {

	private TextView tv_content;
	private Button btn_confirm;
	private String mContent;

	public CopyDialog(Context context, String content) {
		super(context, 200, 90);
		this.mContent = content;
	}

	private void init() {
		btn_confirm = (Button) findViewById(ResourceUtil.getId(mContext, "btn_confirm"));
		tv_content = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_content"));
		tv_content.setText(mContent);
		btn_confirm.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(mContext, "btn_confirm")) {
			// Takes the segment between the first and second colon and trims it, so "QQ: 12345"
			// yields "12345"; content with no colon makes index 1 out of range, so the text must
			// have the form "label: value".
			Phoneuitl.copyContent(mContext, mContent.split(":")[1].trim());
			dismiss();
		}
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "xy_dialog_copy"));
		init();
	}
}
