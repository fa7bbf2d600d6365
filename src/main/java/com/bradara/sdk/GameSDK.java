/*
 * Singleton entry point through which a game initializes the SDK, logs in and out, pays, reports
 * role data and shows a floating button, with results fanned back to registered ISdkListener
 * objects. init stores the activity, sets up sensors, the error catcher and a shake-triggered log
 * dialog, and loads parameters through PluginFactory. When the network is up it sends activation,
 * config and version requests, whose callbacks set the protocol address, the real-name flag and
 * the log switch, and report init success or failure. pay builds a payment URL from PayParams and
 * user state, then either opens a PayDialog at once or first queries certification and recharge
 * limits. State lives in instance fields shared by these callbacks, so init must run before login,
 * pay, uploadGameData or showFloatButton, which read mContext, manager and developInfo.
 */
package com.bradara.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bradara.sdk.bean.ConfigMessage;
import com.bradara.sdk.bean.GameData;
import com.bradara.sdk.bean.MessageHint;
import com.bradara.sdk.bean.PayParams;
import com.bradara.sdk.bean.SDKParams;
import com.bradara.sdk.bean.UserBean;
import com.bradara.sdk.bean.VersionMessage;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.errorlog.CatchError;
import com.bradara.sdk.errorlog.LogActivity;
import com.bradara.sdk.errorlog.ShakeListener;
import com.bradara.sdk.interfaces.IActivityCallback;
import com.bradara.sdk.interfaces.IApplicationListener;
import com.bradara.sdk.interfaces.IGameSDK;
import com.bradara.sdk.interfaces.ISdkListener;
import com.bradara.sdk.model.UserModel;
import com.bradara.sdk.service.BackupParams;
import com.bradara.sdk.service.HeartbeatService;
import com.bradara.sdk.utils.ProgressDialogUtil;
import com.bradara.sdk.utils.SDKTools;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.VerifyUtil;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.http.NetWorkUtil;
import com.bradara.sdk.utils.log.LogHelper;
import com.bradara.sdk.utils.phone.Phoneuitl;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.dialog.LoginSelect;
import com.bradara.sdk.view.dialog.PayDialog;
import com.bradara.sdk.view.dialog.QuickLogin;
import com.bradara.sdk.view.dialog.RealNameIdentity;
import com.bradara.sdk.view.floatbutton.FloatBallManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSDK implements IGameSDK {
    /**
     * Length of the mHits timestamp array.
     */
    static final int COUNTS = 8;
    static final long DURATION = 2000L;
    /**
     * 默认扩展类工程路径
     */
    private static final String DEFAULT_PKG_NAME = "com.xy.sdk";
    private Application application;
    // SDK参数
    private SDKParams developInfo;
    /**
     * Created lazily on the first getInstance call and then reused for every later call.
     */
    private static GameSDK instance = null;
    private String sdkUserID = null;
    private Bundle metaData;
    private static boolean isDebug;
    /**
     * The activity passed to init. Dialogs, toasts, system services and HTTP calls all use it, so
     * it is null until init has run.
     */
    private Activity mContext;
    private String protocolStr; // 协议地址
    private int realInfoCode; // 实名认证是否打开
    private FloatBallManager manager;
    private QuickLogin mQuickLogin;
    private LoginSelect mLoginSelect;
    /**
     * Order data captured by pay, so that checkIdCardkCallback and openPay can open the payment
     * dialog later for the same order, after an asynchronous check.
     */
    private String mServerName;
    private double mPrice;
    private String mOther;
    private long mTime;
    private String mUrl;
    private String mSuid;
    private String mChannelId;
    /**
     * Time of the previous openPayActivity attempt. It is static, so it outlives any one call, and
     * attempts within 1500 ms of it are skipped.
     */
    private static long lastClickTime;

    /**
     * Static, so setOnSwitchAccountFlag called on the singleton changes the value seen by every
     * reader.
     */
    public static boolean onSwitchAccountFlag = false;// 是否切换账号

    /**
     * 阅读消息标识
     */
    public static boolean readMsgFlag = false;

    // 震动
    private Vibrator vibrator;

    /**
     * @return 实名认证情况
     */
    public int getRealInfoCode() {
        // Filled from real_verification in the activation response. It stays 0, meaning off, until
        // that response arrives with code 0.
        return realInfoCode;
    }

    /**
     * @param realInfoCode 参数设置。0:未开启实名认证,其他:开启实名认证
     */
    public void setRealInfoCode(int realInfoCode) {
        this.realInfoCode = realInfoCode;
    }

    public void setDebug(boolean debug) {
        LogHelper.setLOGDBUG(debug);
    }

    public boolean isDebug() {
        return isDebug;
    }


    public static GameSDK getInstance() {
        if (instance == null) {
            instance = new GameSDK();
        }
        return instance;
    }

    private SensorManager sensorManager;

    /**
     * Gyroscope-integrated rotation in degrees. Both are reset to 0 after a flip message is
     * posted.
     */
    private float mAnglex;
    private float mAngley;

    /**
     * Time and axis values of the last accelerometer sample that was used, so that each new sample
     * is compared against it.
     */
    private long mLastUpdateTime;
    private float mLastX;
    private float mLastY;
    private float mLastZ;

    /**
     * Minimum gap in milliseconds between accelerometer samples that are processed.
     */
    private static final int UPDATE_INTERVAL = 100;

    public SensorManager getSensorManager() {
        return sensorManager;
    }

    public void setSensorManager(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    /**
     * developInfo is filled by parseSDKParams during init. The get... accessors below fall back to
     * a fixed default while it is null or lacks their key.
     */
    public SDKParams getSDKParams() {
        return developInfo;
    }

    /**
     * 获取SDK的AndroidManifest.xml中的Meta-data
     *
     * @return Bundle 元数据
     */
    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * 获取TalkingData开关标识
     *
     * @return boolean 元数据
     */
    public boolean getTalkingDataFlag() {
        if (developInfo != null && developInfo.contains("TALKINGDATA_FLAG")) {
            return developInfo.getBoolean("TALKINGDATA_FLAG");
        }
        return false;
    }

    /**
     * 获取渠道ID
     */
    public String getChannelID() {
        if (developInfo != null && developInfo.contains("CHANNEL_ID")) {
            return developInfo.getString("CHANNEL_ID");
        }
        // Returns "0" when no channel is configured, and pay sends this value as the cid query
        // parameter.
        return "0";
    }

    /**
     * 获取混合积分接口标识
     */
    public boolean getIsMaxtureJfStatus() {
        // True only when the isMixtureJf key exists and holds true. pay reads the same key
        // straight from SDKParams.
        if (developInfo != null && developInfo.contains("isMixtureJf")
                && developInfo.contains("isMixtureJf")) {
            if (developInfo.getBoolean("isMixtureJf")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取SDK版本号
     */
    public String getSDKVersion() {
        if (developInfo != null && developInfo.contains("VERSION")) {
            return developInfo.getString("VERSION");
        }
        return "1.0.0";
    }

    /**
     * 获取游戏ID
     */
    public String getGameID() {
        if (developInfo != null && developInfo.contains("GameID")) {
            return developInfo.getString("GameID");
        }
        return "0";
    }

    /**
     * 获取ctype
     */
    public String getCtype() {
        if (developInfo != null && developInfo.contains("ctype")) {
            return developInfo.getString("ctype");
        }
        return "0";
    }

    /**
     * 获取游戏KEY
     */
    public String getGameKey() {
        if (developInfo != null && developInfo.contains("GAME_KEY")) {
            return developInfo.getString("GAME_KEY");
        }
        return "";
    }

    public String getPrivateKey() {
        if (developInfo != null && developInfo.contains("PrivateKey")) {
            return developInfo.getString("PrivateKey");
        }
        return "";
    }

    /**
     * 获取横竖屏 横：ture,竖：false
     */
    public boolean getOrientation() {
        if (developInfo != null && developInfo.contains("isLandscape")) {
            return developInfo.getBoolean("isLandscape");
        }
        // With no isLandscape key the default is landscape, so openPayActivity then uses the
        // 420x280 dialog size.
        return true;
    }

    public void setSDKListener(ISdkListener listener) {
        // Ignores null and listeners already registered, so the same object never receives a
        // callback twice. Registration order matters because onInitCallback notifies only the
        // first listener.
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
        }
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        // Same duplicate and null filtering as setSDKListener. Each callback receives every
        // forwarded activity event.
        if (!activityCallbacks.contains(activityCallback) && activityCallback != null) {
            activityCallbacks.add(activityCallback);
        }
    }

    public Application getApplication() {
        return application;
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    public void setOnSwitchAccountFlag(boolean onSwitchAccountFlag) {
        this.onSwitchAccountFlag = onSwitchAccountFlag;
    }

    /**
     * Starts HeartbeatService only when isWorked finds none running and uid is non-null. It passes
     * a per-game, per-server stats page address, with the uid as a query parameter, as the "url"
     * extra. uploadGameData calls this each time role data is reported.
     */
    public void startHeartServer(Activity context, String serverName, String uid) {
        if (!isWorked()) {
            // Reads GameID straight from SDKParams instead of through getGameID, so developInfo
            // must already be loaded.
            String gameid = GameSDK.getInstance().getSDKParams().getString("GameID");
            String url = "";
            Intent intent = new Intent(context, HeartbeatService.class);
            url = "http://" + gameid + ".tj.sdkstats.example/" + serverName + ".html?uid=" + uid;
            if (uid != null) {
                intent.putExtra("url", url);
                context.startService(intent);
            }

        }
    }

    /**
     * This scans at most 30 running services for the HeartbeatService started above. getContext()
     * must already be set by init, or this throws a NullPointerException.
     */
    public static boolean isWorked() {
        ActivityManager myManager = (ActivityManager) GameSDK.getInstance().getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            // Matches by fully qualified class name, so a service of the same class from any
            // process on the list counts as running.
            if (runningService.get(i).service.getClassName().toString().equals(HeartbeatService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parameters come from PluginFactory rather than from this class's own manifest lookup. The
     * result replaces developInfo.
     */
    public void parseSDKParams(Context context) {
        developInfo = PluginFactory.getInstance().getSDKParams(context);
    }

    /**
     * Loads a class by name and instantiates it through its no-argument constructor. Names
     * beginning with "." get DEFAULT_PKG_NAME prepended, so ".Foo" becomes "com.xy.sdk.Foo".
     * Returns null for a null or empty name, or when the class cannot be found or instantiated,
     * after printing the stack trace.
     */
    private IApplicationListener newApplicationInstance(Application context, String className) {
        Class<?> cls = null;
        IApplicationListener delegate = null;
        if (className != null && !SDKTools.isNullOrEmpty(className)) {
            if (className.startsWith(".")) {
                className = DEFAULT_PKG_NAME + className;
            }
            try {
                cls = Class.forName(className);
                delegate = (IApplicationListener) cls.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return delegate;
    }

    /**
     * Posts to the main-looper handler. The activity fallback is used only if that handler field
     * is null.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null)
            mainThreadHandler.post(runnable);
        else if (mContext != null)
            mContext.runOnUiThread(runnable);
    }

    /**
     * Bound to the main looper when the instance is constructed, so posted runnables run on the UI
     * thread whichever thread calls runOnMainThread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * listeners ：SDK监听队列
     */
    private List<ISdkListener> listeners = new ArrayList<ISdkListener>();
    /**
     * Initial capacity 1 only sizes the backing array, and the list grows as callbacks are added.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);

    private GameSDK() {
    }

    public Activity getContext() {
        return mContext;
    }

    /**
     * Only the first registered listener hears init results, and with no listener the result is
     * dropped. The codes used in this class are 13 for success and 12 for failure.
     */
    public void onInitCallback(int code, String message) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        listeners.get(0).onInitCallback(code, message);// init初始化回调只取第一个监听
    }

    /**
     * Notifies every registered listener, in registration order.
     */
    public void onLoginCallback(UserModel user) {
        for (ISdkListener lsn : listeners) {
            lsn.onLoginCallback(user);
        }
    }

    public void onPayResult(String state) {
        for (ISdkListener lsn : listeners) {
            lsn.onPayCallback(state);
        }
    }

    public void onSwitchAccountCallback() {
        for (ISdkListener lsn : listeners) {
            lsn.onSwitchAccountCallback();
        }
    }

    public void onTTResightCallback() {
        for (ISdkListener lsn : listeners) {
            lsn.onTTResightCallback();
        }
    }

    public void onLogoutCallback(int code, String msg) {
        for (ISdkListener lsn : listeners) {
            lsn.onLogoutCallback(code, msg);
        }
    }

    public void onqueryAntiAddictionCallback(int code, String msg) {
        for (ISdkListener lsn : listeners) {
            lsn.onqueryAntiAddictionCallback(code , msg);
        }
    }

    /**
     * 获取TalkingdataAppkey 值
     */
    public String getTalkingdataAppkey() {
        if (developInfo != null && developInfo.contains("TALKINGDATA_APPKEY")) {
            return developInfo.getString("TALKINGDATA_APPKEY");
        }
        return "";
    }

    /**
     * 获取TalkingdataChannelid 值
     */
    public String getTalkingdataChannelid() {
        if (developInfo != null && developInfo.contains("TALKINGDATA_CHANNELID")) {
            return developInfo.getString("TALKINGDATA_CHANNELID");
        }
        return "";
    }

    /**
     * Forwards host activity events to each IActivityCallback in registration order. The host has
     * to call these from its own lifecycle methods for the callbacks to fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onActivityResult(requestCode, resultCode, data);
        }
    }

    // activity生命周期回调

    public void onBackPressed() {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onBackPressed();
        }
    }

    public void onCreate() {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onCreate();
        }
    }

    public void onStart() {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onStart();
        }
    }

    public void onPause() {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onPause();
        }
    }

    public void onResume() {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onResume();
        }
    }

    public void onNewIntent(Intent newIntent) {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onNewIntent(newIntent);
        }
    }

    public void onStop() {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onStop();
        }
    }

    public void onDestroy() {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onDestroy();
        }
    }

    public void onRestart() {
        if (activityCallbacks == null) {
            return;
        }

        for (IActivityCallback lsn : activityCallbacks) {
            lsn.onRestart();
        }
    }


    /**
     * Handles the activation response. Only when code is 0, which is also the default when the key
     * is missing, does it store protocol_new as the protocol address and real_verification
     * (default 0) as the real-name flag. A failed activation leaves both at their earlier values.
     */
    NetHttpUtil.DataCallback<JSONObject> onActiveCallBack = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {

            int actCode = json.optInt("code", 0);
            if (actCode == 0) {

                String msg = json.optString("msg").trim();
                String protocol = json.optString("protocol_new").trim();

                int real_verification = json.optInt("real_verification", 0);
                setProtocolNew(protocol);
                setRealInfoCode(real_verification);
            }
        }

        @Override
        public void callbackError(String error) {
            LogHelper.i(TAG, "获取激活信息失败!");

        }
    };

    /**
     * 激活登陆接口
     *
     * @param aid
     */
    private void active(String aid) {
        // The result arrives in onActiveCallBack rather than being returned.
        HttpUtil.active(getContext(), aid, onActiveCallBack);
    }


    public void setProtocolNew(String protocol) {
        this.protocolStr = protocol;
    }

    public String getProtocolStr() {
        return protocolStr;
    }

    /**
     * Order matters here. mContext must be set before services and views are obtained, and
     * parseSDKParams must run before checkNetwork, because the requests and getters read
     * developInfo. A null listener shows a toast and returns after only the sensor manager and
     * vibrator have been fetched.
     */
    @SuppressLint("NewApi")
    public void init(Activity context, String aid, ISdkListener listener) {
        mContext = context;

        Log.e("mainthread", Thread.currentThread() + "123inti");
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

        setSensorManager(sensorManager);

        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        if (listener == null) {
            ToastUtil.showToast(context, "I65SDKListener参数不能为null");
            return;
        }
        setSDKListener(listener);
        manager = new FloatBallManager(mContext);
        CatchError.getInstance().init(mContext);
        initLog();
        // MetaData由插件获取
        parseSDKParams(context);
        checkNetwork(context, aid);
    }

    /**
     * Created by initLog. It is stopped on each shake and restarted only while logswitch is true.
     */
    ShakeListener mShakeListener = null;

    /**
     * On a shake it stops listening, then after 1000 ms toggles the log-type dialog and starts
     * listening again, but only while logswitch is true. Once the version response turns logswitch
     * off, the next shake leaves the listener stopped.
     */
    private void initLog() {
        initView();
        mShakeListener = new ShakeListener(mContext);
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake() {
                mShakeListener.stop();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // initView must have built dialog and log_rg first, which initLog ensures
                        // by calling it before creating the listener.
                        if (logswitch) {
                            if (!dialog.isShowing()) {
                                dialog.show();
                                // clearCheck is false while the group is cleared, so that clearing
                                // fires onCheckedChanged without opening LogActivity. It is set
                                // back to true afterwards.
                                clearCheck = false;
                                log_rg.clearCheck();
                                clearCheck = true;
                            } else {
                                dialog.dismiss();
                            }
                            mShakeListener.start();
                        }
                    }
                }, 1000);

            }
        });
    }

    RadioGroup log_rg;
    Dialog dialog;
    boolean clearCheck = true;

    /**
     * Inflates the log-type layout by resource name through ResourceUtil. Picking a radio button
     * opens LogActivity for crash, login or pay logs. The content view gets fixed 400x500 pixel
     * layout params.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(
                ResourceUtil.getLayoutId(mContext, "xy_dialog_log"), null);
        log_rg = (RadioGroup) view.findViewById(ResourceUtil.getId(mContext, "log_rg"));
        log_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (clearCheck) {
                    // Ids are looked up by name on each change, then matched against checkedId.
                    int catch_rb_id = ResourceUtil.getId(mContext, "catch_rb");
                    int login_rb_id = ResourceUtil.getId(mContext, "login_rb");
                    int pay_rb_id = ResourceUtil.getId(mContext, "pay_rb");

                    if (checkedId == catch_rb_id) {
                        LogActivity.startAction(mContext, LogActivity.LOG_TYPE_CATCH);
                    } else if (checkedId == login_rb_id) {
                        LogActivity.startAction(mContext, LogActivity.LOG_TYPE_LOGIN);
                    } else if (checkedId == pay_rb_id) {
                        LogActivity.startAction(mContext, LogActivity.LOG_TYPE_PAY);
                    }
                }

            }
        });

        dialog = new Dialog(mContext,ResourceUtil.getStyleId(mContext,"dialog_logtype"));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                400, 500);
        dialog.setTitle("日志类型");
        dialog.addContentView(view, layoutParams);
    }

    /**
     * With a network it sends the activation, config and version requests, whose results land in
     * the callbacks below. Without one it shows a dialog and never calls onInitCallback. The
     * dialog button opens wireless settings only if the network is still down.
     */
    public void checkNetwork(Activity context, String aid) {
        if (NetWorkUtil.isNetworkAvailable(context)) {
            active(aid);
            requestInitConfig(context);

        } else {
            ProgressDialogUtil.showInfoDialog(context, "提示", "当前网络不稳定,请检查您的网络设置！", 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 如果网络不可用，则引导用户进行网络设置
                            Intent intent = null;
                            if (!NetWorkUtil.isNetworkAvailable(getContext())) {
                                // 判断手机系统的版本，如果api大于10，就是3.0+
                                if (Build.VERSION.SDK_INT > 10) {
                                    intent = new Intent(
                                            Settings.ACTION_WIRELESS_SETTINGS);
                                } else {
                                    intent = new Intent();
                                    ComponentName component = new ComponentName(
                                            "com.android.settings",
                                            "com.android.settings.WirelessSettings");
                                    intent.setComponent(component);
                                    intent.setAction("android.intent.action.VIEW");
                                }
                                // Request code 0. Any result comes back through the host's
                                // onActivityResult.
                                getContext().startActivityForResult(intent, 0);
                            }
                        }
                    }, "确定", null, null, false);
        }
    }

    /**
     * 请求初始化配置数据 ,获取版本配置数据
     *
     * @param context
     */
    private synchronized void requestInitConfig(Context context) {
        // Two separate requests, each handled by its own callback. Init success depends only on
        // the config response.
        HttpUtil.requestInitConfig(context, onConfigCallBack);
        HttpUtil.getVersion(context, getVersionCallback);


    }

    // 获取配置信息
    private NetHttpUtil.DataCallback<JSONObject> getVersionCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {
            // Parses into the VersionMessage singleton, which also supplies suspensionswitch for
            // showFloatButton. A logswitch of "1" turns logswitch off, and any other value leaves
            // it unchanged, so once off it stays off.
            VersionMessage versionMessage = VersionMessage.getInstance();
            versionMessage.jsonParse(json);
            String logswitchcallback = json.optString("logswitch");
            if (logswitchcallback.equals("1")) {//日志开关。0：开。1：关
                logswitch = false;
            }
        }

        @Override
        public void callbackError(String error) {
            LogHelper.i(TAG, "获取版本配置数据失败");
            LogHelper.i(TAG, "获取版本配置数据失败");
        }
    };
    /**
     * Starts true, so the shake-triggered log dialog works until the version response turns it
     * off.
     */
    boolean logswitch = true;

    // 获取配置信息
    private NetHttpUtil.DataCallback<JSONObject> onConfigCallBack = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {
            // Parses into the ConfigMessage singleton before initConfigSuc checks its main data. A
            // request error reports code 12.
            ConfigMessage configMessage = ConfigMessage.getInstance();
            configMessage.jsonParse(json);
            initConfigSuc();

        }

        @Override
        public void callbackError(String error) {
            LogHelper.i(TAG, "获取服务端配置文件数据失败");
            getInstance().onInitCallback(12, "init fail");
        }
    };

    private void initConfigSuc() {
        // If parsing yields no main data, init fails as when the config cannot be fetched.
        if (ConfigMessage.getInstance().getMainData() != null) {
            LogHelper.i(TAG, "获取服务端配置文件数据成功");
            getInstance().onInitCallback(13, "init success");
        } else {
            getInstance().onInitCallback(12, "init fail");
        }
    }


    /**
     * This interface overload does nothing. Setup only happens through the three-argument init,
     * which takes an aid.
     */
    @Override
    public void init(Activity activity, ISdkListener listener) {
    }

    /**
     * Shows LoginSelect on the first launch after install, or when the local database has no user
     * flagged _LAST_LOGIN_FLAG = 1, and clears the first-install flag. Otherwise it shows
     * QuickLogin. Each dialog is created once and reused on later calls.
     */
    @Override
    public void login() {
        UserDao userDao = new UserDao();
        UserBean userBean = userDao.query("_LAST_LOGIN_FLAG", "1");
        if (SharedPreferencesHelper.getInstance().getFirstInstallFlag(mContext) || (userBean == null)) {
            SharedPreferencesHelper.getInstance().setFirstInstallFlag(mContext, false);
            if (mLoginSelect == null) {
                mLoginSelect = new LoginSelect(mContext);
            }
            mLoginSelect.show();
        } else {
            if (mQuickLogin == null) {
                mQuickLogin = new QuickLogin(getContext());
            }
            mQuickLogin.show();
        }

    }

    /**
     * Sends the exit request with the current token, clears the local user right after issuing it
     * without a response callback, and reports code 15 to every listener.
     */
    @Override
    public void logout() {

        HttpUtil.exitAccount(mContext, UserModel.getInstance().getToken());

        UserModel.getInstance().clearUser();

        getInstance().onLogoutCallback(15, "logout success");
    }

    @Override
    public void restart() {

    }

    /**
     * A suspensionswitch of "1" disables the button entirely. For a logged-in user it fetches
     * message hints and shows the ball on success and on error alike. A user who is not logged in
     * gets a toast.
     */
    @Override
    public void showFloatButton(Activity activity) {
        if("1".equals(VersionMessage.suspensionswitch)){//悬浮窗开关。值为：1 不开启    0 开启
            return;
        }
        if (UserModel.getInstance().isLogin())// 判断是否已登陆，已登陆则显示悬浮按钮
        {
            String uid = UserModel.getInstance().getUid();
            //用户信息
            HttpUtil.msgHint(mContext,uid,new NetHttpUtil.DataCallback<JSONObject>() {
                @Override
                public void callbackSuccess(JSONObject json) {
                    MessageHint message = MessageHint.getInstance();
                    message.jsonParse(json);
                    // readMsgFlag is updated only on success. Example: 0 new gifts, 0 new
                    // messages, phone bound (1), ID card unbound (0) gives true.
                    readMsgFlag = MessageHint.getInstance().newGiftMum != 0 ||
                            MessageHint.getInstance().newMsgNum !=0  ||
                            UserModel.getInstance().getPhoneBind()==0||
                            UserModel.getInstance().getIdcardBind()==0;
                    manager.showFloatBall();
                }

                @Override
                public void callbackError(String error) {
                    manager.showFloatBall();
                }
            });
        } else
            Toast.makeText(mContext, "请先登录", Toast.LENGTH_LONG).show();
    }

    public void hideFloatMenu() {
        manager.hideFloatMenu();
    }

    @Override
    public void hideFloatButton() {
        if (manager != null) {
            manager.hideFloatBall();
        }
    }


    /**
     * Scans installed packages for a fixed package name, ignoring case. Returns "0" when it is
     * found and "1" otherwise, matching the string flags sent in the pay URL.
     */
    public String isWeChatAppInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pinfo = manager.getInstalledPackages(0);

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName
                        .equalsIgnoreCase("com.tencent.mm")) {
                    return "0";
                }
            }
        }
        return "1";
    }

    /**
     * Resolves a VIEW intent for a fixed URI. "0" means some activity can handle it, "1" means
     * none can.
     */
    public String isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context
                .getPackageManager());
        return componentName != null ? "0" : "1";
    }

    /**
     * 支付接口
     *
     * @param activity
     * @param params
     */
    @Override
    public void pay(Activity activity, PayParams params) {
        //0:已安装微信
        String isWeChatAppInstalled = isWeChatAppInstalled(mContext);
        //0:已安装支付宝
        String isAliAppInstalled = isAliPayInstalled(mContext);
        // 封装数据
        BackupParams.transactionId = params.getExtension();
        // These backup values and the fields below are written before the login check, so they
        // change even when pay returns early because the token is null.
        BackupParams.currencyAmount = Float.parseFloat(params.getPrice() + "");

        mOther = params.getExtension();
        String cpOrderId = params.getOrderID();
        String currencyType = "CNY"; // 货币类型 默认人民币
        mPrice = params.getPrice();
        String currencyName = params.getProductName();
        String productDesc = params.getProductDesc();
        mServerName = params.getServerName();

        if (UserModel.getInstance().getToken() == null) {
            ToastUtil.showToast(activity, "请先登录");
            return;
        }

        // mTime feeds the 1500 ms repeat guard in openPayActivity.
        mTime = System.currentTimeMillis();
        String xyPayUrl = ConstantValue.XYPAYURL;
        mSuid = params.getsUid();
        mChannelId = params.getChannelId();

        // 判断混合积分接口标识
        if (getInstance().getSDKParams().getBoolean("isMixtureJf")) {
            // 如果为true则使用游戏接口参数格式  other+suid
            mOther = mOther + "__" + mSuid;
        }

        // When isMixtureJf is true, other becomes the extension plus "__" plus sUid, so "abc" and
        // "42" give "abc__42". The URL joins order, user, device, channel and installed-app flags
        // onto the XYPAYURL base, and openPayActivity passes it through VerifyUtil.installUrl.
        mUrl = xyPayUrl + "?&amount=" + mPrice +
                "&currency_type=" + currencyType + "&currency_name=" + currencyName + "&other=" +
                mOther + "&cp_order_id=" + cpOrderId + "&targ=quickpay&device_info=AND_WAP" +
                "&mch_app_id=" + mContext.getPackageName() + "&uid=" + UserModel.getInstance().getUid() +
                "&username=" + UserModel.getInstance().getLogin_account() + "&web_pay=1" +
                "&_androidid=" + Phoneuitl.getAndroidId(activity) +
                "&cid=" + GameSDK.getInstance().getChannelID() + "&aid=" + params.getAid() +
                "&order_ctype=" + params.getOrder_ctype() + "&cps_id=" + params.getCps_id() +
                "&isWeChatAppInstalled=" + isWeChatAppInstalled + "&isAliAppInstalled=" + isAliAppInstalled +
                "&ctype=" + GameSDK.getInstance().getCtype();

        System.out.println("pay url = " + mUrl);
        // A real-name code of 0 opens payment at once. Any other value first checks certification,
        // and checkIdCardkCallback then opens payment from the fields stored above.
        if (TextUtils.equals("0", String.valueOf(getInstance().getRealInfoCode()))) {
            //未开启实名认证
            openPayActivity(activity, mOther, mServerName, mTime, mUrl);
        } else {
            //开启实名认证，校验
            HttpUtil.checkCertification(mContext, mChannelId, checkIdCardkCallback);
        }
    }

    /**
     * Reuses the order fields, including mTime, from the last pay call. Since openPayActivity
     * compares time with lastClickTime, this opens a dialog only if no attempt has yet been made
     * with that same mTime.
     */
    public void openPay() {
        openPayActivity(mContext, mOther, mServerName, mTime, mUrl);
    }

    /**
     * An attempt within 1500 ms of the previous one is skipped, but lastClickTime is updated
     * either way. Example: times 10000, 11000, 12000 and 13600 ms open, skip, skip and open,
     * because each gap is measured from the attempt just before it.
     */
    private void openPayActivity(Activity activity, String other, String serverName, long time, String url) {
        if (time - lastClickTime > 1500) {
            String httpurl = VerifyUtil.installUrl(activity, url, serverName + "_");
            // The final URL is saved to the pay log that LogActivity shows for LOG_TYPE_PAY.
            LogActivity.saveByFile(activity, httpurl, LogActivity.FILENAME_PAY);
            boolean orientation = GameSDK.getInstance().getOrientation();  //横true，竖false
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = (dm.widthPixels) / 2;
            int height = (dm.heightPixels) / 2;

            // Landscape uses 420x280 and portrait 280x420; the units are whatever PayDialog takes.
            if (orientation) {
                PayDialog pd = new PayDialog(activity, httpurl, other, 420, 280);
                pd.show();// 显示支付窗体
            } else {
                PayDialog pd = new PayDialog(activity, httpurl, other, 280, 420);
                pd.show();// 显示支付窗体
            }
        }
        lastClickTime = time;
    }

    /**
     * A code of "0" with age 0 shows RealNameIdentity for the pay flow, and a missing age defaults
     * to 18. Any other age goes on to the recharge-limit check. Any other code, or a request
     * error, shows a toast with the message.
     */
    private NetHttpUtil.DataCallback<JSONObject> checkIdCardkCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {

            String codeStr = json.optString("code");
            String msgStr = json.optString("msg");
            if (TextUtils.equals("0", codeStr)) {
                int ageFlag = json.optJSONObject("data").optInt("age", 18);
                if (ageFlag == 0) {
                    //未进行实名认证
                    RealNameIdentity realNameIdentity = new RealNameIdentity(mContext, mChannelId, "pay");
                    realNameIdentity.show();
                } else {
                    //已进行实名认证
                    try {
                        JSONObject dataObject = json.optJSONObject("data");
                        JSONObject recharge_limit = dataObject.optJSONObject("recharge_limit");
                        Integer each = recharge_limit.optInt("each");
                        Integer monthly = recharge_limit.optInt("monthly");
                        String monthly_recharge_sum = dataObject.optString("monthly_recharge_sum");
                        // Compares the integer part of the price with the per-payment limit and
                        // with the month's remaining allowance. Example: each 100, monthly 400,
                        // sum "350.5" leaves 50, so 60.9 becomes 60 and is refused while 50
                        // passes. A missing limit key makes optInt return 0, which refuses any
                        // price of 1 or more.
                        if ((int) mPrice > each || (int) mPrice > monthly - Double.valueOf(monthly_recharge_sum).intValue()) {
                            Toast.makeText(mContext, "您当前充值已超过限制", Toast.LENGTH_LONG).show();
                        } else {
                            openPayActivity(mContext, mOther, mServerName, mTime, mUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtil.showToast(mContext, "查询实名认证失败" + msgStr);
            }
        }

        @Override
        public void callbackError(String error) {
            ToastUtil.showToast(mContext, "查询实名认证失败" + error);
        }
    };

    /**
     * 上报角色数据
     *
     * @param params
     */
    @Override
    public void uploadGameData(GameData params) {
        // Stored for getServerId before the UI-thread work runs.
        mServerId = params.getServerId();
        getContext().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // If building the JSON fails, other stays empty and the submit is still sent.
                String other = "";
                JSONObject json = new JSONObject();
                try {
                    json.put("role", params.getRoleLevel());

                    json.put("rolename", params.getRoleName());
                    json.put("serviceName", params.getServerName());
                    other = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                HttpUtil.submitServerData(getContext(), params.getServerId(), other, onSubCallback);
                // Runs after every role-data upload, but isWorked keeps a second heartbeat service
                // from starting.
                startHeartServer(getContext(), params.getServerName(), UserModel.getInstance().getUid());

            }
        });
    }

    /**
     * The submit response is ignored on success and on error.
     */
    NetHttpUtil.DataCallback<JSONObject> onSubCallback = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject json) {

        }

        @Override
        public void callbackError(String error) {
        }
    };

    @SuppressLint("NewApi")
    public String getServerId() {
        // Returns an empty string until uploadGameData has run.
        return TextUtils.isEmpty(mServerId) ? "" : mServerId;
    }

    private String mServerId;


    /**
     * sdk resume ； sdk pause
     */

    public void onSDKResume() {
    }

    public void onSDKPause() {
    }

    public void onSDKDestory() {
    }

    /**
     * Euclidean length of the vector, so (3, 4, 0) gives 5.
     */
    public double magnitude(float x, float y, float z) {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * Holds the previous gyroscope event time in nanoseconds. 0 means no earlier event, so the
     * first event only records its time.
     */
    private float timestamp = 0.0f;
    /**
     * Accumulated rotation in radians for each axis.
     */
    private float[] angle = new float[3];
    /**
     * Converts nanoseconds to seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;
    private static final float NShS = 1.0f / 1000000.0f;

    //陀螺仪
    private static final int SENSOR_SHAKE = 10;
    /**
     * Set by the accelerometer branch and cleared when the flip message is handled.
     */
    private boolean isSendMessage = false;
    /**
     * Threshold compared with the computed accelerometer speed.
     */
    private int shakeThreshold = 500000;

    private int count = 0;
    long[] mHits = new long[COUNTS];

    // 收到翻转消息后显示悬浮按钮
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Uses the looper of the thread that first called getInstance, since the no-argument
        // Handler binds to the current thread. SENSOR_SHAKE clears isSendMessage and shows the
        // float button.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SENSOR_SHAKE:
                    isSendMessage = false;
                    GameSDK.getInstance().showFloatButton(mContext);
                    break;
            }

        }
    };

    /**
     * The gyroscope branch integrates angular velocity into angle, and the accelerometer branch
     * estimates shake speed from successive samples.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor == null) {
                Toast.makeText(mContext, "没有此传感器", Toast.LENGTH_SHORT).show();
            } else {
                if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                    if (timestamp != 0) {
                        // Example: 2 rad/s over 0.01 s adds 0.02 rad to that axis.
                        final float dT = (event.timestamp - timestamp) * NS2S;
                        angle[0] += event.values[0] * dT;
                        angle[1] += event.values[1] * dT;
                        angle[2] += event.values[2] * dT;
                        mAnglex = (float) Math.toDegrees(angle[0]);
                        mAngley = (float) Math.toDegrees(angle[1]);
                        float anglez = (float) Math.toDegrees(angle[2]);
                        // Once the y angle passes 180 degrees in either direction (π + 0.1 rad is
                        // about 185.7 degrees), a SENSOR_SHAKE message is posted to handler.
                        if (Math.abs(mAngley) > 180) {
                            Message msg = new Message();
                            msg.what = SENSOR_SHAKE;
                            handler.sendMessage(msg);
                            mAnglex = 0;
                            mAngley = 0;
                        }
                    }
                    // Updated on every gyroscope event, so the next dT covers just one event gap.
                    timestamp = event.timestamp;
                }

                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    long currentTime = System.currentTimeMillis();
                    long diffTime = currentTime - mLastUpdateTime;
                    // Samples closer than 100 ms to the last used one are ignored, and deltas are
                    // taken against that last used sample.
                    if (diffTime >= UPDATE_INTERVAL) {
                        mLastUpdateTime = currentTime;
                        float x = event.values[SensorManager.DATA_X];
                        float y = event.values[SensorManager.DATA_Y];
                        float z = event.values[SensorManager.DATA_Z];
                        float deltaX = x - mLastX;
                        float deltaY = y - mLastY;
                        float deltaZ = z - mLastZ;
                        mLastX = x;
                        mLastY = y;
                        mLastZ = z;
                        float sum = x + y + z;

                        // Distance moved divided by milliseconds, times 10000. Example: deltas 3,
                        // 4 and 0 over 100 ms give 5 / 100 * 10000 = 500, which is then compared
                        // with shakeThreshold.
                        float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000);
                        if (speed > shakeThreshold) {
                            isSendMessage = true;
                        } else {
                            isSendMessage = false;
                        }
                    }
                }
            }
        }
    };
    /**
     * Tag passed to LogHelper by the callbacks above.
     */
    private static final String TAG = "XYSDK";
}
