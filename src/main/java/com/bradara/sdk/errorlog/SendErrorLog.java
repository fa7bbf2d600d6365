/*
 * An AsyncTask that, off the main thread, posts CatchError's shared errorInfo map to
 * ConstantValue.ERROR_LOG_URL through NetHttpUtil. The server's answer only reaches callBack,
 * which prints a successful JSON result and ignores errors.
 */
package com.bradara.sdk.errorlog;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.parser.JsonParser;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.http.RequestModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实现闪退日志的发送
 */
public class SendErrorLog extends AsyncTask<String, String, Boolean> {

	private Context mContext;

	public SendErrorLog(Context context) {
		this.mContext = context;
	}

	NetHttpUtil.DataCallback<JSONObject> callBack = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject result) {
			System.out.println("result = "+result);
		}

		@Override
		public void callbackError(String errorMsg) {

		}
	};

	@Override
	protected Boolean doInBackground(String... params) {
		// An empty first argument returns false and sends nothing; callers must pass at least one
		// non-null string.
		if (params[0].length() == 0) {
			return false;
		}
		if (!TextUtils.isEmpty(params[0])) {
			// getInstance is called before the static errorInfo map is read.
			CatchError.getInstance();
			Map errorInfo = CatchError.errorInfo;
			NetHttpUtil.getDataFromServerPOST(mContext,
					new RequestModel(ConstantValue.ERROR_LOG_URL, (HashMap) errorInfo,new JsonParser()), callBack);
		}
		// true only means a request was handed to NetHttpUtil, not that the server accepted it;
		// onPostExecute ignores the value.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
	}

}
