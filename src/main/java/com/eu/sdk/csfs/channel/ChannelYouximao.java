/*
 * Adapts the base channel hooks to the _65 SDK. attachBaseContext runs first so the SDK params can
 * set isHasTd, and init registers the listener below before calling onCreate. login, logout, pay
 * and role submission turn the script's JSON into SDK objects. Results come back on the listener,
 * which turns them into interactionJsVst calls; payMessage is the one piece of state carried from
 * a pay request to its reply.
 */
package com.eu.sdk.csfs.channel;

import android.content.Context;
import android.util.Log;

import com._65.sdk.I65SDKListener;
import com._65.sdk.PayParams;
import com._65.sdk.UserExtraData;
import com._65.sdk._65SDK;
import com._65.sdk.plugin._65Pay;
import com._65.sdk.plugin._65User;
import com.eu.sdk.csfs.MainActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "youximao" channel: the script's calls go to _65User/_65Pay, and the results come back to
 * the script through MainActivity.interactionJsVst.
 */
public class ChannelYouximao extends ChannelBase {

    private static final String TAG = "ChannelYouximao";
    /** The last order the script sent; the Pay reply hands it back when it is paid. */
    private String payMessage;

    public ChannelYouximao(MainActivity activity) {
        super(activity);
    }

    @Override
    public void attachBaseContext(Context base) {
        _65SDK.getInstance().attachBaseContext(base);
        isHasTd = _65SDK.getInstance().getSDKParams().getBoolean("TALKINGDATA_FLAG");
    }

    @Override
    public void init() {
        _65SDK.getInstance().init(activity, listener);
        // Called right after init, with no saved state bundle.
        _65SDK.getInstance().onCreate(null);
    }

    @Override
    public void login() {
        _65User.getInstance().login();
    }

    @Override
    public void logout() {
        _65User.getInstance().logout();
    }

    /**
     * The script's order: {"price", "productName", "productDesc", "orderId", "serverName",
     * "extension"}.
     */
    @Override
    public void pay(String message) {
        try {
            JSONObject order = new JSONObject(message);
            PayParams params = new PayParams();
            // price and orderId use the throwing getters, so a missing or non-numeric value logs a
            // warning and starts no payment; the other fields fall back to empty strings.
            params.setPrice(order.getDouble("price"));
            params.setProductName(order.optString("productName"));
            params.setProductDesc(order.optString("productDesc"));
            params.setOrderID(order.getString("orderId"));
            params.setServerName(order.optString("serverName"));
            params.setExtension(order.optString("extension"));
            // Stored only after every field has parsed, so a malformed order never replaces the
            // stored one.
            payMessage = message;
            _65Pay.getInstance().pay(params);
        } catch (JSONException e) {
            Log.w(TAG, "bad order: " + message);
        }
    }

    /**
     * The script's role data: {"roleId", "roleName", "roleLevel", "partyName", "createRoleTime",
     * "serverId", "serverName"}.
     */
    @Override
    public void setGameRoleInfo(String message) {
        try {
            JSONObject role = new JSONObject(message);
            UserExtraData data = new UserExtraData();
            // roleId and serverId are required, and serverId must be an int; a missing
            // createRoleTime gives 0 and the other missing text fields give empty strings.
            data.setRoleID(role.getString("roleId"));
            data.setRoleName(role.optString("roleName"));
            data.setRoleLevel(role.optString("roleLevel"));
            data.setRolePartyName(role.optString("partyName"));
            data.setCreateRoleTime(role.optLong("createRoleTime"));
            data.setServerID(role.getInt("serverId"));
            data.setServerName(role.optString("serverName"));
            _65User.getInstance().submitExtraData(data);
        } catch (JSONException e) {
            Log.w(TAG, "bad role data: " + message);
        }
    }

    /**
     * The back key asks the SDK's exit dialog.
     */
    @Override
    public void onBackPressed() {
        // The base call forwards the back key to the SDK first; only then is the exit dialog asked
        // for.
        super.onBackPressed();
        _65User.getInstance().exit();
    }

    private final I65SDKListener listener = new I65SDKListener() {
        @Override
        public void onInitResult(int code, String msg) {
            Log.d(TAG, "init " + code + " " + msg);
        }

        /**
         * Code 4 carries the game-server login reply; the script gets its account fields.
         */
        @Override
        public void onLoginResult(int code, String result) {
            // Any other code ends in loginFailed, and so does a reply that is not valid JSON;
            // missing fields just become empty strings.
            if (code != 4) {
                activity.interactionJsVst.loginFailed();
                return;
            }
            try {
                JSONObject reply = new JSONObject(result);
                HashMap<String, String> data = new HashMap<String, String>();
                // Renames the reply's keys to the ones the script reads: s_uid becomes uid,
                // s_token becomes token and username becomes account.
                data.put("uid", reply.optString("s_uid"));
                data.put("token", reply.optString("s_token"));
                data.put("account", reply.optString("username"));
                activity.interactionJsVst.loginSucces(data);
            } catch (JSONException e) {
                activity.interactionJsVst.loginFailed();
            }
        }

        @Override
        public void onLogoutResult(int code, String msg) {
            activity.interactionJsVst.loginOut();
        }

        /**
         * The player switched accounts in the SDK: the game logs out and the login opens again.
         */
        @Override
        public void onSwitchAccount(int code, String result) {
            // The game is told of the logout before the new login opens.
            activity.interactionJsVst.loginOut();
            _65User.getInstance().login();
        }

        @Override
        public void onAntiAddiction(int code, String msg) {
            Log.d(TAG, "anti-addiction " + code + " " + msg);
        }

        @Override
        public void onPayResult(String result) {
            // Only the exact string "1" counts as paid; any other result is dropped without
            // telling the script.
            if ("1".equals(result)) {
                activity.interactionJsVst.paySuccess(payMessage);
            }
        }
    };
}
