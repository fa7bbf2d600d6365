/*
 * Holds the SDK's shared constants: plugin type codes, request parameter names, preference key
 * names, event names and config field names. It also holds several service URLs that are filled in
 * when the class is first loaded. Three static blocks ask getUrlParams for an optional value
 * (xyloginurl, xyBuryingpointurl, xypayloginurl) and use a fixed fallback host when it is absent.
 * Static blocks and field initializers run in source order, so hostUrl and the three
 * real-verification URLs are built only after xyBuryingpointurl has been set. Loading the class
 * calls PluginFactory and GameSDK.getInstance().getContext(), so the first use of any static
 * member depends on both.
 */
package com.bradara.sdk;

import com.bradara.sdk.bean.SDKParams;

/**
 * 常量值
 *
 */
public class ConstantValue
{

	/**
	 * Integer codes for plugin kinds, numbered 1 through 6.
	 */
	public static final int PLUGIN_TYPE_USER = 1;
	public static final int PLUGIN_TYPE_PAY = 2;
	public static final int PLUGIN_TYPE_PUSH = 3;
	public static final int PLUGIN_TYPE_SHARE = 4;
	public static final int PLUGIN_TYPE_ANALYTICS = 5;
	public static final int PLUGIN_TYPE_DOWNLOAD = 6;


	/**
	 * 渠道信息
	 */
	public static final String CHANNEL_NAME = "SDKchannel";

	public static final String CHANNEL_RESULT = "channel_result";
	/**
	 * 配置表的action
	 */
	public static final String CONFIG_ACTION = "menuall";
	public static final String UPDATE_ACTION = "getver";

	public static final String CHANNELID = "cid";
	public static final String GAMEID = "gid";

	/**
	 * GAMEKEY and APPKEY hold the same string, so both name one request parameter.
	 */
	public static final String GAMEKEY = "app_key";
	public static final String SERVICEID = "sid";

	public static final String APPKEY = "app_key";

	public static final String ACTION = "action";
	public static final String JSONDATA = "jsondata";

	/**uid*/
	public static final String UID = "uid";
	/**设备号*/
	public static final String DEVICENO = "deviceno";
	/**设备类型*/
	public static final String TYPE = "type";
	/**设备注册token*/
	public static final String DEVICETOKEN = "devicetoken";
	public static final String PRIVATEKEY = "privatekey";

	public static String getBalanceUrl = "https://pay.sdk-vendor.example/pay.php";// 获取渠道支付余额url

	/**
	 * Set by the first static block below. A static field and the nested class URL share this
	 * name; Java allows this because fields and types are looked up separately.
	 */
	public static String URL;

///////////////////////////////////////////////登陆上传的数据///////////////////////////////////////////////////
	public static final String MAC = "mac";

	/**
	 * Runs once at class load. getUrlParams is called twice here and repeats its lookup each time.
	 * Without xyloginurl, URL takes the fixed fallback host.
	 */
	static
	{
		if(getUrlParams().contains("xyloginurl")){
			URL = getUrlParams().getString("xyloginurl");
		}else{
			URL = "www.baidu.com";
		}
	}
	/**
	 * Preference file name and key names. Many come in pairs: a value key and a matching _FLAG
	 * key. None are final, so any code can reassign them.
	 */
	public static class SharedPreferences
	{
		public static String _65_SHAREDPREFERENCESFILE = "_65_SharedPreferences";

		public static String PASSWORD = "password";//玩家密码
		public static String USERNAME = "username";//玩家用户名
		public static String TOURISTPASSWORD = "touristpassword";//游客登陆密码
		public static String TOURISTUSERNAME = "touristusername";//游客登陆用户名
		public static String USERINFOJSON = "USERINFOJSON";//用户登陆信息json


		public static String CONFIG_VERSION_FILE = "config_version_file";
		public static String CONFIG_VERSION = "configVersion";

		public static String CONFIG_REMOTE_VERSION = "config_remote_version";
		public static String CONFIG_REMOTE_VERSION_FLAG = "config_remote_version_flag";

		public static String CONFIG_FIST_ENTER = "config_fist_enter";
		public static String CONFIG_FIST_ENTER_FLAG = "config_fist_enter_flag";

		public static String CONFIG_VERIFY_CODE = "config_verify_code";//短信验证码
		public static String CONFIG_VERIFY_CODE_FLAG = "config_verify_code_flag";

		public static String CONFIG_PHONENUM_VERIFY_CODE = "config_phonenum_verify_code";//短信验证码所用手机号(用于注册短信验证等手机)
		public static String CONFIG_PHONENUM_VERIFY_CODE_FLAG = "config_phonenum_verify_code_flag";

		public static String CONFIG_VERIFY_CODE_LIMIT_TIME = "verify_code_limit_time";//短信验证码时效
		public static String CONFIG_VERIFY_CODE_LIMIT_TIME_FLAG = "verify_code_limit_time_flag";

		public static String CONFIG_VERIFY_CODE_EXPIRETIME = "config_verify_code_expiretime";//短信验证码过期时间
		public static String CONFIG_VERIFY_CODE_EXPIRETIME_FLAG = "config_verify_code_expiretime_flag";

		public static String CONFIG_VERIFY_CODE_RESENDGAP = "config_verify_code_expiretime_resendgap";//短信验证码重发间隔时间
		public static String CONFIG_VERIFY_CODE_RESENDGAP_FLAG = "config_verify_code_resendgap_flag";

		public static String CONFIG_USERNAME = "config_username";//短信验证码注册会员时所用用户名
		public static String CONFIG_USERNAME_FLAG = "config_username_flag";

		public static String CONFIG_PHONE_CODE = "config_phone_code";//短信验证码手机前区号
		public static String CONFIG_PHONE_CODE_FLAG = "config_phone_code_flag";

		/**玩家实名认证代码*/
		public static String USERRREALNAMECODE = "user_real_name_3";

		/**开启短信验证*/
		public static String ACTIVE = "active";
		public static String ACTIVE_FLAG = "active_flag";

		/**自动登录*/
		public static String AUTO_LOGIN = "auto_login";
		public static String AUTO_LOGIN_FLAG = "auto_login_flag";

		/**玩家 是否第一次进入游戏*/
		public static String FIRST_ENTER_GAME = "first_enter_game";
		public static String FIRST_ENTER_GAME_FLAG = "first_enter_game_flag";

		/**玩家 是否第一次创建公会*/
		public static String FIRST_CREATE_FB = "first_create_fb";
		public static String FIRST_CREATE_FB_FLAG = "first_create_fb_flag";

		/**复用SDK 同一款游戏切换帐号flag*/
		public static String CHANGE_ACCOUNT = "change_account";
		public static String CHANGE_ACCOUNT_FLAG = "change_account_flag";

		/**设备号*/
		public static String DEVICENO = "deviceno";
		/**设备号flag*/
		public static String DEVICENO_FLAG = "deviceno_flag";

		/**登录接口返回的数据*/
		public static String LOGIN_PHP_HTTP = "login_php_http";



		/**玩家 是否第一次进入游戏*/
		public static String FIRSTENTER2 = "first_enter_2";
		public static String FIRSTENTERFLAG2 = "first_enter_game_2";

		public static String CONFIG_MSG_PROMPT_AMOUNT = "config_msg_prompt_amount";//充值信息配置
		public static String CONFIG_MSG_PROMPT_AMOUNT_FLAG = "config_msg_prompt_amount_flag";

		/**同款手游*/
		public static String SAME_APP = "same_app";
		public static String SAME_APP_FLAG = "same_app_flag";

		/**第一次安装*/
		public static String FIRST_INSTALL = "first_install";
		public static String FIRST_INSTALL_FLAG = "first_install_flag";
		
		/**客户端上传IDFV激活设备*/
		public static String ACTIVE_IDFV = "active_idfv";
		public static String ACTIVE_IDFV_FLAG = "first_install_flag";
	}

	public static String ERROR_LOG_URL = "https://elog.sdk-vendor.example/sdk_error_log.php";// 默认的错误日志url

	/**
	 * Event name strings. Several field names differ from their values
	 * (closeeven_regist_meum_three_icon holds "closeeven_regist_meum_loginselect"), so search by
	 * value when tracing a logged event.
	 */
	public static class Even{

		public static String even_phone_regist_1step = "even_phone_regist_1step";//1Step点击次数 
		public static String closeeven_regist_meum_three_icon = "closeeven_regist_meum_loginselect";//登陆选择框出现
		public static String closeeven_regist_meum_quick_login = "closeeven_regist_meum_quicklogin";//未记住先是的情况下点击快速登陆
		public static String even_phone_regist_2step = "even_phone_regist_2step";//2Step点击次数
		public static String even_phone_regist_3step = "even_phone_regist_3step";//3Step点击次数
		public static String even_phone_regist_click_getCodeButton = "even_phone_regist_click_getCodeButton";
		public static String even_phone_regist_codeSendSussec = "even_phone_regist_codeSendSussec";

	}

	/**
	 * Empty nested type with the same name as the static String URL. In an expression, a bare URL
	 * resolves to the field, not to this class.
	 */
	public static class URL
	{
	}

	/**
	 * JSON field names of one config menu entry; they match the ConfigMessage keys of the same
	 * names.
	 */
	public static class ConfigMsg
	{
		public static String ID = "id";
		public static String PID = "pid";
		public static String NAME = "name";
		public static String ACTION = "action";
		public static String SRC = "src";
		public static String TYPE = "type";
		public static String URL = "url";
		public static String POS = "pos";
		public static String TOOLBAR = "toolbar";
	}

	/**
	 * Both are set by static blocks: xyBuryingpointurl by the next block, XYPAYURL by the block
	 * after hostUrl.
	 */
	public static String xyBuryingpointurl;
	public static String XYPAYURL;

	static
	{
		if(getUrlParams().contains("xyBuryingpointurl")) {
			xyBuryingpointurl = getUrlParams().getString("xyBuryingpointurl");
		}else{
			xyBuryingpointurl = "www.baidu.com";
		}
	}

	private static final String hostUrl = xyBuryingpointurl.substring(0, xyBuryingpointurl.lastIndexOf("/") + 1);
	/**
	 * Built once at class load, so later changes to xyBuryingpointurl do not change these three
	 * URLs.
	 */
	public static String idCardURL = hostUrl + "api/common/1.0.0/real_verification/sdk/report_real_verification.php";
	public static String checkIdCardURL = hostUrl + "api/common/1.0.0/real_verification/sdk/get_real_verification.php";
	public static String getPalyTimeLimit = hostUrl + "api/common/1.0.0/real_verification/sdk/get_play_time_limit.php";
	public static String getMsgUrl = "https://api.sdk-vendor.example/sdk/opinion_test.php?";
	public static String WEBVIEWURL = "webviewUrl";
	public static String PAYORDERID = "payOrderID";

	static{
		// Without xypayloginurl, XYPAYURL takes the same fixed fallback as URL.
		if(getUrlParams().contains("xypayloginurl")) {
			XYPAYURL = getUrlParams().getString("xypayloginurl");
		}else{
			XYPAYURL = "www.baidu.com";
		}
	}

	/**
	 * bundle数据
	 */
	public static String SUBMENU = "submenu";
	public static String TOOLBARFLAG = "toolbarFlag";
	/**
	 * These are instance fields, so reading them needs a ConstantValue object, unlike the static
	 * constants around them.
	 */
	public int SPLASHVIEW = 1;
	public int LOGINVIEW = 2;
	public int WEBVIEW_BBS = 3;
	public int MSGVIEW = 4;
	public int MOREVIEW = 5;
	public int FINDPWD = 6;
	public int FINISH = 17;




	public String URL_LOGIN="";
	public String VERIFYCODE = "10690000000000000";
	/**判断哪个子view应该显示*/
	public String VIEWFLAG = "VIEWFLG";//views


	/**
	 * Fetches the URL parameters from PluginFactory using the GameSDK context. Nothing is cached
	 * here, so each call repeats the lookup.
	 */
	public static SDKParams getUrlParams(){
		return PluginFactory.getInstance().getUrlSDKParams(GameSDK.getInstance().getContext());
	}

}
