/*
 * Handles the text returned by a login request. It parses the JSON and stops when the code field
 * is "-9". When the result is null or lacks s_uid, it falls back to the last stored login
 * response. The uid, token, channel, project and ptype values then go into the _65SDK singleton
 * before the stored response is refreshed. The outcome is reported through onSwitchAccount when
 * built for account switching, or through onLoginResult. When the JF status flag is set, it is
 * reported only after JfLoginSend posts a second request on a background thread and reports its
 * reply back on the main thread.
 */
package com._65.sdk.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com._65.sdk._65SDK;
import com._65.sdk.verify.UToken;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AsynTaskDelegateBase implements AsynTaskDelegate {
    private static String TAG = "AsynTaskDelegateBase";
    /**
     * Set only by the constructor; true sends a successful login to onSwitchAccount with code 35
     * instead of the login callbacks.
     */
    private boolean switchAccountFalg = false;

    public AsynTaskDelegateBase() {

    }

    public AsynTaskDelegateBase(boolean switchAccountFalg) {
        super();
        this.switchAccountFalg = switchAccountFalg;
    }

    @Override
    public void execute(String result) {
        Log.d(TAG, "65 login ruquest servers result = " + result);
        String code = null;
        String msg = null;
        JSONObject js = null;
        try {
            // Any parsing exception here is swallowed so the checks below still run; only a "-9"
            // code returns early.
            js = new JSONObject(result);
            code = js.optString("code");
            msg = js.optString("msg");
            // A "-9" code shows the minors' night-hours refusal toast and ends the flow with no
            // login callback at all.
            if (TextUtils.equals("-9", code)) {
                Toast.makeText(_65SDK.getInstance().getContext(), "未成年人22:00-08:00,禁止登录", Toast.LENGTH_LONG).show();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no response, the last stored login response is replayed; if none was stored, only a
        // toast is shown and no callback fires.
        if (result == null) {
            result = SharedPreferencesHelper.getInstance().getLoginHttpResult(_65SDK.getInstance().getContext());
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(_65SDK.getInstance().getContext(), "login fail, login result is null", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // A result that isn't a JSON object gives null here, and the method then ends without any
        // callback.
        js = getJSONObject(result);

        if (js != null) {
            String userID = js.optString("c_uid");
            String s_uid = js.optString("s_uid");
            String token = js.optString("s_token");
            String app_project = js.optString("app_project");
            String appchannelName = js.optString("appchannel");

            // ptype defaults to "0" when absent, while the other fields read as "" when missing.
            String ptype = js.optString("ptype", "0");
            _65SDK.getInstance().setOtherParams(ptype);
            _65SDK.getInstance().setAppProject(app_project);
            // A response without s_uid is replaced by the stored one, but its ptype and
            // app_project have already been applied. Example: a reply holding only ptype "1" sets
            // ptype 1, then logs in with the stored s_uid, token and channel.
            if (TextUtils.isEmpty(s_uid)) {
                result = SharedPreferencesHelper.getInstance().getLoginHttpResult(_65SDK.getInstance().getContext());
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(_65SDK.getInstance().getContext(), "get uid,token fail", Toast.LENGTH_LONG).show();
                } else {
                    JSONObject jsonObject = getJSONObject(result);
                    if (jsonObject != null) {
                        userID = jsonObject.optString("c_uid");
                        s_uid = jsonObject.optString("s_uid");
                        token = jsonObject.optString("s_token");
                        appchannelName = jsonObject.optString("appchannel");
                        sendLoginResult(result, userID, s_uid, token, appchannelName);
                    }

                }
            } else {
                sendLoginResult(result, userID, s_uid, token, appchannelName);
            }
        }
    }

    /**
     * Fills the singleton's session before any callback, so listeners see the new values. The
     * token's user ID is s_uid, while c_uid becomes the channel user ID. The raw response is saved
     * so later null or uid-less results can fall back to it.
     */
    private void sendLoginResult(String result, String userID, String s_uid, String token, String appchannelName) {
        UToken tokenData = new UToken();
        tokenData.setUserID(s_uid);
        tokenData.setToken(token);
        _65SDK.getInstance().setTokenData(tokenData);
        _65SDK.getInstance().setUid(s_uid);
        _65SDK.getInstance().setChannelUserId(userID);
        _65SDK.getInstance().setAppChannelName(appchannelName);
        SharedPreferencesHelper.getInstance().setLoginHttpResult(_65SDK.getInstance().getContext(), result);
        if (switchAccountFalg) {
            _65SDK.getInstance().onSwitchAccount(35, result);
        } else {
            // 判读聚峰登录
            if (_65SDK.getInstance().getIsMaxtureJfStatus()) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject apoLoginJson = new JSONObject();
                        JSONObject loginjs = new JSONObject(result);
                        // getString throws if either field is missing, which skips the second
                        // request and reports the login as failed.
                        String uidJF = loginjs.getString("s_uid");
                        String tokenJF = loginjs.getString("s_token");
                        // The second request sends the token and uid under the keys 65_token and
                        // 65_uid. ParamsUtil.loginMap packs them with the SDK params, which also
                        // supply loginUrl.
                        apoLoginJson.put("65_token", tokenJF);
                        apoLoginJson.put("65_uid", uidJF);
                        JfLoginSend jfLogin = new JfLoginSend(_65SDK.getInstance().getcpxySDKParams().getString("loginUrl"), ParamsUtil.loginMap(apoLoginJson.toString(), _65SDK.getInstance().getcpxySDKParams()));
                        jfLogin.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                        _65SDK.getInstance().onLoginResult(5, "login fail");
                    }
                }
            } else {
                _65SDK.getInstance().onLoginResult(
                        4, result);
            }
        }
    }

    /**
     * Returns null instead of throwing when the text isn't a JSON object, so callers test for
     * null.
     */
    private JSONObject getJSONObject(String result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * A non-static inner task, so it keeps a reference to the enclosing delegate until it
     * finishes; the lint warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    class JfLoginSend extends AsyncTask<Void, Void, String> {

        private String loingUrl;
        private Map<String, String> loginParams;


        public JfLoginSend(String loingUrl, Map<String, String> loginParams) {
            this.loingUrl = loingUrl;
            this.loginParams = loginParams;
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Runs on a background thread; the returned body is handed to onPostExecute on the
            // main thread.
            return _65HttpUtils.httpPost(loingUrl, loginParams);

        }

        @Override
        protected void onPostExecute(String result) {
            // An empty response from the second request reports a failed login.
            if (!TextUtils.isEmpty(result)) {
                try {
                    // Code 4 here carries the second request's body, not the first login response
                    // that was stored.
                    _65SDK.getInstance().onLoginResult(4, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                _65SDK.getInstance().onLoginResult(5, "login fail");
            }
        }
    }
}
