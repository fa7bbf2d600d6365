/*
 * Connects the host _65SDK framework to GameSDK. It reads configuration params, starts GameSDK
 * with a listener that turns its init, login, logout, pay and anti-addiction callbacks into _65SDK
 * result calls, and forwards activity lifecycle events to ThreeAdPlatfrom. After a GameSDK login
 * it may query certification through HttpUtil and record the age level, then posts the login data
 * to the host loginUrl through ReqTask. A one-thread scheduler started in initSDK posts to a
 * main-looper Handler every 180 seconds; the handler queries a play-time limit and shows a logout
 * notice when the server refuses. When mBuyNumber is set, each pay callback starts order-status
 * queries against hostUrl, plus delayed re-polls, and payOrder keeps an order from being reported
 * to the ad platform twice.
 */
package com._65.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com._65.sdk.adPlatform.ThreeAdPlatfrom;
import com._65.sdk.utils.AsynTaskDelegateBase;
import com._65.sdk.utils.ParamsUtil;
import com._65.sdk.utils.ReqTask;
import com._65.sdk.utils._65HttpUtils;
import com.bradara.sdk.GameSDK;
import com.bradara.sdk.bean.GameData;
import com.bradara.sdk.interfaces.ISdkListener;
import com.bradara.sdk.model.UserModel;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.dialog.NoticeUserLogoutDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter between the host's _65SDKAdapter2 contract and GameSDK. Its state (activity, uid, age
 * level, order list) is held on the single instance returned by getInstance.
 */
public class XYSdk extends _65SDKAdapter2 {
    private static XYSdk instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static XYSdk getInstance() {
        if (instance == null) {
            instance = new XYSdk();
        }
        return instance;
    }

    private Integer sendCount = 0;
    /**
     * Order IDs already reported to ThreeAdPlatfrom as paid. The first query and every delayed
     * poll check and add under a lock on this list, so a second success for the same order is
     * ignored.
     */
    private ArrayList<String> payOrder = new ArrayList<>();
    /**
     * Taken from the TTBUYNumber param. When null or empty, onPayCallback skips order polling
     * entirely. The value "8" switches the reported string to orderID=money.
     */
    private String mBuyNumber;
    /**
     * Base URL for order queries: activeUrl cut to its last slash, so the query path appended in
     * JRTTPaySend lands in the same directory.
     */
    private String hostUrl;
    private String aid;
    /**
     * Most recent order ID received in onPayCallback.
     */
    private String payOrderfId;
    private AlertDialog mAlertDialog;
    /**
     * Runs logoutRunnble on a fixed delay. Created in start() and shut down by the exit dialog's
     * OK button.
     */
    private ScheduledExecutorService mService;
    /**
     * Set in initSDK and used afterward for dialogs, toasts, HTTP helpers and the float button.
     */
    Activity mActivity;
    /**
     * Seconds between the end of one time-limit check and the start of the next.
     */
    private long mDelay = 180;
    private static final int WHAT_START = 0;
    /**
     * User ID from GameSDK's login callback. It is sent in the login request and in every
     * time-limit query.
     */
    private String mCuid;
    /**
     * Stays 0 until a certification response with a non-zero age supplies age_level. If that
     * response has no age_level field, the value becomes 9.
     */
    int mAgeLevel;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case WHAT_START:
                    // No time-limit query is made while the host uid is "0".
                    if (!TextUtils.equals("0", _65SDK.getInstance().getUid())) {
                        // Passes the age level as a string and the fixed "180" that sendLogin also
                        // sends as timeLimit.
                        HttpUtil.getGameLimitTime(mActivity, mCuid, String.valueOf(mAgeLevel), "180", new NetHttpUtil.DataCallback<JSONObject>() {
                            @Override
                            public void callbackSuccess(JSONObject json) {
                                String code = json.optString("code");
                                if (TextUtils.equals("0", code)) {
                                    JSONObject jsonData = json.optJSONObject("data");
                                    String allowLogin = jsonData.optString("allow_login");
                                    // The notice appears only when code is "0" and allow_login is
                                    // "0". Any other response, and callbackError, leaves the
                                    // session running until the next tick.
                                    if (TextUtils.equals("0", allowLogin)) {
                                        new NoticeUserLogoutDialog(mActivity).show();
                                    }
                                }
                            }

                            @Override
                            public void callbackError(String error) {
                            }
                        });
                    }
                    break;
            }
        }
    };
    /**
     * Runs on the scheduler thread and does nothing but post to mHandler, which does the network
     * and UI work.
     */
    private Runnable logoutRunnble = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(WHAT_START);
        }
    };

    // 解析接入参数
    @Override
    protected void parseSDKParams(SDKParams params) {
        // Each key is read only if present, so a missing key leaves its field null.
        if (params.contains("TTBUYNumber")) {
            mBuyNumber = params.getString("TTBUYNumber");
        }

        if (params.contains("activeUrl")) {
            hostUrl = params.getString("activeUrl");
            // For activeUrl "a/b/c.php", lastIndexOf finds the slash at index 3, so the substring
            // over 0..4 gives "a/b/".
            hostUrl = hostUrl.substring(0, hostUrl.lastIndexOf("/") + 1);//截取到最后一个"/"（含）为止的子字符串
        }
        if (params.contains("aid")) {
            aid = params.getString("aid");
        }
    }

    @Override
    protected void initSDK(Activity activity) {

        // Stored first, because the handler started by start() uses mActivity in its query and its
        // dialog.
        mActivity = activity;

        // The first scheduled run fires at once, with delay 0. Whether it queries anything depends
        // on the uid check in the handler.
        start();
        // aid is whatever parseSDKParams stored, and stays null when the params had no aid key.
        GameSDK.getInstance().init(activity, aid, listener);
        // 设置SDK监听
        _65SDK.getInstance().setActivityCallback(iActivityCallback);
        GameSDK.getInstance().setSDKListener(listener);
    }

    /**
     * Adds the token, mCuid, new-user flag, aid, mAgeLevel, the fixed time limit and the real-name
     * code to jsonObject. It then posts the result of ParamsUtil.loginMap to the configured
     * loginUrl, and JRTTAsync handles the response. mAgeLevel is still 0 if the certification
     * query was skipped.
     */
    private void sendLogin(UserModel userModel, String new_user, JSONObject jsonObject) {
        try {
            jsonObject.put("65_token", userModel.getToken());
            jsonObject.put("65_uid", mCuid);
            jsonObject.put("new_user", new_user);
            jsonObject.put("aid", aid);
            jsonObject.put("ageLevel", mAgeLevel);
            jsonObject.put("timeLimit", "180");
            jsonObject.put("isRealName", GameSDK.getInstance().getRealInfoCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReqTask reqTask = new ReqTask(new JRTTAsync(), ParamsUtil.loginMap(jsonObject.toString(), _65SDK.getInstance().getSDKParams()),
                _65SDK.getInstance().getSDKParams().getString("loginUrl"));
        reqTask.execute();
    }

    /**
     * Creates a new executor only when none exists or the old one was shut down; otherwise it
     * reuses the existing one.
     */
    public void start() {
        if (mService == null || mService.isShutdown()) {
            mService = Executors.newScheduledThreadPool(1);
        }
        // Initial delay 0, then 180 seconds after each run completes, because the task is
        // scheduled with a fixed delay rather than a fixed rate.
        mService.scheduleWithFixedDelay(logoutRunnble, 0, mDelay, TimeUnit.SECONDS);
    }

    @Override
    public void login(Activity context) {
        // The outcome arrives asynchronously in listener.onLoginCallback.
        GameSDK.getInstance().login();
    }

    @Override
    public void pay(Activity activity, PayParams params) {
        // Copies the host order fields into GameSDK's own PayParams type and adds channel, aid and
        // user identifiers taken from _65SDK.
        com.bradara.sdk.bean.PayParams pp = new com.bradara.sdk.bean.PayParams();

        pp.setPrice(params.getPrice());
        pp.setServerName(params.getServerName());
        pp.setProductName(params.getProductName());
        pp.setProductDesc(params.getProductDesc());
        pp.setExtension(params.getExtension());
        pp.setOrderID(params.getOrderID());
        pp.setOrder_ctype(_65SDK.getInstance().getSDKParams().getString("app_channel"));
        pp.setAid(aid);
        pp.setCps_id(cpsId);
        pp.setsUid(_65SDK.getInstance().getUid());
        pp.setChannelId(_65SDK.getInstance().getChannelUserId());
        pp.setsAppChannelName(_65SDK.getInstance().getAppChannelName());
        // The ad click is reported before GameSDK starts the payment, whatever the payment's
        // outcome.
        ThreeAdPlatfrom.getInstance().adClickPay(params);
        GameSDK.getInstance().pay(activity, pp);
    }

    @Override
    public void logout(Activity context) {
        // Reports success to the host at once without calling GameSDK.
        _65SDK.getInstance().onLogoutResult(8, "logout sucess");

    }

    @Override
    public void switchLogin() {
        // Reports a switch to the host directly; a switch started inside GameSDK arrives through
        // onSwitchAccountCallback instead.
        _65SDK.getInstance().onSwitchAccount(35, "switch sucess");

    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        // Only server name, server ID, role level and role name go to GameSDK. The ID is turned
        // into a string by concatenation, and the same extraData then goes to subRoleMsg.
        GameData params=new GameData();
        params.setServerName(extraData.getServerName());
        params.setServerId(""+extraData.getServerID());
        params.setRoleLevel(extraData.getRoleLevel());
        params.setRoleName(extraData.getRoleName());
        GameSDK.getInstance().uploadGameData(params);
        subRoleMsg(extraData);



    }

    @Override
    public void showSdkFloatWindow() {
        GameSDK.getInstance().showFloatButton(mActivity);
    }

    @Override
    public void hideSdkFloatWindow() {
        // Hiding is posted to the main thread, whereas showSdkFloatWindow calls GameSDK on the
        // caller's thread.
        _65SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSDK.getInstance().hideFloatButton();
            }
        });
    }

    @Override
    public void onAntiAddiction() {
        // Reports the fixed code 40 without any query.
        _65SDK.getInstance().onAntiAddiction(40, "已成年");
    }

    @Override
    public void exit() {
        showExitGameAlert();
    }

    /**
     * Receives every GameSDK event and turns each into the matching _65SDK call.
     */
    ISdkListener listener = new ISdkListener() {
        @Override
        public void onInitCallback(int code, String result) {
            // Only init code 13 maps to host result 1; any other code maps to 2.
            switch (code) {
                case 13://初始化
                    _65SDK.getInstance().onInitResult(1, "init success");
                    break;
                default:
                    _65SDK.getInstance().onInitResult(2, "init fail");
                    break;
            }

        }

        @Override
        public void onLoginCallback(final UserModel userModel) {
            Log.e("mainthread", Thread.currentThread() + "SHOW123");
            // The float button is posted to the main thread before the login result is checked, so
            // it is shown on failed logins too.
            _65SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("mainthread", Thread.currentThread() + "SHOW");
                    GameSDK.getInstance().showFloatButton(mActivity);
                }
            });
            if (userModel.isLogin()) {
                //登陆成功
                String new_user = userModel.getNew_user();
                JSONObject jsonObject = new JSONObject();
                mCuid = userModel.getUid();
                // A real-name code of 0 skips the certification request; the login is sent with
                // mAgeLevel unchanged.
                if (TextUtils.equals("0", String.valueOf(GameSDK.getInstance().getRealInfoCode()))) {
                    sendLogin(userModel, new_user, jsonObject);
                } else {//正常调用实名制接口
                    HttpUtil.checkCertification(mActivity, mCuid, new NetHttpUtil.DataCallback<JSONObject>() {
                        @Override
                        public void callbackSuccess(JSONObject json) {
                            String code = json.optString("code");
                            String msg = json.optString("msg");
                            if (TextUtils.equals("0", code)) {
                                JSONObject jsonData = json.optJSONObject("data");
                                // A response without age defaults to 18 and takes the else branch,
                                // just like any non-zero age.
                                int age = jsonData.optInt("age", 18);
                                if(age == 0){//未实名认证
                                    // Age 0 sends code 47 and does not touch mAgeLevel; the login
                                    // is still sent.
                                    GameSDK.getInstance().onqueryAntiAddictionCallback(47, "已实名,已成年");
                                    sendLogin(userModel, new_user, jsonObject);
                                }else {
                                    // For data {"age":20,"age_level":0}, mAgeLevel becomes 0 and
                                    // code 40 is sent. A missing age_level gives 9, which is
                                    // non-zero, so code 41 is sent.
                                    mAgeLevel = jsonData.optInt("age_level", 9);
                                    if (mAgeLevel == 0) {
                                        GameSDK.getInstance().onqueryAntiAddictionCallback(40, "已实名,已成年");
                                    } else {
                                        GameSDK.getInstance().onqueryAntiAddictionCallback(41, "已实名,未成年");
                                    }
                                    sendLogin(userModel, new_user, jsonObject);
                                }
                            } else {
                                // When the certification query fails, login is not sent and the
                                // host gets a failed login.
                                ToastUtil.showToast(mActivity, "查询实名认证失败" + msg);
                                _65SDK.getInstance().onLoginResult(5, "login fail");
                            }
                        }

                        @Override
                        public void callbackError(String error) {
                            ToastUtil.showToast(mActivity, "查询实名认证失败" + error);
                            _65SDK.getInstance().onLoginResult(5, "login fail");
                        }
                    });
                }
            } else {
                _65SDK.getInstance().onLoginResult(5, "login fail");
            }
        }

        @Override
        public void onSwitchAccountCallback() {//切换账号
            // Posted to the main thread so the host receives the switch on the UI thread.
            _65SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    _65SDK.getInstance().onSwitchAccount(35, "switch sucess");
                }
            });
        }

        @Override
        public void onLogoutCallback(int code, String msg) {
            // Only code 15 reaches the host; every other logout code is dropped.
            switch (code) {
                case 15: {//注销成功
                    _65SDK.getInstance().onLogoutResult(8, "logout sucess");
                    break;
                }
            }
        }

        @Override
        public void onTTResightCallback() {
            ThreeAdPlatfrom.getInstance().adRegister();
        }

        @Override
        public void onPayCallback(String result) {
            // The host always receives the raw result first. Order polling follows only when
            // mBuyNumber is set and the result is non-empty and not "1", in which case the result
            // is used as the order ID.
            _65SDK.getInstance().onPayResult(result);
            if (!TextUtils.isEmpty(mBuyNumber)) {
                try {
                    if (!TextUtils.isEmpty(result) && !result.equals("1")) {
                        payOrderfId = result;
                        Log.e("mayxiaomi123", payOrderfId + "orderid");
                        // 回调服务器获取订单信息
                        JRTTPaySend jrttPaySend = new JRTTPaySend(result);
                        jrttPaySend.execute();
                        Log.e("mayxiaomi123", "1");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onqueryAntiAddictionCallback(int code, String result) {
            //返回实名信息
            switch (code) {
                // Codes 40, 41 and 47 are forwarded with the same numbers; any other code is
                // ignored.
                case 40:
                    _65SDK.getInstance().onAntiAddiction(40, "已成年");
                    break;
                case 41:
                    _65SDK.getInstance().onAntiAddiction(41, "未成年");
                    break;
                case 47:
                    _65SDK.getInstance().onAntiAddiction(47, "未实名");
                    break;
                default:
            }

        }
    };

    /**
     * Parses a certification response the same way as the login path, but only updates mAgeLevel
     * and never sends a login or an anti-addiction code.
     */
    private NetHttpUtil.DataCallback<JSONObject> checkIdCardkCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {
            String code = json.optString("code");
            String msg = json.optString("msg");
            if (TextUtils.equals("0", code)) {
                JSONObject jsonData = json.optJSONObject("data");
                int age = jsonData.optInt("age", 18);
                if (age != 0) {
                    mAgeLevel = jsonData.optInt("age_level", 9);
                }
            } else {
                ToastUtil.showToast(mActivity, "查询实名认证失败" + msg);
            }
        }

        @Override
        public void callbackError(String error) {
            ToastUtil.showToast(mActivity, "查询实名认证失败" + error);
        }
    };
    /**
     * Pause and resume go to both GameSDK and the ad platform; create and destroy go only to the
     * ad platform.
     */
    IActivityCallback iActivityCallback = new IActivityCallback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {

        }

        @Override
        public void onCreate(Bundle savedInstanceState, Activity activity) {
            ThreeAdPlatfrom.getInstance().adCreate(activity);
        }

        @Override
        public void onStart(Activity activity) {

        }

        @Override
        public void onPause(Activity activity) {
            GameSDK.getInstance().onSDKPause();
            ThreeAdPlatfrom.getInstance().adPause(activity);
        }

        @Override
        public void onResume(Activity activity) {
            GameSDK.getInstance().onSDKResume();
            ThreeAdPlatfrom.getInstance().adReuse(activity);
        }

        @Override
        public void onNewIntent(Intent newIntent, Activity activity) {

        }

        @Override
        public void onStop(Activity activity) {

        }

        @Override
        public void onDestroy(Activity activity) {
            ThreeAdPlatfrom.getInstance().adDestory(activity);
        }

        @Override
        public void onRestart(Activity activity) {

        }

        @Override
        public void onBackPressed(Activity activity) {

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig, Activity activity) {

        }

    };

    /**
     * Lets the base class handle the login response, then reports the login to the ad platform
     * with the host uid that this handling has produced.
     */
    class JRTTAsync extends AsynTaskDelegateBase {
        @Override
        public void execute(String result) {
            super.execute(result);
            ThreeAdPlatfrom.getInstance().adLogin(_65SDK.getInstance().getUid());

        }
    }

    @SuppressLint("StaticFieldLeak")
    class JRTTPaySend extends AsyncTask<Void, Void, String> {
        private String orderID;

        public JRTTPaySend(String orderID) {
            this.orderID = orderID;
        }

        @Override
        protected String doInBackground(Void... params) {
            Map<String, String> payParams = new HashMap<>();
            payParams.put("order_num", orderID);
            // The request goes to hostUrl plus a fixed query path, with the order ID as order_num.
            return _65HttpUtils.httpGet(hostUrl + "api/common/1.0.0/query_order_mgame.php", payParams);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("code");
                    if (resultCode.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int status = data.getInt("order_status");
                        Log.e("mayxiaomi123", "pay order_status" + status + "\t orderid:" + orderID);
                        // Status 1 or 2 reports the payment, status 0 schedules re-polls, and any
                        // other status does nothing.
                        if (status == 1 || status == 2) {
                            String order_money = data.getString("order_money");
                            // The check and the add are held under one lock, so a concurrent poll
                            // cannot report the same order between them.
                            synchronized (payOrder) {
                                if (!payOrder.contains(orderID)) {
                                    Log.e("mayxiaomi123", "pay sucesss" + order_money);
                                    payOrder.add(orderID);
                                    if ("8".equals(mBuyNumber)) {
                                        // With mBuyNumber "8", order "A1" and money "6.00", the ad
                                        // platform receives "A1=6.00"; otherwise it receives just
                                        // "6.00".
                                        String orderAndPrice = orderID + "=" + order_money;
                                        ThreeAdPlatfrom.getInstance().adPayComplete(orderAndPrice);
                                    } else {
                                        ThreeAdPlatfrom.getInstance().adPayComplete(order_money);
                                    }
                                }
                            }
                        } else if (status == 0) {
                            // i takes the values 3, 6, 9, 12, 15 and 18, so six polls are queued
                            // at 3 to 18 minutes (for i = 3, the delay is 1000*60*3 = 180000 ms).
                            // All of them run even if an earlier one succeeds; payOrder stops any
                            // duplicate report.
                            for (int i = 3; i < 19; i += 3) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (orderID) {
                                            Log.e("mayxiaomi123", "0" + " \t orderid:" + orderID);
                                            // The handler runs on the main looper, so each poll
                                            // starts its own thread for the HTTP call; Android
                                            // does not allow network access on the main thread.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Map<String, String> payParams = new HashMap<>();
                                                    payParams.put("order_num", orderID);
                                                    String result = _65HttpUtils.httpGet(hostUrl + "api/common/1.0.0/query_order_mgame.php", payParams);
                                                    if (!TextUtils.isEmpty(result)) {
                                                        JSONObject jsonObject;
                                                        try {
                                                            jsonObject = new JSONObject(result);

                                                            if (jsonObject.getString("code").equals("0")) {
                                                                JSONObject data = jsonObject.getJSONObject("data");
                                                                int status = data.getInt("order_status");
                                                                // A poll repeats the first query's handling for
                                                                // status 1 or 2. A status of 0 here schedules
                                                                // nothing more beyond the six polls already queued.
                                                                if (status == 1 || status == 2) {
                                                                    String order_money = data.getString("order_money");
                                                                    // The polls run on separate threads, so the contains
                                                                    // and add pair is guarded by payOrder itself.
                                                                    synchronized (payOrder) {
                                                                        if (!payOrder.contains(orderID)) {
                                                                            Log.e("mayxiaomi123", "pay sucesss" + order_money);
                                                                            payOrder.add(orderID);
                                                                            if ("8".equals(mBuyNumber)) {
                                                                                String orderAndPrice = orderID + "=" + order_money;
                                                                                ThreeAdPlatfrom.getInstance().adPayComplete(orderAndPrice);
                                                                            } else {
                                                                                ThreeAdPlatfrom.getInstance().adPayComplete(order_money);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                    mHandler.removeCallbacks(this);
                                                }
                                            }).start();

                                        }
                                    }
                                }, 1000 * 60 * i);
                            }

                        }
                    } else {
                        // A code of -1 queues the same six polls. Any other non-zero code ends
                        // handling with no retry.
                        if (resultCode.equals("-1")) {
                            for (int i = 3; i < 19; i += 3) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (orderID) {
                                            Log.e("mayxiaomi123", "2" + " \t orderid:" + orderID);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Map<String, String> payParams = new HashMap<>();
                                                    payParams.put("order_num", orderID);
                                                    String result = _65HttpUtils.httpGet(hostUrl + "api/common/1.0.0/query_order_mgame.php", payParams);
                                                    // These polls also log the raw reply and its code
                                                    // for each order.
                                                    Log.e("mayxiaomi123", "pay result" + result + "\t orderid:" + orderID);
                                                    if (!TextUtils.isEmpty(result)) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(result);
                                                            String resultCode = jsonObject.getString("code");
                                                            Log.e("mayxiaomi123", "pay resultCode" + resultCode + "\t orderid:" + orderID);
                                                            if (resultCode.equals("0")) {
                                                                JSONObject data = jsonObject.getJSONObject("data");
                                                                int status = data.getInt("order_status");
                                                                Log.e("mayxiaomi123", "pay order_status" + status + "\t orderid:" + orderID);
                                                                if (status == 1 || status == 2) {
                                                                    String order_money = data.getString("order_money");
                                                                    synchronized (payOrder) {
                                                                        if (!payOrder.contains(orderID)) {
                                                                            Log.e("mayxiaomi123", "pay sucesss" + order_money);
                                                                            payOrder.add(orderID);
                                                                            if ("8".equals(mBuyNumber)) {
                                                                                String orderAndPrice = orderID + "=" + order_money;
                                                                                ThreeAdPlatfrom.getInstance().adPayComplete(orderAndPrice);
                                                                            } else {
                                                                                ThreeAdPlatfrom.getInstance().adPayComplete(order_money);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                    mHandler.removeCallbacks(this);
                                                }
                                            }).start();

                                        }
                                    }
                                }, 1000 * 60 * i);


                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any JSON error here, such as a missing code, data, order_status or order_money
                // field, ends handling silently and schedules no polls.
                e.printStackTrace();
            }

        }
    }

    public static void getTTResight() {

    }

    // 显示退出界面
    private void showExitGameAlert() {
        final AlertDialog dlg = new AlertDialog.Builder(mActivity).create();
        dlg.setCancelable(false);
        dlg.show();
        // The layout is set after show(), because the dialog fills in its own content the first
        // time it is shown and would otherwise replace this one.
        Window window = dlg.getWindow();
        window.setContentView(ResourceUtil.getLayoutId(mActivity,
                "xy_exitg_ame_dialog"));
        Button ok = (Button) window.findViewById(ResourceUtil.getId(mActivity,
                "btn_ok"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports the exit to the ad platform and stops the time-limit scheduler. It
                // then finishes the activity and ends the process with System.exit(0).
                ThreeAdPlatfrom.getInstance().adExitApp(mActivity);
                mService.shutdown();
                mActivity.finish();
                System.exit(0);
            }
        });
        Button cancel = (Button) window.findViewById(ResourceUtil.getId(
                mActivity, "btn_cancel"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the scheduler and the game keep running.
                dlg.cancel();
            }
        });
    }
}
