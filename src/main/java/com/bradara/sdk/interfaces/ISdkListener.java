/*
 * Callbacks the SDK's host implements to hear results for init, login, logout, the anti-addiction
 * query, account switch and payment.
 */
package com.bradara.sdk.interfaces;

import com.bradara.sdk.model.UserModel;

public interface ISdkListener {

	//SDK初始化回调
	 void onInitCallback(int code, String msg);

	//登入成功回调
	 void onLoginCallback(UserModel mUserModel);

	// 登出成功回调
	 void onLogoutCallback(int msgCode, String msg);

	// 防沉迷查询回调
	 void onqueryAntiAddictionCallback(int msgCode,String msg);

	//切换账户回调
	 void onSwitchAccountCallback();

	// SDK充值结果回调
	 void onPayCallback(String code);

	 void onTTResightCallback();

}
