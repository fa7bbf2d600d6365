/*
 * Base class for channel SDK adapters. initSDK(Activity, SDKParams) first copies channel
 * parameters into shared static and instance fields, then calls the subclass hooks parseSDKParams
 * and initSDK(Activity). While reading the parameters, it splits the logic-channel string into aid
 * and cpsId and writes them back into the params. It then sends an activation request on a worker
 * thread, and a successful reply can start Bugly crash reporting and repeat the whole read for the
 * second parameter set. subRoleMsg posts role data to the main role URL and, on success, posts it
 * again for the second set; the static fields are shared by every instance and are overwritten on
 * each parameter read.
 */
package com._65.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com._65.sdk.utils.ApplicationUtil;
import com._65.sdk.utils.ParamsUtil;
import com._65.sdk.utils.SharedPreferencesHelper;
import com._65.sdk.utils.ThreadUtil;
import com._65.sdk.utils._65HttpUtils;
import com.bradara.sdk.ConstantValue;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class _65SDKAdapter2 implements ISDK2 {
	protected String loginUrl = "";
	protected String roleUrl;
	/**
	 * Selects which parameter set the activation pass sends: 1 uses the main SDK params and 2 uses
	 * the second set. The loop stops at 3, and the value only grows when a reply has code 0 and
	 * mixture status is on.
	 */
	protected int isCheckActiveNumber = 1;
	/**
	 * 激活接口
	 */
	private static String activeUrl = "";
	public Activity context;
	public static String aid;
	public static String cpsId;
	protected boolean inited = false;
	protected boolean initSuccess = false;
	public static String cid = "";
	/** 广告商 */
	static public String ad_type = "";
	static public String gname = "";
	static public String gid = "";
	static public String devicetoken = "";
	static public String PrivateKey;
	static public String _65AppKey = "";
	public static String cver = "";
	public static String ctype = "";
	static public boolean isLandscape;
	public static String firmName;

	private Handler mHandler = new Handler();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com._65.sdk.ISDK2#initSDK(android.app.Activity,
	 * com._65.sdk.SDKParams)
	 */
	@Override
	public void initSDK(Activity context, SDKParams params) {
		// Channel params must be read first, because the parse and init hooks run after aid, cpsid
		// and the static fields are filled in.
		getChannelParams(context, params);
		parseSDKParams(params);
		initSDK(context);
	}

	/**
	 * 获取渠道参数
	 * 
	 * @param context
	 * @param params
	 */
	private void getChannelParams(final Activity context, SDKParams params) {

		this.context = context;

		activeUrl = params.getString("activeUrl");
		cid = params.getString("CID");
		gid = params.getString("GameID");

		// This device identifier is later sent as "equipmentid" in role uploads.
		devicetoken = ApplicationUtil.getIMEI(context);

		PrivateKey = params.getString("PrivateKey");
		isLandscape = params.getBoolean("isLandscape");
		loginUrl = params.getString("loginUrl");
		roleUrl = params.getString("roleUrl");
		cver = params.getString("cver");
		ctype = params.getString("ctype");

		// For example, "12&34" gives aid "12" and cpsId "34", and "12&34&5" still keeps only the
		// first two parts. A string without '&' becomes the aid, with cpsId "0".
		String logicChannelStr = _65SDK.getInstance().getLogicChannel(context);
		if (logicChannelStr.contains("&")) {
			String[] aidAndCpsid = logicChannelStr.split("&");
			aid = aidAndCpsid[0];
			cpsId = aidAndCpsid[1];
		} else {
			aid = logicChannelStr;
			cpsId = "0";
		}
		// The derived values are written back into params so that parseSDKParams and later readers
		// of these params see them.
		params.put("aid", aid);
		params.put("cpsid", cpsId);
		
		// These optional keys overwrite the static values only when present; otherwise the earlier
		// value is kept, which starts as "" (or null for firmName).
		if (params.contains("ad_type")) {
			ad_type = params.getString("ad_type");
		}
		if (params.contains("GAME_NAME")) {
			gname = params.getString("GAME_NAME");
		}
		if (params.contains("_65AppKey")) {
			_65AppKey = params.getString("_65AppKey");
		}

		if (params.contains("firmName")) {
			firmName = params.getString("firmName");
		}
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				while (isCheckActiveNumber < 3) {
					Looper.prepare();
					
					// The first pass reports with the main params, and the pass started after a
					// success uses the second parameter set.
					SDKParams sdkParams = isCheckActiveNumber==1 ? _65SDK.getInstance().getSDKParams() : _65SDK.getInstance().getcpxySDKParams();
					String activeInfo = _65HttpUtils.httpPost(activeUrl,
							ParamsUtil.activeMap(aid, sdkParams));
					// An empty or null reply is skipped without changing the counter.
					if (!TextUtils.isEmpty(activeInfo)) {
						try {
							JSONObject acJson = new JSONObject(activeInfo);
							// A reply with no "code" field counts as success here, because the
							// default is 0.
							int code = acJson.optInt("code", 0);
							// 跟新bugly注册参数
							if (code == 0 && acJson.has("game_params")) {
								JSONObject game_params = acJson
										.optJSONObject("game_params");
								String app_id = game_params.optString("app_id");
								// 设置SDK控制策略
								CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(
										context);
								strategy.setAppChannel(ctype);
								strategy.setAppPackageName(context
										.getPackageName());
								// 初始化bugly
								CrashReport.initCrashReport(context, app_id,
										true, strategy);
							}
							// In mixture mode this re-runs getChannelParams with the second set.
							// That call overwrites the static fields and schedules another
							// activation task, which sees the counter at 2.
							if (code == 0
									&& _65SDK.getInstance()
											.getIsMaxtureJfStatus()) {
								isCheckActiveNumber++;
								SDKParams cpxysdkParams = _65SDK.getInstance()
										.getcpxySDKParams();
								if (null != cpxysdkParams) {
									getChannelParams(context, _65SDK
											.getInstance().getcpxySDKParams());
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Looper.loop() blocks this worker until its looper quits, so the next pass
					// comes from the nested getChannelParams call rather than from this while
					// loop.
					Looper.loop();
				}
			}
		});

	}

	protected boolean isInited() {
		return inited;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com._65.sdk.ISDK2#exit()
	 */
	@Override
	public abstract void exit();

	/**
	 * Subclass initialization, called only after parseSDKParams has run.
	 */
	protected abstract void initSDK(Activity context);

	/**
	 * Receives the params after "aid" and "cpsid" have been added.
	 */
	protected abstract void parseSDKParams(SDKParams params);

	public interface onSubDataListener {
		void onSubData();
	}

	private onSubDataListener subDataListener;

	/**
	 * Posts role data on a worker thread as form fields, with "roleData" holding the role as a
	 * JSON string.
	 */
	protected void subRoleMsg(final UserExtraData extraData) {
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("action", "send_role");

				JSONObject roleJson = new JSONObject();
				// If a put throws, the fields added before it are still sent.
				try {
					roleJson.put("roleName", extraData.getRoleName());
					roleJson.put("roleId", extraData.getRoleID());
					roleJson.put("roleLevel", extraData.getRoleLevel());
					roleJson.put("rolePartyName", extraData.getRolePartyName());
					roleJson.put("createRoleTime",
							extraData.getCreateRoleTime());
					roleJson.put("serverID", extraData.getServerID());
					roleJson.put("serverName", extraData.getServerName());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				map.put("roleData", roleJson.toString());
				map.put("s_uid", _65SDK.getInstance().getUid());
				map.put("cver", cver);
				map.put("type", "1");
				/** 设备标识 */
				map.put("equipmentidfv", SharedPreferencesHelper.getInstance()
						.getActiveIdfv(context));
				map.put("equipmentid", devicetoken);

				// ctype, cid and gid are read fresh from the main params rather than from the
				// static fields, which a second-set activation pass may have overwritten.
				map.put("ctype", _65SDK.getInstance().getSDKParams()
						.getString("ctype"));
				map.put("cid", _65SDK.getInstance().getSDKParams()
						.getString("CID"));
				map.put("gid", _65SDK.getInstance().getSDKParams()
						.getString("GameID"));
				map.put("aid", aid);
				map.put("cps_id", cpsId);
				map.put(ConstantValue.CHANNEL_RESULT, extraData.getChannal_result());

				String roleStr = _65HttpUtils.httpPost(_65SDK.getInstance()
						.getSDKParams().getString("roleUrl"), map);
				if (!TextUtils.isEmpty(roleStr)) {
					try {
						JSONObject json = new JSONObject(roleStr);
						// Here a missing "code" field counts as failure, because the default is 1,
						// unlike the activation reply.
						int code = json.optInt("code", 1);
						// 同时上报到第二个渠道
						if (code == 0
								&& _65SDK.getInstance().getIsMaxtureJfStatus()) {

							// The second report reuses the same map, replacing cid, gid and ctype
							// and setting aid to "0"; cps_id and the other fields keep the main
							// values, and the reply is ignored.
							map.put("cid", _65SDK.getInstance()
									.getcpxySDKParams().getString("CID"));
							map.put("gid", _65SDK.getInstance()
									.getcpxySDKParams().getString("GameID"));
							map.put("aid", "0");
							map.put("ctype", _65SDK.getInstance()
									.getcpxySDKParams().getString("ctype"));
							_65HttpUtils.httpPost(_65SDK.getInstance()
									.getcpxySDKParams().getString("roleUrl"),
									map);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

}
