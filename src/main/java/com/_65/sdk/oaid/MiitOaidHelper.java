/*
 * Gets the OAID through the MIIT MDID library, with this object registered as the identifier
 * listener. initOaid's return code either starts the ad platform at once or leaves the result to
 * OnSupport. OnSupport then hands the OAID to the updater one second later through the handler.
 * setAppIdsUpdater must be called before that callback fires, since the updater is used without a
 * null check.
 */
package com._65.sdk.oaid;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com._65.sdk.AppIdsUpdater;
import com._65.sdk._65SDK;
import com._65.sdk.adPlatform.ThreeAdPlatfrom;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitOaidHelper implements IIdentifierListener {

	private static MiitOaidHelper instance;

	private AppIdsUpdater mAppIdsUpdater;

	/**
	 * The handler binds to the looper of the thread that first calls getInstance, so the delayed
	 * delivery runs there.
	 */
	private Handler mHandler = new Handler();

	public static MiitOaidHelper getInstance() {
		if (null == instance) {
			instance = new MiitOaidHelper();
		}
		return instance;
	}

	/**
	 * 获取oaid,使用此方法获取oaid时，使用异步的方式
	 *
	 * @param context
	 */
	public void initOaid(Context context) {
		try {
			JLibrary.InitEntry(context);
			// Codes 1008611, 1008612, 1008613 and 1008615 start the ad platform immediately,
			// 1008614 waits for OnSupport, and any other code does nothing.
			int nres = MdidSdkHelper.InitSdk(context, true, this);
			// 以下返回码直接初始化广告平台
			if (nres == 1008612) {
				ThreeAdPlatfrom.getInstance().init(_65SDK.getInstance().getSDKParams(),context);
			} else if (nres == 1008613) {
				ThreeAdPlatfrom.getInstance().init(_65SDK.getInstance().getSDKParams(),context);
			} else if (nres == 1008611) {
				ThreeAdPlatfrom.getInstance().init(_65SDK.getInstance().getSDKParams(),context);
			} else if (nres == 1008615) {
				ThreeAdPlatfrom.getInstance().init(_65SDK.getInstance().getSDKParams(),context);
			} else if (nres == 1008614) {
				// 结果在 OnSupport 回调中返回
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAppIdsUpdater(AppIdsUpdater appIdsUpdater) {
		mAppIdsUpdater = appIdsUpdater;
	}

	@Override
	public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
		// A null supplier, or isSupport being false, means the updater is never called.
		if (idSupplier == null) {
			return;
		}

		if (isSupport) {
			final String oaid = idSupplier.getOAID();
			idSupplier.getVAID();
			idSupplier.getAAID();
			// An empty OAID is replaced by a fixed literal, so the updater always receives a
			// non-empty string.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (TextUtils.isEmpty(oaid)) {
						mAppIdsUpdater.OnIdsAvalid("123456789");
					} else {
						mAppIdsUpdater.OnIdsAvalid(oaid);
					}
				}
			}, 1000);
		}
	}
}
