/*
 * A process-wide hub. attachBaseContext runs first to load the parameters. init then stores the
 * activity and listener, starts the OAID lookup and creates the adapter and the plugins. After
 * that, outcomes come in through the onXxxResult methods, which relay them to the listener, and
 * the game's activity forwards its lifecycle here to be fanned out to the registered callbacks.
 * Login state (uid, token and the channel fields) lives in this single instance, and a logout
 * resets it.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com._65.sdk.adPlatform.ThreeAdPlatfrom;
import com._65.sdk.oaid.MiitOaidHelper;
import com._65.sdk.plugin._65Pay;
import com._65.sdk.plugin._65User;
import com._65.sdk.verify.UToken;
import com.bradara.sdk.ConstantValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The SDK core the game's channel drives: it reads the SDK parameters, creates and inits the
 * channel adapter, keeps the login state and hands every result to the channel's listener.
 */
public class _65SDK {

    /** The SDK parameters shipped as an asset. */
    public static final String PARAMS_ASSET = "developer_config.properties";
    /** The second ("cpxy") channel's parameters, used only when the app ships them. */
    public static final String CPXY_PARAMS_ASSET = "cpxy_developer_config.properties";

    /**
     * Created lazily without locking, so the first getInstance call should happen on one thread.
     */
    private static _65SDK instance;

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();
    /**
     * Set by init and null until then; lifecycle hooks forwarded before init receive that null.
     */
    private Activity context;
    private SDKParams sdkParams;
    private SDKParams cpxySdkParams;
    private I65SDKListener listener;
    private ISDK2 sdk;
    /**
     * "0" means there is no game-side login, and onLogoutResult restores it.
     */
    private String uid = "0";
    private UToken tokenData;
    private String channelUserId;
    private String appChannelName;
    private String appProject;
    private String otherParams;

    public static _65SDK getInstance() {
        if (instance == null) {
            instance = new _65SDK();
        }
        return instance;
    }

    /**
     * Reads the SDK parameters; the app calls this before its activity is created.
     */
    public void attachBaseContext(Context base) {
        // Until this line runs, getSDKParams returns null.
        sdkParams = new SDKParams(SDKParams.readAsset(base, PARAMS_ASSET));
        Properties cpxy = SDKParams.readAsset(base, CPXY_PARAMS_ASSET);
        // The second channel is optional: a missing asset leaves cpxySdkParams null, which turns
        // mixed mode off.
        cpxySdkParams = cpxy == null ? null : new SDKParams(cpxy);
    }

    /**
     * Starts the OAID lookup (which starts the ad platform), inits the channel adapter and the
     * user and pay plugins.
     */
    public void init(Activity activity, I65SDKListener sdkListener) {
        context = activity;
        listener = sdkListener;
        // Registered before the lookup starts, so even an immediate result reaches it.
        MiitOaidHelper.getInstance().setAppIdsUpdater(new AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String ids) {
                // The OAID is added to the shared parameters before the ad platform reads them, so
                // this order matters.
                sdkParams.put("oaid", ids);
                ThreeAdPlatfrom.getInstance().init(sdkParams, context);
            }
        });
        MiitOaidHelper.getInstance().initOaid(activity);
        sdk = XYSdk.getInstance();
        // The listener is already set above, so an init result reported during initSDK can still
        // reach the game.
        sdk.initSDK(activity, sdkParams);
        // The plugins are created after sdk is assigned, so the default ones forward to an adapter
        // that is ready.
        _65User.getInstance().init();
        _65Pay.getInstance().init();
    }

    public ISDK2 getSDK() {
        return sdk;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public SDKParams getcpxySDKParams() {
        return cpxySdkParams;
    }

    /**
     * Mixed ("jf") mode: on when the parameters say so and the second channel's are shipped.
     */
    public boolean getIsMaxtureJfStatus() {
        // Both conditions are needed: without the cpxy asset the flag is ignored, and a missing
        // isMixtureJf key reads as false.
        return cpxySdkParams != null && sdkParams.getBoolean("isMixtureJf");
    }

    /**
     * The app's channel, "aid&cpsId" or "aid".
     */
    public String getLogicChannel(Context ctx) {
        // ctx is not used; with no channel key the answer is "0".
        return sdkParams.contains(ConstantValue.CHANNEL_NAME) ? sdkParams.getString(ConstantValue.CHANNEL_NAME) : "0";
    }

    public int getOrientation(Context ctx) {
        return ctx.getResources().getConfiguration().orientation;
    }

    public void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current work
        // rather than inline.
        mainHandler.post(runnable);
    }

    public void setActivityCallback(IActivityCallback callback) {
        // Null and an equal callback already in the list are skipped, so a hook registered twice
        // still runs only once per event.
        if (callback != null && !activityCallbacks.contains(callback)) {
            activityCallbacks.add(callback);
        }
    }

    // ---------------------------------------------------------------- login state

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTokenData(UToken tokenData) {
        this.tokenData = tokenData;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getAppChannelName() {
        return appChannelName;
    }

    public void setAppChannelName(String appChannelName) {
        this.appChannelName = appChannelName;
    }

    public String getAppProject() {
        return appProject;
    }

    public void setAppProject(String appProject) {
        this.appProject = appProject;
    }

    public String getOtherParams() {
        return otherParams;
    }

    public void setOtherParams(String otherParams) {
        this.otherParams = otherParams;
    }

    // ---------------------------------------------------------------- results

    public void onInitResult(int code, String msg) {
        // Every result is dropped silently while no listener is set, which is the case before
        // init.
        if (listener != null) {
            listener.onInitResult(code, msg);
        }
    }

    public void onLoginResult(int code, String result) {
        if (listener != null) {
            listener.onLoginResult(code, result);
        }
    }

    /**
     * A logout ends the game-side login: uid goes back to "0".
     */
    public void onLogoutResult(int code, String msg) {
        // The state is cleared before the listener is told, so code that reacts to the logout
        // already sees uid "0" and no token.
        uid = "0";
        tokenData = null;
        if (listener != null) {
            listener.onLogoutResult(code, msg);
        }
    }

    public void onSwitchAccount(int code, String result) {
        if (listener != null) {
            listener.onSwitchAccount(code, result);
        }
    }

    public void onAntiAddiction(int code, String msg) {
        if (listener != null) {
            listener.onAntiAddiction(code, msg);
        }
    }

    public void onPayResult(String result) {
        if (listener != null) {
            listener.onPayResult(result);
        }
    }

    // ---------------------------------------------------------------- activity lifecycle

    public void onCreate(Bundle savedInstanceState) {
        // Iterates the live list in registration order; a hook that registers another hook from
        // inside this loop makes it throw ConcurrentModificationException.
        for (IActivityCallback callback : activityCallbacks) {
            callback.onCreate(savedInstanceState, context);
        }
    }

    public void onStart() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStart(context);
        }
    }

    public void onRestart() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onRestart(context);
        }
    }

    public void onResume() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onResume(context);
        }
    }

    public void onPause() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onPause(context);
        }
    }

    public void onStop() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStop(context);
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onDestroy(context);
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onNewIntent(intent, context);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data, context);
        }
    }

    public void onBackPressed() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onBackPressed(context);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onConfigurationChanged(newConfig, context);
        }
    }
}
