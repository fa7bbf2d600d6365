/*
 * Holds the logged-in user's profile as one process-wide static instance. setUserModel parses
 * login JSON through the JSONObject constructor, which calls Builder, and then swaps the static
 * model. getInstance creates an empty model on demand, clearUser drops it, and isLogin checks that
 * model's token. The static newUser is stored before parsing, so Builder can fall back to it when
 * the JSON has no "new_user". Observers hear phone-bind and purse-coin changes on the instance
 * they registered with.
 */
package com.bradara.sdk.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserModel extends Observable {

    /**
     * The shared instance is replaced wholesale by setUserModel, so references and observers held
     * on an earlier instance stay with the old object.
     */
    private static UserModel model;
    /**
     * This is the fallback for Builder's new_user; it keeps the value from the last setUserModel
     * call, even for later JSON constructions.
     */
    private static String newUser;
    private int code;
    private String uid;
    private String login_account;
    private int is_adult;
    private String last_login_ip;
    private String last_login_time;
    /**
     * Builder appends to this list and never clears it, so building the same object twice
     * duplicates the entries.
     */
    private ArrayList<HistoryGameServer> historys = new ArrayList<HistoryGameServer>();
    private int vip;
    private int phone_bind;
    private int idcard_bind;
    private int new_gift_num;
    private int coin;
    private int point;
    private int vip_deep;
    private int vip_exp;
    private int vip_upper;
    private String header;
    private int new_msg_num;
    private String msg;
    private String token;
    private String new_user;
    /**
     * This is stored as text; Builder turns a missing value into "0".
     */
    private String pursecoin;//平台币余额
    private String deviceno;


    /**
     * 全局唯一 user
     */
    public static UserModel getInstance() {
        if (model == null)
            model = new UserModel();
        return model;
    }

    /**
     * userString must not be null, since trim() is called on it. Blank input or bad JSON gives an
     * empty user, who is not logged in.
     */
    public void setUserModel(String userString, String new_user) {
        UserModel userModel = null;
        // Saved before parsing, so the JSON constructor below falls back to this call's value.
        newUser = new_user;
        if (TextUtils.isEmpty(userString.trim())) {
            userModel = new UserModel();
        } else {
            try {
                userModel = new UserModel(new JSONObject(userString));
            } catch (JSONException e) {
                e.printStackTrace();
                userModel = new UserModel();
            }
        }
        // Only the static model changes; the object this was called on is left as it was, so
        // callers should fetch getInstance again afterwards.
        model = userModel;
    }

    public void clearUser() {
        // After this, getInstance creates a fresh empty user, but getModel returns null and
        // isLogin throws.
        model = null;
    }

    /**
     * Reads the static model, not this object; it throws if clearUser left the model null.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(model.token);
    }

    public UserModel() {

    }

    public UserModel(String login_account) {
        this.login_account = login_account;
    }

    public UserModel(JSONObject data) {
        Builder(data);
    }

    public void setJson(String data) {
        // This only makes sure a model exists.
        if (model == null)
            model = new UserModel();
    }

    /**
     * Fills this object in place. A missing "data" reads as an empty one, and missing fields read
     * as 0 or "".
     */
    public UserModel Builder(JSONObject data) {
        // Only "code" is read from the top level; every other field comes from the nested "data"
        // object. For example, {"code":1,"data":{"token":"t","PURSECOIN":5}} gives code 1, token
        // "t", pursecoin "5" and vip 0.
        code = data.optInt("code");
        JSONObject obj = data.optJSONObject("data");
        if (obj == null) obj = new JSONObject();
        login_account = obj.optString("LOGIN_ACCOUNT");
        is_adult = obj.optInt("IS_ADULT");
        last_login_ip = obj.optString("LAST_LOGIN_IP");
        last_login_time = obj.optString("LAST_LOGIN_TIME");
        JSONArray jsonArray = obj.optJSONArray("HISTORY_GAME_SERVER");
        if (jsonArray != null) {
            int l = jsonArray.length();
            if (l != 0) {
                for (int i = 0; i < l; i++) {
                    HistoryGameServer historyGameServer = new HistoryGameServer();
                    // Items are read by index; a field missing from an item becomes "".
                    JSONObject item = jsonArray.optJSONObject(i);
                    historyGameServer.game_pic = item.optString("GAME_PIC");
                    historyGameServer.game_name = item.optString("GAME_NAME");
                    historyGameServer.game_key = item.optString("GAME_KEY");
                    historyGameServer.game_id = item.optString("GAME_ID");
                    historyGameServer.sid = item.optString("SID");
                    historyGameServer.server_name = item.optString("SERVER_NAME");
                    historyGameServer.server_url = item.optString("SERVER_URL");
                    historyGameServer.hotsort = item.optString("HOTSORT");
                    historys.add(historyGameServer);
                }
            }
        }
        vip = obj.optInt("VIP");
        phone_bind = obj.optInt("PHONE_BIND");
        idcard_bind = obj.optInt("IDCARD_BIND");
        new_msg_num = obj.optInt("NEW_MSG_NUM");
        new_gift_num = obj.optInt("NEW_GIFT_NUM");
        coin = obj.optInt("COIN");
        point = obj.optInt("POINT");
        vip_deep = obj.optInt("VIP_DEEP");
        vip_exp = obj.optInt("VIP_EXP");
        vip_upper = obj.optInt("VIP_UPPER");
        header = obj.optString("HEADER");
        msg = obj.optString("msg");
        token = obj.optString("token");
        deviceno = obj.optString("deviceno");
        // A missing or non-numeric value makes optInt return 0, so this gives "0".
        pursecoin = obj.optInt("PURSECOIN") + "";
        uid = obj.optString("uid");
        // For example, "new_user":1 gives "1", "new_user":"x" gives "0" through optInt, and an
        // absent key falls back to the static newUser.
        if (obj.has("new_user")) {
            new_user = String.valueOf(obj.optInt("new_user"));
        } else {
            new_user = newUser;


        }
        return this;
    }

    /**
     * Unlike getInstance, this can return null, for instance after clearUser.
     */
    public static UserModel getModel() {
        return model;
    }

    public int getCode() {
        return code;
    }

    /**
     * 返回是否第一次进入游戏
     */
    public String getNew_user() {
        return new_user;
    }

    public void setNew_user(String new_user) {
        this.new_user = new_user;
    }

    public String getLogin_account() {
        return login_account;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public ArrayList<HistoryGameServer> getHistorys() {
        return historys;
    }

    public int getVip() {
        return vip;
    }

    public int getPhoneBind() {
        return phone_bind;
    }

    public int getIdcardBind() {
        return idcard_bind;
    }

    public int getNewGiftNum() {
        return new_gift_num;
    }

    public int getNewMsgNum() {
        return new_msg_num;
    }

    public void setPhoneBind(int phone_bind) {
        this.phone_bind = phone_bind;
        // Observable notifies nobody unless setChanged comes first; observers receive a null
        // argument.
        setChanged();
        super.notifyObservers();
    }

    public void setIdcardBind(int idcard_bind) {
        // Unlike setPhoneBind, this notifies no observers.
        this.idcard_bind = idcard_bind;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCoin() {
        return coin;
    }

    public int getPoint() {
        return point;
    }

    public int getVip_deep() {
        return vip_deep;
    }

    public int getVip_exp() {
        return vip_exp;
    }

    public int getVip_upper() {
        return vip_upper;
    }

    public String getHeader() {
        return header;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public void setPursecoin(String pursecoin) {
        this.pursecoin = pursecoin;
        // Same pattern as setPhoneBind, so observers registered on this instance see the new
        // balance.
        setChanged();
        super.notifyObservers();
    }

    public String getPursecoin() {
        return pursecoin;
    }

    public String getUid() {
        return uid;
    }

    /**
     * This is an inner class, so each entry is tied to its UserModel; its fields are set only by
     * Builder and read only by toString.
     */
    class HistoryGameServer {
        private String game_pic;
        private String game_name;
        private String game_key;
        private String game_id;
        private String sid;
        private String server_name;
        private String server_url;
        private String hotsort;

        @Override
        public String toString() {
            return "HistoryGameServer [game_pic=" + game_pic + ", game_name="
                    + game_name + ", game_key=" + game_key + ", game_id="
                    + game_id + ", sid=" + sid + ", server_name=" + server_name
                    + ", server_url=" + server_url + ", hotsort=" + hotsort
                    + "]";
        }

    }

    @Override
    public String toString() {
        // Includes the token, but leaves out uid, idcard_bind, the gift and message counts,
        // pursecoin, deviceno and new_user.
        return "UserModel [code=" + code + ", login_account=" + login_account
                + ", is_adult=" + is_adult + ", last_login_ip=" + last_login_ip
                + ", last_login_time=" + last_login_time + ", historys="
                + historys + ", vip=" + vip + ", phone_bind=" + phone_bind
                + ", coin=" + coin + ", point=" + point + ", vip_deep="
                + vip_deep + ", vip_exp=" + vip_exp + ", vip_upper="
                + vip_upper + ", header=" + header + ", msg=" + msg
                + ", token=" + token + "]";
    }

}
