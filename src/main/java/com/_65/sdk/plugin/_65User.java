/*
 * Lazily created singleton facade over the user plugin. init loads the plugin through
 * PluginFactory and falls back to SimpleDefaultUser, so after init each call forwards to the
 * plugin. Before init, the null-checked methods do nothing and isSupport returns false, but
 * get65Uid needs init first because it calls the plugin without a check.
 */
package com._65.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com._65.sdk.IUser;
import com._65.sdk.PluginFactory;
import com._65.sdk.UserExtraData;
import com._65.sdk.impl.SimpleDefaultUser;
import com.bradara.sdk.ConstantValue;

public class _65User {

	private static _65User instance;

	private IUser userPlugin;

	private _65User() {

	}

	public void init() {
		Log.w("xy", "user plugin init");
		// init must run before any other call for the methods below to take effect.
		userPlugin = (IUser) PluginFactory.getInstance().initPlugin(ConstantValue.PLUGIN_TYPE_USER);
		if (userPlugin == null) {
			userPlugin = new SimpleDefaultUser();
		}
	}

	public static _65User getInstance() {
		if (instance == null) {
			instance = new _65User();
		}
		return instance;
	}

	public boolean isSupport(String method) {
		return userPlugin == null ? false : userPlugin.isSupportMethod(method);
	}

	public void login() {
		if (userPlugin != null)
			userPlugin.login();
	}
	
	/**
	 * The string form forwards to the plugin's loginCustom rather than login.
	 */
	public void login(String customData) {
		if(userPlugin != null) {
			userPlugin.loginCustom(customData);
		}
	}
	
	public void goToChannelGameCenter(Activity activity){
		if(userPlugin != null) {
			userPlugin.goToChannelGameCenter(activity);
		}
	}

	public void createRole(UserExtraData data) {
		if (userPlugin != null) {
			userPlugin.createRole(data);

		}
	}

	public void switchLogin() {
		if (userPlugin != null)
			userPlugin.switchLogin();
	}
	
	public void showAccountCenter() {
		if(userPlugin != null)
			userPlugin.showAccountCenter();
	}

	public void logout() {
		if (userPlugin != null)
			userPlugin.logout();
		
	}

	public void submitExtraData(UserExtraData extraData) {
		if (userPlugin != null)
			userPlugin.submitExtraData(extraData);
	}

	public void exit() {
		if (userPlugin != null)
			userPlugin.exit();
	}

	/**
	 * 批量兑换码接口
	 *
	 * @param code
	 */
	public void postGiftCode(String code) {
		if (userPlugin != null)
			userPlugin.postGiftCode(code);
	}

	/**
	 * 显示悬浮框
	 */
	public void showSdkFloatWindow() {
		if (userPlugin != null)
			userPlugin.showSdkFloatWindow();
	}

	/**
	 * 隐藏悬浮框
	 */
	public void hideSdkFloatWindow() {
		if (userPlugin != null)
			userPlugin.hideSdkFloatWindow();
	}

	/**
	 * 区分渠道id
	 */
	public String get65Uid(){
		// Concatenating "" turns the plugin's return value into a String, and a null reference
		// becomes "null".
		return (userPlugin.get65Uid()+"");
	}

	/**
	 * 防沉迷检测
	 */
	public void queryAntiAddiction(){
		if (userPlugin != null){
			userPlugin.queryAntiAddiction();
		}
	}

}
