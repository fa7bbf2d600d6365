/*
 * A lazily created singleton that reads and writes small login and device values in app-private
 * SharedPreferences, keeping separate files named by ConstantValue keys. Each getter supplies a
 * default when its key is missing. Setters either commit synchronously or apply in the background.
 * getActiveIdfv creates and persists a random UUID on first read. The device identifier and the
 * last login response kept here feed the fallbacks used when resolving the device ID and handling
 * login results.
 */
package com._65.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.bradara.sdk.ConstantValue;

import java.util.UUID;

public class SharedPreferencesHelper {
	/**
	 * SharedPreferencesHelper实例
	 */
	private static SharedPreferencesHelper instance;
	/**
	 * Zero-length array used only as the monitor guarding instance creation.
	 */
	private static byte[] lock = new byte[0];

	private SharedPreferencesHelper() {

	}

	/**
	 * 获取SharedPreferencesHelper实例
	 * @return SharedPreferencesHelper实例
	 */
	public static SharedPreferencesHelper getInstance() {
		// Double-checked locking: the outer check skips locking once the instance exists, and the
		// inner check stops two threads that both saw null from each creating one.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new SharedPreferencesHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Opens the general SDK file, whereas every getter and setter below opens its own file.
	 */
	public  SharedPreferences getSharedPreferences(Context context){
		return context.getSharedPreferences(ConstantValue.SharedPreferences._65_SHAREDPREFERENCESFILE, Context.MODE_PRIVATE);
	}
	/**
	 *存入上次登陆的手机号和手机验证码
	 */
	public void setPhoneAndCode(Context context, String phoneAndCode) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.CONFIG_PHONE_CODE,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// commit writes to disk synchronously, blocking the caller until saved; its boolean result
		// is ignored.
		editor.putString(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE_FLAG,phoneAndCode).commit();
	}

	/**
	 * 获取上次登陆的手机号和手机验证码
	 */
	public String getPhoneAndCode(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.CONFIG_PHONE_CODE,Context.MODE_PRIVATE);
		return sp.getString(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE_FLAG,"");
	}

	/**
	 *存入消息提示的数量
	 */
	public void setMsgPromptAmount(Context context, int msgPromptAmount) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT_FLAG,msgPromptAmount).commit();
	}

	/**
	 * 获取消息提示的数量
	 */
	public int getMsgPromptAmount(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT,Context.MODE_PRIVATE);
		// Defaults to 1, not 0, when no amount has been stored.
		return sp.getInt(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT_FLAG,1);
	}

	/**
	 *idfv
	 */
	public void setIdfv(Context context, String idfv) {
		SharedPreferences sp = context.getSharedPreferences(ConstantValue.SharedPreferences.SAME_APP,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(ConstantValue.SharedPreferences.SAME_APP_FLAG,idfv).commit();
	}

	/**
	 * 获取idfv
	 */
	public String getIdfv(Context context) {
		SharedPreferences sp = context.getSharedPreferences(ConstantValue.SharedPreferences.SAME_APP,Context.MODE_PRIVATE);
		return sp.getString(ConstantValue.SharedPreferences.SAME_APP_FLAG,"");
	}

	/**
	 *是否是第一次安装
	 */
	public void setFirstInstallFlag(Context context, boolean isFirstInstall) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.FIRST_INSTALL,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(ConstantValue.SharedPreferences.FIRST_INSTALL_FLAG,isFirstInstall).commit();
	}

	/**
	 * 获取是否是第一次安装
	 */
	public boolean getFirstInstallFlag(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.FIRST_INSTALL,Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reads as the first one until false is stored.
		return sp.getBoolean(ConstantValue.SharedPreferences.FIRST_INSTALL_FLAG,true);
	}

	/**
	 *存入idfv
	 */
	public void setActiveIdfv(Context context, String idfv) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.ACTIVE_IDFV,Context.MODE_PRIVATE);
		// apply updates the in-memory copy at once and writes to disk in the background, so an
		// immediate read in the same process sees the new value.
		sp.edit().putString(ConstantValue.SharedPreferences.ACTIVE_IDFV_FLAG,idfv).apply();
	}

	/**
	 * 获取idfv
	 */
	@SuppressLint("NewApi")
	public String getActiveIdfv(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.ACTIVE_IDFV,Context.MODE_PRIVATE);
		// A fresh UUID is built on every call but returned only when nothing is stored. Example:
		// the first call returns and stores a new UUID, and later calls read back that same value.
		String defaultIdfv = UUID.randomUUID().toString();
		String idfv =  sp.getString(ConstantValue.SharedPreferences.ACTIVE_IDFV_FLAG,defaultIdfv);
		// A stored empty string isn't treated as an ID; a new UUID replaces it and is saved.
		if (idfv.isEmpty()) {
			idfv = UUID.randomUUID().toString();
			setActiveIdfv(context,idfv);
		} else {
			// Rewriting the value just read is what persists the default UUID on first use,
			// keeping the ID stable across later calls.
			setActiveIdfv(context,idfv);
		}
		return idfv;
	}

	/**
	 *存入设备唯一标识
	 */
	public void setEquimentIdfaORimei(Context context, String equimentidfaORimei) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.DEVICENO,Context.MODE_PRIVATE);
		sp.edit().putString(ConstantValue.SharedPreferences.DEVICENO_FLAG,equimentidfaORimei).apply();
	}

	/**
	 * 获取设备唯一标识
	 */
	@SuppressLint("NewApi")
	public String getEquimentIdfaORimei(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				ConstantValue.SharedPreferences.DEVICENO, Context.MODE_PRIVATE);
		// Returns "" when absent, which the identifier lookup treats as no cached ID.
		return sp.getString(ConstantValue.SharedPreferences.DEVICENO_FLAG, "");
	}



	/**
	 * 存登录的sdk接口返回的值
	 */
	public void setLoginHttpResult(Context context, String loginHttpResult) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				ConstantValue.SharedPreferences.LOGIN_PHP_HTTP, Context.MODE_PRIVATE);
		// The key name matches the install flag's, but it lives in the LOGIN_PHP_HTTP file, so the
		// two values never overwrite each other.
		sharedPreferences.edit().putString(ConstantValue.SharedPreferences.FIRST_INSTALL_FLAG,loginHttpResult).apply();
	}

	/**
	 * 获取登录的sdk接口返回的值
	 */
	public String getLoginHttpResult(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				ConstantValue.SharedPreferences.LOGIN_PHP_HTTP, Context.MODE_PRIVATE);
		// Returns "" when nothing has been stored, which the login handler treats as having no
		// fallback response.
		return sharedPreferences.getString(ConstantValue.SharedPreferences.FIRST_INSTALL_FLAG, "");
	}
}
