/*
 * A 280 by 150 confirmation dialog for removing one saved account from the caller's list. It shows
 * the "account" value of the entry at position. The positive button posts a message to the
 * caller's Handler with what = 2 and the index under "delIndex", so the Handler's owner performs
 * the removal; the negative button only closes the dialog. Outside touches do not dismiss it.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseDialog;

import java.util.ArrayList;
import java.util.Map;

public class DeleteNameDailog extends BaseDialog implements View.OnClickListener {

	private Handler mHandler;
	private Context mContext;

	private TextView delete;

	private Button positive, negative;

	private int mPosition;
	private ArrayList<Map<String, String>> mList;

	public DeleteNameDailog(Context context, ArrayList<Map<String, String>> list, Handler mHandler, int position) {
		super(context, 280, 150);
		this.mContext = context;
		this.mHandler = mHandler;
		this.mPosition = position;
		this.mList = list;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "xy_dialog_delete_name"));
		init(mContext);
	}

	private void init(Context context) {
		delete = (TextView) findViewById(ResourceUtil.getId(mContext, "delete"));
		positive = (Button) findViewById(ResourceUtil.getId(mContext, "positive"));
		negative = (Button) findViewById(ResourceUtil.getId(mContext, "negative"));
		if (mList != null) {
			// position must be a valid index into mList; when the list is null the text keeps the
			// value from the layout.
			delete.setText(mList.get(mPosition).get("account"));
		}
		delete.setOnClickListener(this);
		positive.setOnClickListener(this);
		negative.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// View ids are resolved by name on every click and compared with the clicked view's id.
		if (viewId == ResourceUtil.getId(mContext, "positive")) {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("delIndex", mPosition);
			msg.setData(data);
			// The receiving Handler has to match what = 2 and read "delIndex" to act on this
			// request.
			msg.what = 2;
			mHandler.sendMessage(msg);
			dismiss();
		} else if (viewId == ResourceUtil.getId(mContext, "negative")) {
			dismiss();
		}
	}

}
