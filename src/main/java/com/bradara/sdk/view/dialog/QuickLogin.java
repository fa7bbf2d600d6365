/*
 * Shows one remembered account in a dialog and logs it in. When no device id is stored yet, it
 * saves one and asks the server for a guest account with a random password. Otherwise it loads the
 * account flagged as last login from UserDao. The login click, the server callbacks and the
 * drop-down list of saved accounts all pass state through shared fields (mAccount, mPassword,
 * mAccountFlag, mToken, phoneLoginFlag, mJSONObject, mUid). A successful login either finishes
 * through EventUtil.loginResult or first runs a real-name certification check.
 */
package com.bradara.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.GameSDK;
import com.bradara.sdk.adapter.OptionsAdapter;
import com.bradara.sdk.bean.UserBean;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.utils.EventUtil;
import com.bradara.sdk.utils.SDKTools;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.customwidget.CustomImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 登录
 */
public class QuickLogin extends BaseDialog implements View.OnClickListener, PopupWindow.OnDismissListener{
	/**
	 * The trimmed text of this field is the account used by login and by every icon refresh; its
	 * left icon shows the account type and its right icon shows a down or up arrow.
	 */
	private TextView tv_account;
	private CustomImageButton login;
	private TextView back, close;
	private TextView otherLogin;
	private View layout_top;
	private ListView listView = null;
	private OptionsAdapter optionsAdapter = null;
	private Handler handler;
	/**
	 * Rows of the drop-down, each holding "accountFlag", "account" and "pwd"; their positions
	 * match the adapter rows and the indexes sent to AccountCallBack.
	 */
	private ArrayList<Map<String, String>> datas = new ArrayList<Map<String, String>>();
	private UserBean mUb;
	private String mAccount,mPassword,mUid;
	/**
	 * 1 selects the phone icon, 2 the tourist icon, any other value the general icon.
	 */
	private int mAccountFlag;
	private Context mContext;
	private LoadingDialog mLoadingDialog;
	private PopupWindow selectPopupWindow;
	/**
	 * Set by the login click for 11-digit numeric names, and cleared by a successful response
	 * after it copies mToken into mPassword.
	 */
	private boolean phoneLoginFlag = false;
	private String mToken;
	private int mRealInfoCode;
	private int mAgeLevel;
	/**
	 * Keeps the login response so the certification callback can pass it on to EventUtil or
	 * RealNameIdentity.
	 */
	private JSONObject mJSONObject;
    /**
     * Read from tv_account when the list opens, so the popup matches the field's laid-out width.
     */
    private int pwidth ;

	public QuickLogin(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "xy_quick_login"));
		init();
	}

	@SuppressLint("NewApi")
	private void init() {
		tv_account = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_account"));
		layout_top = findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		back.setVisibility(View.INVISIBLE);
		close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		login = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "login"));
		otherLogin = (TextView) findViewById(ResourceUtil.getId(mContext, "other_login"));
		showUserInfo();
	}

	private void showUserInfo() {
		// An empty id means the device has none stored; the current time in milliseconds is saved
		// and then read back, so the value sent is the stored one.
		if (SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()) {
			// This password is sent with the account request and kept in mPassword for the guest
			// account it creates.
			mPassword = SDKTools.randomPassword(4);
			String idfa = mContext.getSharedPreferences(ConstantValue.SharedPreferences.DEVICENO, Context.MODE_PRIVATE).getString(ConstantValue.SharedPreferences.DEVICENO_FLAG, "");
			String idfv = System.currentTimeMillis()+"";
			SharedPreferencesHelper.getInstance().setIdfv(mContext, idfv);
			idfv = SharedPreferencesHelper.getInstance().getIdfv(mContext);
			HttpUtil.getAccount(mContext, mPassword, idfa, idfv, onGetAccountCallBack);
		} else {
			UserDao ud = new UserDao();
			UserBean ub = ud.query("_LAST_LOGIN_FLAG","1");
			mAccount = ub.userName;
			mPassword = ub.pwd;
			mAccountFlag = ub.accountFlag;
			tv_account.setText(mAccount);
			String iconName;
			if (mAccountFlag == 1) {
				iconName = "xy_phone_account";
			}else if (mAccountFlag == 2) {
				iconName = "xy_tourist_account";
			}else {
				iconName = "xy_general_account";
			}
			// The down arrow marks the list as closed.
			tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "xy_history_down")), null);
		}
		login.setClickListener(new CustomImageButton.CustomImageListener() {

			@Override
			public void setListener(View v) {
				mLoadingDialog = new LoadingDialog(mContext, "登陆中...",
						ResourceUtil.getDrawableId(mContext, "xy_ic_dialog_loading"));
				mLoadingDialog.show();
				// Stays disabled until a login callback re-enables it, which blocks duplicate
				// requests while one is pending.
				login.setEnabled(false);
				mAccount = tv_account.getText().toString().trim();
				UserDao ud = new UserDao();

				if (!mAccount.isEmpty()) {
					// The password comes from the local database, not from anything typed.
					mUb = ud.query("_USERNAME",mAccount);
					mPassword = mUb.pwd;
					mAccountFlag = mUb.accountFlag;
					// matches() needs the whole string to be digits, so "13800000000" takes this
					// branch while "1380000000a" or a 10-digit name does not.
					if (mAccount.length() == 11 && Pattern.compile("[0-9]*").matcher(mAccount).matches()){
						mToken = mUb.pwd;
						phoneLoginFlag = true;
						// A stored value longer than 18 characters is sent as a token with an
						// empty password; a shorter value is sent as the password.
						if (mUb.pwd.length()>18) {
							HttpUtil.login(mContext, mAccount, "", mToken, onLoginCallback);	
						}else{
							HttpUtil.login(mContext, mAccount, mUb.pwd, "", onLoginCallback);
						}
					}else{
						HttpUtil.login(mContext, mAccount, mPassword, "", onLoginCallback);
					}
					
				} else {
					// With an empty field, the loading state is undone at once and no request is
					// sent.
					mLoadingDialog.dismiss();
					login.setEnabled(true);
					ToastUtil.showToast(mContext, "请选择账号");
				}
			}
		});

		close.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reports the close event before the dialog goes away.
				HttpUtil.baseEven(mContext, ConstantValue.Even.closeeven_regist_meum_quick_login, null);
				dismiss();
			}
		});
		otherLogin.setOnClickListener(this);
		login.setOnClickListener(this);
		tv_account.setOnClickListener(this);
	}
	
	// 获取游客账号回调
	NetHttpUtil.DataCallback<JSONObject> onGetAccountCallBack = new NetHttpUtil.DataCallback<JSONObject>() {

		// mAccount is overwritten even when code is not "0", but the field is filled only on
		// success.
		@Override
		public void callbackSuccess(JSONObject json) {
			try {
				String code = json.optString("code");
				String msg = json.optString("msg");
				mAccount = json.optString("username").trim();
				if (code.equals("0")) {
					tv_account.setText(mAccount);
				} else {
					ToastUtil.showToast(mContext, msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void callbackError(String error) {
			ToastUtil.showToast(mContext, "失败， " + error);
		}
	};

	// 点击登录回调
	NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {

		@SuppressLint("NewApi")
		@Override
		public void callbackSuccess(JSONObject json) {
			try {
				// Both result branches need the dialog closed and the button enabled again, so
				// this is done first.
				mLoadingDialog.dismiss();
				login.setEnabled(true);
				mJSONObject = json;
				String code = json.optString("code");
				String msg = json.optString("msg");
				JSONObject jsonData = json.optJSONObject("data");
				// A response without a uid, or without data, falls back to "666666".
				mUid = jsonData == null ? "666666" : jsonData.optString("uid","666666");
				
				mRealInfoCode = GameSDK.getInstance().getRealInfoCode();
				if (code.equals("0")) {
					// After a phone login the token replaces the password, so loginResult reports
					// the token.
					if (phoneLoginFlag) {
						mPassword = mToken;
						phoneLoginFlag = false;
					}
					// A real-info code of 0 finishes the login at once; any other value makes a
					// certification query with mUid.
					if (TextUtils.equals("0", String.valueOf(mRealInfoCode))) {
						EventUtil.loginResult(mContext, mAccount, mPassword, mAccountFlag, json, "0");
						dismiss();
					}else{
						HttpUtil.checkCertification(mContext, mUid, checkIdCardkCallback);
					}
				} else {
					// On a nonzero code the dialog stays open with the button enabled for a retry.
					ToastUtil.showToast(mContext, msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void callbackError(String error) {
			mLoadingDialog.dismiss();
			login.setEnabled(true);
			ToastUtil.showToast(mContext, "登录失败， 原因：" + error);
		}
	};

		private NetHttpUtil.DataCallback<JSONObject> checkIdCardkCallback = new NetHttpUtil.DataCallback<JSONObject>() {

			@Override
			public void callbackSuccess(JSONObject json) {
				String code;
				try {
					code = json.optString("code");
					String msg = json.optString("msg");
					if (TextUtils.equals("0", code)) {
						JSONObject data = json.optJSONObject("data");
						// A missing age defaults to 18, which takes the branch that finishes the
						// login.
						int age = data.optInt("age", 18);
						if (age == 0) {
							dismiss();
							mLoadingDialog.dismiss();
							// With age 0, the login finishes directly only when the stored
							// real-name number is 1 and mRealInfoCode is 3; otherwise
							// RealNameIdentity opens with the saved response and credentials.
							if (SharedPreferencesHelper.getInstance().getRealNameNumber(mContext) == 1 && mRealInfoCode == 3) {
								mLoadingDialog.dismiss();
								dismiss();
								// These finishing calls report the account's own flag and, as for
								// any login of a saved account, result "0".
								EventUtil.loginResult(mContext, mAccount+"", mPassword+"", mAccountFlag, mJSONObject, "0");
							}else{
								new RealNameIdentity(mContext, mJSONObject,mUid,mAccount,mPassword,"phonelogin",mRealInfoCode).show();
							}
						}else {
							mLoadingDialog.dismiss();
							dismiss();
							EventUtil.loginResult(mContext, mAccount+"", mPassword+"", mAccountFlag, mJSONObject, "0");
						}
					}else{
						// This dialog is not dismissed; the button was already enabled again by
						// the login callback.
						mLoadingDialog.dismiss();
						ToastUtil.showToast(mContext, "查询实名认证失败"+msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(String error) {
				mLoadingDialog.dismiss();
				ToastUtil.showToast(mContext, "查询实名认证失败"+error);
			}
		};
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// Ids are looked up by name at runtime, so an if-else chain is used instead of a switch.
		int id = v.getId();
		if (id == ResourceUtil.getId(mContext, "other_login")) {
			new LoginSelect(mContext).show();
			dismiss();
		}else if(id == ResourceUtil.getId(mContext, "tv_account")){
			mAccount = tv_account.getText().toString().trim();
			UserDao ud = new UserDao();
			
			// With an empty field, the previous mAccountFlag decides the icon.
			if (!mAccount.isEmpty()) {
				mUb = ud.query("_USERNAME",mAccount);
				mAccountFlag = mUb.accountFlag;
			}
			String iconName;
			if (mAccountFlag == 1) {
				iconName = "xy_phone_account";
			}else if (mAccountFlag == 2) {
				iconName = "xy_tourist_account";
			}else {
				iconName = "xy_general_account";
			}
			tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "xy_history_up")), null);
			// The popup is built again on every tap, so it reloads the saved accounts and the
			// current field width.
			initWedget(mContext);
			popupWindwShowing();
		}
	}
	private void initWedget(Context context) {
		// The handler runs on the thread that builds the popup and sends the adapter's select and
		// delete messages to AccountCallBack.
		handler = new Handler(new AccountCallBack());
		pwidth = tv_account.getWidth();
		initPopuWindow(context);

	}
	/**
	 * 显示下拉框
	 */
	public void popupWindwShowing() {
		// The offset of -1 makes the list overlap the field's bottom edge by one pixel.
		selectPopupWindow.showAsDropDown(tv_account, 0, -1);
	}

	/**
	 * 初始化弹出的下拉选框
	 */
	private void initPopuWindow(Context context) {
		initDatas();
		View loginwindow = ((Activity) context).getLayoutInflater().inflate(
				ResourceUtil.getLayoutId(context, "xy_ly_options"), null);
		listView = (ListView) loginwindow.findViewById(ResourceUtil.getId(context, "list"));
		listView.setVerticalScrollBarEnabled(false); // 不显示滚动条
		listView.setFastScrollEnabled(false); // 禁止快速滚动
		optionsAdapter = new OptionsAdapter((Activity) context, handler, datas);
		listView.setAdapter(optionsAdapter);
		// The height is fixed at 300 pixels; together with the background drawable set below,
		// outside touches dismiss the popup.
		selectPopupWindow = new PopupWindow(loginwindow, pwidth, 300, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setOnDismissListener(this);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 加载弹出窗体界面数据
	 * 
	 */
	private void initDatas() {
		// Clearing first keeps repeated openings from adding rows twice.
		datas.clear();
		UserDao dao = new UserDao();
		List<UserBean> list = dao.queryList();
		for (UserBean userBean : list) {
			Map<String, String> map = new HashMap<String, String>();
			// The flag is stored as a string, so AccountCallBack compares it with "1" and "2".
			map.put("accountFlag", userBean.accountFlag+"");
			map.put("account", userBean.userName);
			map.put("pwd", userBean.pwd);
			datas.add(map);
		}
	}
	
	/**
	 * 消失下拉选框
	 */
	@SuppressLint("NewApi") 
	public void popDismiss() {
		// Dismissing here also fires onDismiss, which replaces the up arrow set below with the
		// down arrow.
		if (selectPopupWindow != null && selectPopupWindow.isShowing()) {
			mAccount = tv_account.getText().toString().trim();
			UserDao ud = new UserDao();
			if (!mAccount.isEmpty()) {
				mUb = ud.query("_USERNAME",mAccount);
				mAccountFlag = mUb.accountFlag;
			}
			String iconName;
			if (mAccountFlag == 1) {
				iconName = "xy_phone_account";
			}else if (mAccountFlag == 2) {
				iconName = "xy_tourist_account";
			}else {
				iconName = "xy_general_account";
			}
			tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "xy_history_up")), null);
			selectPopupWindow.dismiss();
		}
	}
	@Override
	@SuppressLint("NewApi") 
	public void onDismiss() {
		// Runs on every popup close, including outside touches, so the icon follows whatever
		// account the field now shows.
		mAccount = tv_account.getText().toString().trim();
		UserDao ud = new UserDao();
		if (!mAccount.isEmpty()) {
			mUb = ud.query("_USERNAME",mAccount);
			mAccountFlag = mUb.accountFlag;
		}
		String iconName;
		if (mAccountFlag == 1) {
			iconName = "xy_phone_account";
		}else if (mAccountFlag == 2) {
			iconName = "xy_tourist_account";
		}else {
			iconName = "xy_general_account";
		}
		tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "xy_history_down")), null);
	}

	@Override
	public void show() {
		// Reloads the stored account each time the dialog is shown.
		super.show();
		showUserInfo();
	}
	
	/**
	 * 下拉列表回调：条目被选中时显示该账号，被删除时移除该账号
	 */
	public class AccountCallBack implements Handler.Callback {

		@Override
		public boolean handleMessage(Message message) {
			Bundle data = message.getData();
			switch (message.what) {
			case 1:// 选中条目
				int selIndex = data.getInt("selIndex");
				String accountFlag = datas.get(selIndex).get("accountFlag");
				String iconName;
				if (accountFlag.equals("1")) {
					iconName = "xy_phone_account";
				}else if (accountFlag.equals("2")) {
					iconName = "xy_tourist_account";
				}else {
					iconName = "xy_general_account";
				}
				tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null,mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "xy_history_up")), null);
				tv_account.setText(datas.get(selIndex).get("account"));// 显示出来
				popDismiss();
				break;
			case 2:// 如果是删除按钮
				int delIndex = data.getInt("delIndex");
				UserDao dao = new UserDao();
				String currentAccount = datas.get(delIndex).get("account");
				// The row is removed from the database and from datas, and the adapter is
				// notified, so later indexes stay aligned.
				dao.delete(currentAccount);
				datas.remove(delIndex);
				optionsAdapter.notifyDataSetChanged();
				// Clears the field if the deleted account was the one shown.
				if (tv_account.getText().toString().trim().equals(currentAccount)) {
					tv_account.setText("");
				}
				// When no saved accounts remain, the popup closes and the general login choice
				// replaces this dialog.
				if (datas.size() == 0) {
					popDismiss();
					new LoginSelect(mContext).show();
					dismiss();
				}
				break;
			default:
				break;
			}

			return false;
		}

	}
}
