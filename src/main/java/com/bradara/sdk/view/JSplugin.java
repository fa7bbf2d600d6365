/*
 * Bridge that a web page calls through methods annotated @JavascriptInterface. These calls arrive
 * on a WebView background thread, so any view or toast work is moved to another thread, either
 * through the Handler made in the Activity-only constructor or through runOnUiThread. Each
 * constructor fills a different set of fields, and each method works only with the fields its
 * caller's constructor set. State shared across instances sits in static fields (the order id and
 * the phone number); login, binding and message counts live in the UserModel and MessageHint
 * singletons.
 */
package com.bradara.sdk.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.bean.MessageHint;
import com.bradara.sdk.bean.PayResult;
import com.bradara.sdk.bean.UserBean;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.model.UserModel;
import com.bradara.sdk.utils.ImageSelector;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.dialog.PayDialog;
import com.bradara.sdk.view.web.FYToolBarWebView;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class JSplugin {
	/**
	 * Set only by the two Activity constructors; it is null for the no-arg and PayDialog
	 * constructors.
	 */
	private Activity mActivity;

	/**
	 * Static, so an order id stored by any instance is visible to every other instance and to
	 * callers of getXy_orderid.
	 */
	private static String xy_orderid;

	public static String sMoney;

	/**
	 * Static, so the last number passed to getPhoneNum stays readable after the call returns,
	 * including when dialing waits on a permission request.
	 */
	public static String mPhoneNumber;
	/**
	 * Receives the reload message from reLoad; only the two handler-taking constructors set it.
	 */
	Handler reloadHandler;
	/**
	 * Created only by the Activity-only constructor; js65RechargeSuccess and gameRecharge post
	 * their work through it.
	 */
	private Handler handler;

	/**
	 * Set only by the PayDialog constructor; jsPayClose dismisses it.
	 */
	private PayDialog payDialog;

	public static String getXy_orderid() {
		return xy_orderid;
	}

	/**
	 * Writes the static field, so the value replaces the order id for all instances.
	 */
	private void setXy_orderid(String xy_orderid) {
		JSplugin.xy_orderid = xy_orderid;
	}

	public JSplugin() {

	}

	public JSplugin(Activity activity) {
		this.mActivity = activity;
		// new Handler() binds to the Looper of the thread running this constructor, so posted
		// runnables run on that thread.
		handler = new Handler();
	}

	public JSplugin(Activity activity, Handler handler) {
		this.mActivity = activity;
		this.reloadHandler = handler;

	}

	/**
	 * Leaves mActivity and handler null, so this bridge serves only jsPayClose and reLoad.
	 */
	public JSplugin(final PayDialog payDialog, Handler handler) {
		this.payDialog = payDialog;
		this.reloadHandler = handler;
	}

	@JavascriptInterface
	public void jsChangePassWordEvent(String passWord) {
	}

	/**
	 * 充值成功刷新钱包金额
	 * 
	 * @param number
	 */
	@JavascriptInterface
	public void js65RechargeSuccess(final String number) {
		// A null or empty number leaves the stored purse coin unchanged; any other string is
		// stored as given.
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (!TextUtils.isEmpty(number)) {
					UserModel.getInstance().setPursecoin(number);
				}
			}
		});

	}

	// 复制验证码方法
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsCopyVerificationCallBack(String content) {
		// API 11 and later use the content ClipboardManager, older levels the text one; both
		// branches show the same toasts, and empty content touches no clipboard.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToast(mActivity, "复制失败,请手动输入");
				return;
			}
			ClipboardManager cmb = (ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(content);
			ToastUtil.showToast(mActivity, "复制成功");

		} else {
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToast(mActivity, "复制失败,请手动输入");
				return;
			}
			android.text.ClipboardManager textClipboard = (android.text.ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			textClipboard.setText(content);
			ToastUtil.showToast(mActivity, "复制成功");
		}
	}

	/**
	 * 返回平台商城，关闭当前商城界面
	 */
	@JavascriptInterface
	public void goBackStoreCallBack() {
		rechargeEndFinshActivity();
	}

	/**
	 * 显示提示信息并关闭当前界面
	 */
	@JavascriptInterface
	public void gameRecharge(final String msg) {

		// The toast is shown before finish, both on the handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToast(mActivity, msg);
				mActivity.finish();

			}
		});

	}

	@JavascriptInterface
	public void refreshPursecoin(String pursecoin) {

		// Unlike js65RechargeSuccess, this runs on the bridge thread and stores the value without
		// an empty check.
		UserModel.getInstance().setPursecoin(pursecoin);

	}

	/**
	 * 关闭当前界面
	 */
	@JavascriptInterface
	public void rechargeEndFinshActivity() {
		mActivity.finish();
	}

	/**
	 * H5页面回调支付结果，"1" 表示支付成功
	 */
	@JavascriptInterface
	public void payMoneyCallback(String rampValue) {
		PayResult payResult = new PayResult();
		// Only the exact string "1" takes the success branch; "0", " 1" or any other value is
		// logged as failure, and only success reaches GameSDK.onPayResult, which receives "1".
		if (rampValue.equals("1")) {
			Log.e("xy", "支付成功" + rampValue);
			payResult.setResultCode(10);
			payResult.setExtension("pay success !");

			GameSDK.getInstance().onPayResult(rampValue);

		} else {
			Log.e("xy", "支付失败" + rampValue);
			payResult.setResultCode(6);
			payResult.setExtension("pay fail !");
		}

	}

	@JavascriptInterface
	public void alipay(String data) {
	}

	@JavascriptInterface
	public void weichatPay(String signStr) {
	}

	@JavascriptInterface
	public void pay(final String signStr) {
	}

	@JavascriptInterface
	public void reLoad() {
		// Sends MSGWHAT_RELOAD_WEB for the owner of reloadHandler to act on; nothing happens when
		// this bridge was built without a handler.
		Log.d("loadHandler", "" + reloadHandler);
		if (reloadHandler != null) {
			reloadHandler.sendMessage(reloadHandler
					.obtainMessage(FYToolBarWebView.MSGWHAT_RELOAD_WEB));
		}
	}

	@JavascriptInterface
	public void unreadMessage() {
		// Broadcasts a bare intent with this action and no extras; any receiver registered for the
		// action reacts.
		Intent intent = new Intent("ACTION_CHANGE_REDPOINT_RECEIVER");
		mActivity.sendBroadcast(intent);
	}

	// 绑定手机号成功，改变实名认证角标
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsBindPhone(String number) {
		// Any non-empty number marks the phone as bound. The tab icon is redrawn only once both
		// flags are non-zero: with the id card already at 1, this call sets phone to 1 and the
		// icon changes; with the id card at 0 nothing is redrawn.
		if (!number.isEmpty()) {
			UserModel.getInstance().setPhoneBind(1);
		}
		if (UserModel.getInstance().getIdcardBind() != 0
				&& UserModel.getInstance().getPhoneBind() != 0) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Child 0 of the bottom RadioGroup is cast to BottomItem and gets a selector
				// drawable built from the normal and checked icons, placed on its top edge.
				BottomItem item = (BottomItem) ((RadioGroup) mActivity
						.findViewById(ResourceUtil.getId(mActivity,
								"rg_base_bottom"))).getChildAt(0);
				String iconNameNormal = "xy_t_n_more";
				String iconNameChecked = "xy_t_c_more";
				Drawable normal = mActivity.getResources().getDrawable(
						ResourceUtil.getDrawableId(mActivity, iconNameNormal));
				Drawable checked = mActivity.getResources().getDrawable(
						ResourceUtil
								.getDrawableId(mActivity, iconNameChecked));
				Drawable drawable = ImageSelector.radioSelectorDrawable(
						mActivity, normal, checked);
				item.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
						null, null);
			}
		});
		}
	}

	/**
	 * @方法说明：更新身份状态
	 */
	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsBindIdCard(String number) {
		// Same check as jsBindPhone with the roles swapped; whichever of the two calls completes
		// the pair triggers the redraw.
		if (!number.isEmpty()) {
			UserModel.getInstance().setIdcardBind(1);
		}
		if (UserModel.getInstance().getIdcardBind() != 0
				&& UserModel.getInstance().getPhoneBind() != 0) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BottomItem item = (BottomItem) ((RadioGroup) mActivity
						.findViewById(ResourceUtil.getId(mActivity,
								"rg_base_bottom"))).getChildAt(0);
				String iconNameNormal = "xy_t_n_more";
				String iconNameChecked = "xy_t_c_more";
				Drawable normal = mActivity.getResources().getDrawable(
						ResourceUtil.getDrawableId(mActivity, iconNameNormal));
				Drawable checked = mActivity.getResources().getDrawable(
						ResourceUtil
								.getDrawableId(mActivity, iconNameChecked));
				Drawable drawable = ImageSelector.radioSelectorDrawable(
						mActivity, normal, checked);
				item.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
						null, null);
			}
		});
		}
	}
	/*
	 * @方法说明：用户信息的更新
	 */

	@JavascriptInterface
	@SuppressLint("NewApi")
	public void updateUser(String oldAccount, String newAccount,
			String newPassword, String oldToken, String newToken,
			String deviceId) {

		/**
		 * @用途如果用户退出账号。然后进行更换密码。和切换账号的加载。
		 */
		UserDao ud = new UserDao();
		// The old row is deleted before the new one is added, so when oldAccount equals newAccount
		// the fresh row survives. The in-memory user is then cleared, and the login result is
		// stored by onLoginCallback.
		ud.delete(oldAccount);
		// 以新的账号新的密码登录
		UserBean userBean = new UserBean(newAccount, newPassword,
				3);
		ud.addToDb(userBean);
		UserModel.getInstance().clearUser();
		HttpUtil.login(mActivity, newAccount.trim(), newPassword.trim(),
				"", onLoginCallback);

	}

	/**
	 * 登录成功后保存当前登录用户信息
	 */
	NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject obj) {
			// Only a "code" of "0" saves the whole response JSON into UserModel; any other code is
			// ignored without a message.
			if (obj.optString("code").equals("0"))
				UserModel.getInstance().setUserModel(obj.toString(),"1");
		}

		@Override
		public void callbackError(String error) {
			// Network or server failures reach the user only through this toast.
			ToastUtil.showToast(mActivity, "登录失败，原因：" + error);
		}
	};	/*
	 * 修改密码后更新本地保存的密码
	 */
	@SuppressLint("NewApi")
	@JavascriptInterface
	public void jsModifyPwd(String password) {
		String account = UserModel.getInstance().getLogin_account();
		// Requires a logged-in account; an empty password returns early, and the saved password is
		// trimmed before the update.
		if (account == null || password.isEmpty()) {
			return;
		}
		UserDao ud = new UserDao();
		ud.update(account, password.trim());
	}

	@JavascriptInterface
	@SuppressLint("NewApi")
	public void jsCopyGiftCode(String content) {
		// Same clipboard logic as jsCopyVerificationCallBack.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToast(mActivity, "复制失败,请手动输入");
				return;
			}
			ClipboardManager cmb = (ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(content);
			ToastUtil.showToast(mActivity, "复制成功");

		} else {
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToast(mActivity, "复制失败,请手动输入");
				return;
			}
			android.text.ClipboardManager textClipboard = (android.text.ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			textClipboard.setText(content);
			ToastUtil.showToast(mActivity, "复制成功");
		}
	}

	@JavascriptInterface
	// h5传递消息数目给数
	public void jsMsgPrompt(String str) {

		// Only a count of "0" after trimming acts: it clears newMsgNum and redraws tab index 1.
		// Any non-zero count, such as "3", leaves the state and the icon as they are.
		if (str.trim().equals("0")) {
			MessageHint.getInstance().newMsgNum = 0;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BottomItem item = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceUtil.getId(mActivity,
									"rg_base_bottom"))).getChildAt(1);
					String iconNameNormal = "xy_t_n_msg";
					String iconNameChecked = "xy_t_c_msg";
					Drawable normal = mActivity.getResources().getDrawable(
							ResourceUtil.getDrawableId(mActivity,
									iconNameNormal));
					Drawable checked = mActivity.getResources().getDrawable(
							ResourceUtil.getDrawableId(mActivity,
									iconNameChecked));
					Drawable drawable = ImageSelector.radioSelectorDrawable(
							mActivity, normal, checked);
					item.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
							null, null);
				}
			});

		}

	}

	@JavascriptInterface
	// h5传递消息数目给数
	public void jsgiftmsgnum(String str) {
		// Same as jsMsgPrompt, but it clears newGiftMum and redraws tab index 2.
		if (str.trim().equals("0")) {
			MessageHint.getInstance().newGiftMum = 0;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BottomItem item = (BottomItem) ((RadioGroup) mActivity
							.findViewById(ResourceUtil.getId(mActivity,
									"rg_base_bottom"))).getChildAt(2);
					String iconNameNormal = "xy_t_n_gift";
					String iconNameChecked = "xy_t_c_gift";
					Drawable normal = mActivity.getResources().getDrawable(
							ResourceUtil.getDrawableId(mActivity,
									iconNameNormal));
					Drawable checked = mActivity.getResources().getDrawable(
							ResourceUtil.getDrawableId(mActivity,
									iconNameChecked));
					Drawable drawable = ImageSelector.radioSelectorDrawable(
							mActivity, normal, checked);
					item.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
							null, null);
				}
			});
		}
	}

	@JavascriptInterface
	public void getPhoneNum(String str) {
		// Without CALL_PHONE the method only requests the permission with request code 1 and does
		// not dial; with the permission already granted it dials at once.
		mPhoneNumber = str.trim();
		// 动态申请拨号权限
		if (ActivityCompat.checkSelfPermission(mActivity,
				Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {// 未获得权限
			ActivityCompat.requestPermissions(mActivity,
					new String[] { Manifest.permission.CALL_PHONE }, 1);

		} else {
			CallPhone(mPhoneNumber);
		}
	}

	private void CallPhone(String callPhone) {
		// ACTION_CALL places the call directly instead of opening the dialer; this is why
		// CALL_PHONE is checked first.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ callPhone));
		mActivity.startActivity(intent);
	}

	/**
	 * @方法说明：打开QQ进行交流
	 */
	@SuppressLint("NewApi")
	@JavascriptInterface
	public void getOpenQQ(String str) {
		try {
			// The trimmed id is appended to a fixed chat web URL and opened with ACTION_VIEW in a
			// new task. Any exception ends in the install-check toast.
			String url = "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin="
					+ str.trim();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
				ComponentName componentName = intent
						.resolveActivity(mActivity.getPackageManager());
				Log.e("componentName",
						"componentName = " + componentName.getClassName());
				componentName.getClassName();
				// If the default handler is the stock browser activity, the link opens directly;
				// any other resolved handler gets a chooser so the user picks the browser.
				if ("com.android.browser.BrowserActivity"
						.equals(componentName.getClassName())) {
					// 没有安装第三方浏览器
					mActivity.startActivity(intent);
				} else {
					// 弹框让用户选择使用哪个浏览器
					mActivity.startActivity(Intent.createChooser(intent,
							"请选择浏览器"));
				}
			} else {
				// The toast is shown when no activity can handle the URL at all.
				Toast.makeText(mActivity.getApplicationContext(), "请下载浏览器",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(mActivity, "请检查是否安装了QQ");
		}
	}

	/**
	 * When several apps match and none is the default, resolution returns the system chooser in
	 * package "android", so the result is false; a concrete default app gives true.
	 */
	public boolean hasPreferredApplication(Context context, Intent intent) {
		final PackageManager pm = context.getPackageManager();
		ResolveInfo ri = pm
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		String currentHomePackage = ri.activityInfo.packageName;
		return !"android".equals(currentHomePackage);
	}

	@JavascriptInterface
	public void jsSwitchAccount() {
		// The dialog cannot be cancelled, so the user must pick a button. Confirm hides the float
		// menu, fires the switch-account callback and then finishes the activity; Close only
		// dismisses.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				AlertDialog.Builder normalDialog = new AlertDialog.Builder(
						mActivity);
				normalDialog.setTitle("切换账号");
				normalDialog.setCancelable(false);
				normalDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 执行xy自定义的切换账号方法
								GameSDK.getInstance().hideFloatMenu();
								GameSDK.getInstance().onSwitchAccountCallback();
								mActivity.finish();
							}
						});
				normalDialog.setNegativeButton("关闭",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				normalDialog.show();

			}
		});

	}

	/**
	 * 
	 * @方法说明：关闭此页面（客服中心）并隐藏浮点按钮
	 */
	@JavascriptInterface
	public void jsCloseWeb() {
		// Hiding the float menu is posted to the UI thread, while finish is requested right away
		// from the bridge thread without waiting for that runnable.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				GameSDK.getInstance().hideFloatMenu();

			}
		});

		mActivity.finish();

	}

	/**
	 * @Description:支付关闭的JS方法
	 */
	@JavascriptInterface
	public void jsPayClose() {
		// The null check covers bridges built without a PayDialog.
		if (payDialog != null)
			payDialog.dismiss();
	}

	/**
	 * @param orderId
	 *            设置xyorderid传递给游戏
	 */
	@JavascriptInterface
	public void sendOrderIdTOAndroid(String orderId) {
		// The id is stored even when null or empty, replacing any earlier one; GameSDK is told
		// only for a non-empty id, so "" clears the stored id without reporting a result.
		setXy_orderid(orderId);

		if (!TextUtils.isEmpty(orderId)) {
			GameSDK.getInstance().onPayResult(orderId);
		}
	}
}
