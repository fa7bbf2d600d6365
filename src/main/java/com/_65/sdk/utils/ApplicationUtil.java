/*
 * Resolves a device identifier once and caches it in shared preferences. A cached non-empty value
 * is returned as is. Otherwise it tries, in order, the telephony device ID, the ANDROID_ID
 * setting, the SIM serial number and the subscriber ID, and stores the first non-empty one.
 */
package com._65.sdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class ApplicationUtil {
	/**
	 * 获取设备唯一标识
	 * 如果读取设备 IMEI 出错，用 id = Settings.System.getString(mContext.getContentResolver(), Settings.System.ANDROID_ID);
	 */
	public static String getIMEI(Context mContext) {
		String imeiString = SharedPreferencesHelper.getInstance().getEquimentIdfaORimei(mContext);
		// Only an empty cache starts the lookup, so once a non-empty value is stored, later calls
		// skip the telephony calls entirely.
		if (TextUtils.isEmpty(imeiString)){
			try {
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				imeiString = tm.getDeviceId();
				Log.e("devtrace","imei" + imeiString);
				if (TextUtils.isEmpty(imeiString)){
					imeiString = Settings.System.getString(mContext.getContentResolver(), Settings.System.ANDROID_ID);
					if (TextUtils.isEmpty(imeiString)){
						//运营商唯一标识
						imeiString = tm.getSimSerialNumber();
						if (TextUtils.isEmpty(imeiString)){
							// IMSI
							imeiString = tm.getSubscriberId();
						}
					}
				}
				// The chain's outcome is stored even when every source came back empty, so the
				// next call still sees an empty cache and repeats the lookup.
				SharedPreferencesHelper.getInstance().setEquimentIdfaORimei(mContext, imeiString);
			} catch (Exception e) {
				Log.e("devtrace","devtrace4");
				e.printStackTrace();
				// Any exception in the chain, such as a SecurityException when phone-state
				// permission is missing, skips the remaining sources and caches ANDROID_ID
				// directly.
				imeiString = Settings.System.getString(mContext.getContentResolver(), Settings.System.ANDROID_ID);
				SharedPreferencesHelper.getInstance().setEquimentIdfaORimei(mContext, imeiString);
			}
		}
		return imeiString;
	}
}
