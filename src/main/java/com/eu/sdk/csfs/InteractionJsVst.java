/*
 * Bridges the Egret game script and the native side: setExternalInterfaces registers named
 * callbacks on the activity's nativeAndroid player, and each callback takes the script's string
 * message and hands it to the activity's channel object, the TDGA analytics classes or an Android
 * intent. Replies go back the other way through callExternalInterface under the same names, as
 * loginSucces, loginFailed, loginOut and paySuccess do. loginType is the one piece of shared
 * state: the Login callback stores the script's message there and later login and logout replies
 * copy it into their JSON. The activity's nativeAndroid and channel must exist before any method
 * here runs.
 */
package com.eu.sdk.csfs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;

import com.giant.gamelib.GameLib;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交互方法层
 */

public class InteractionJsVst {

    /**
     * Methods reach nativeAndroid, channel, exitGameJsonObj and the splash views through this
     * activity.
     */
    private MainActivity _target;
    /**
     * Holds the last message received by the Login callback, and stays null until the script calls
     * Login.
     */
    public  String loginType;
    public static final String TAG = "InteractionJsVst";


    public InteractionJsVst(MainActivity target) {
        this._target = target;
    }



    /**************  交互方法列表  **********************************/

    /**
     * 客户端初始化
     */
    private void addInitialize() {
        // Initialize is answered with a description of the device and build, and only then are the
        // splash views removed, so the game becomes visible after the script has started.
        _target.nativeAndroid.setExternalInterface("Initialize", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // exitgameinfo is a JSON object encoded as a string inside the message; if either
                // parse fails, only a warning is logged, exitGameJsonObj keeps its old value and
                // the reply below is still sent.
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    _target.exitGameJsonObj = new JSONObject(jsonObject.getString("exitgameinfo"));
                    Log.d(TAG, "白鹭初始化 message:" + message);

                } catch (JSONException e) {
                    Log.w(TAG, "白鹭初始化 异常 message:" + message);
                }

                // The reply takes channel type and app name from string resources, plus the
                // package name, a device id from GameLib and clientVersion; the two has flags are
                // always the string false.
                Map<String, String> initParams = new HashMap<String, String>();
                initParams.put("channelType", _target.getString(R.string.channelType));
                initParams.put("appName", _target.getString(R.string.app_name));
                initParams.put("bundleId", _target.getApplicationContext().getPackageName());
                initParams.put("deviceId", GameLib.getUUUID(_target));
                initParams.put("clientVersion", _target.clientVersion);
                initParams.put("hasfacebook", "false");
                initParams.put("hasgoogleplay", "false");

                // Built from a HashMap, so key order in the JSON text is not fixed, e.g.
                // {"hasfacebook":"false","clientVersion":"0.2.0",...}.
                String initReply = new JSONObject(initParams).toString();

                _target.nativeAndroid.callExternalInterface("Initialize", initReply);
                // These are the views SplashVst.showSplashView adds; the null checks skip any that
                // were never created.
                FrameLayout rootFramLayout = _target.nativeAndroid.getRootFrameLayout();
                if (_target.splashImg != null) {
                    rootFramLayout.removeView(_target.splashImg);
                }
                if (_target.logoImg != null) {
                    rootFramLayout.removeView(_target.logoImg);
                }
                if (_target.loadingView != null) {
                    rootFramLayout.removeView(_target.loadingView);
                }

                Log.d(TAG, "ExtFuncName.Initialize客户端初始化success！！！" + initReply);
            }
        });
    }

    private void addLogin() {
        _target.nativeAndroid.setExternalInterface("Login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                Log.d(TAG, "登录类型" + message);
                // The login type is stored before delegating so that loginSucces and loginOut can
                // echo it back; the login itself runs inside the channel.
                loginType = message;
                _target.channel.login();
            }
        });
    }

    private void addCheckLoginState() {
        _target.nativeAndroid.setExternalInterface("CheckLoginState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "登录类型" + message);
                // The switch has only a default branch, so every message is answered under
                // CheckLoginState with an empty string.
                switch (message) {
                    default: {
                        Log.d(TAG, "未知的登录类型" + message);
                        _target.nativeAndroid.callExternalInterface("CheckLoginState", "");
                    }
                    break;
                }
            }
        });
    }

    private void addPay() {
        _target.nativeAndroid.setExternalInterface("Pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // The message is passed on unparsed, so its format is whatever the channel
                // expects; paySuccess is the path back to the script.
                _target.channel.pay(message);
            }
        });
    }

    /**
     * Mutates the caller's map by adding loginType, overwriting any existing key of that name;
     * e.g. {"uid":"42"} with loginType "guest" is sent as {"uid":"42","loginType":"guest"}.
     */
    public void loginSucces(final HashMap<String, String> data) {

        data.put("loginType", loginType);
        String msg = new JSONObject(data).toString();
        _target.nativeAndroid.callExternalInterface("Login", msg);
    }

    /**
     * Sends only the stored loginType under Logout, e.g. {"loginType":"guest"}.
     */
    public void loginOut(){

        Map<String, String> data = new HashMap<String, String>();
        data.put("loginType", loginType);
        String msg = new JSONObject(data).toString();
        _target.nativeAndroid.callExternalInterface("Logout", msg);
    }

    /**
     * Sends the string unchanged under Pay, so the caller must already have built the text the
     * script expects.
     */
    public void paySuccess(String _msg) {
        _target.nativeAndroid.callExternalInterface("Pay", _msg);
    }

    /**
     * Replies under the same Login name as loginSucces, but with {"status":""} and no loginType,
     * so the script can tell the two replies apart.
     */
    public void loginFailed() {
        Log.d(TAG, "android登录失败");
        Map<String, String> data = new HashMap<String, String>();
        data.put("status", "");
        String msg = new JSONObject(data).toString();
        _target.nativeAndroid.callExternalInterface("Login", msg);
    }

    public void addLoginOut() {
        // A Logout request from the script goes straight to channel.logout; the script is notified
        // separately through loginOut.
        _target.nativeAndroid.setExternalInterface("Logout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

                _target.channel.logout();
            }
        });
    }

    public void addDeleteOrder() {
        _target.nativeAndroid.setExternalInterface("DeleteOrder", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject jo = new JSONObject(message);
                } catch (JSONException e) {
                }
            }
        });
    }

    private void addCheckUnFinishedList(){

        _target.nativeAndroid.setExternalInterface("CheckUnFinishedPayList", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

            }
        });
    }

    public void addOpenUrl() {
        _target.nativeAndroid.setExternalInterface("OpenURL", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String url) {
                Log.d("打开url",url);
                // Whatever string the script sends is opened with ACTION_VIEW; a URI no app can
                // handle is only logged.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    _target.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("打开url", "no app for " + url, e);
                }
            }
        });
    }


    /**
     * The role info string goes to the channel unparsed.
     */
    private void addGameRoleInfo(){
        _target.nativeAndroid.setExternalInterface("SetGameRoleInfo", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                        _target.channel.setGameRoleInfo(message);
            }
        });

    }


    /**
     * Registers six analytics callbacks, and is only called when channel.isHasTd is true. Each
     * callback parses its message as JSON and logs, rather than throws, on malformed input.
     */
    public  void addTDData(){
        _target.nativeAndroid.setExternalInterface("TDLevel", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject param = new JSONObject(message);
                    // Expects a string accountId and an integer level, e.g.
                    // {"accountId":"a1","level":12}; a missing or non-numeric level throws
                    // JSONException, which is caught below after the account has already been set.
                    TDGAAccount tdgaAccount = TDGAAccount.setAccount(param.getString("accountId"));
                    tdgaAccount.setLevel(param.getInt("level"));
                    Log.d("TD统计等级","level="+param.getString("level"));
                } catch (JSONException e) {
                    Log.d(TAG,"TDAccount 统计信息异常");
                }


            }
        });
        _target.nativeAndroid.setExternalInterface("CompletedRegistration", new INativePlayer.INativeInterface() {
            @Override
            public void callback (String message) {
                try {
                    JSONObject param = new JSONObject(message);
                    TdAccount(param);
                    Log.d("TD统计注册","account");
                } catch (JSONException e) {
                    Log.d(TAG,"fb af 统计 注册数据异常"+message);
                }
            }
        });

        _target.nativeAndroid.setExternalInterface("SubmitCheckPay", new INativePlayer.INativeInterface() {
            @Override
            public void callback (String message) {
                try {
                    JSONObject param = new JSONObject(message);
                    Log.d("TD统计充值","fb af 统计 发起充值");
                    TdOnChargeRequest(param);
                } catch (JSONException e) {
                    Log.d(TAG,"fb af 统计 发起充值数据异常"+message);
                }
            }
        });

        _target.nativeAndroid.setExternalInterface("SubmitPaySuccess", new INativePlayer.INativeInterface() {
            @Override
            public void callback (String message) {
                try {
                    JSONObject param = new JSONObject(message);
                    TdChargeSuccess(param);
                    Log.d("TD统计充值结束","fb af 统计 充值结束");
                } catch (JSONException e) {
                    Log.d(TAG,"fb af 统计 充值数据异常"+e.getMessage()+message);
                }
            }
        });

        _target.nativeAndroid.setExternalInterface("SpentCredits", new INativePlayer.INativeInterface() {
            @Override
            public void callback (String message) {
                try {
                    JSONObject param = new JSONObject(message);
                    TdOnPurchase(param);
                } catch (JSONException e) {
                    Log.d(TAG,"fb af 统计 消费数据统计异常"+message);
                }
            }
        });

        _target.nativeAndroid.setExternalInterface("SubmitLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject param = new JSONObject(message);
                    Log.d("TD统计登录","统计登录"+message);
                } catch (JSONException e) {
                    Log.d("统计","统计登录数据格式异常"+message);
                }
            }
        });
    }

    private void TdAccount(JSONObject param){

    }

    private void TdOnChargeRequest(JSONObject param){

    }

    /**
     * The orderId is passed through channel.subOrderId before being reported to
     * TDGAVirtualCurrency; a missing orderId is caught and logged here, so the caller never sees
     * the exception.
     */
    private void TdChargeSuccess(JSONObject param) {
        try {
            TDGAVirtualCurrency.onChargeSuccess(_target.channel.subOrderId(param.getString("orderId")));
        } catch (JSONException e) {
            Log.d(TAG,"TDAccount 统计充值完成信息异常"+e.getMessage());
        }

    }

    /**
     * Reads credits_id as a string, credits_quantity as an int and credits_used as a double,
     * passed to TDGAItem.onPurchase in that order, e.g.
     * {"credits_id":"gem","credits_quantity":3,"credits_used":30}.
     */
    private  void TdOnPurchase(JSONObject param) {
        try {
            TDGAItem.onPurchase(param.getString("credits_id"), param.getInt("credits_quantity"), param.getDouble("credits_used"));
        } catch (JSONException e) {
            Log.d(TAG,"TDAccount 统计消费信息异常"+e.getMessage());
        }
    }


    /**
     * MainActivity.onCreate calls this before nativeAndroid.initialize, so the handlers exist when
     * the game page loads; whether the TD callbacks are registered depends on channel.isHasTd at
     * that moment.
     */
    public void setExternalInterfaces() {

        // 注册客户端初始化方法
        addInitialize();
        // 打开网页
        addOpenUrl();

        if (_target.channel.isHasTd){
            addTDData();
        }
        addLoginOut();
        addPay();

        addLogin();

        addGameRoleInfo();
    }
}
