/*
 * Builds and sends the SDK's account, phone-verification, configuration and event requests. Each
 * static method fills a parameter map and wraps it in a RequestModel with a URL from ConstantValue
 * and a parser, then hands it to NetHttpUtil for a GET or POST that reports to the caller's
 * callback. Most methods first pass their map through intiMap, which adds shared game and device
 * parameters, signs them with encryption and writes the result back into the same map. Methods
 * built on HashMap<String, Object> skip intiMap and send only the fields they set, with no sign.
 * GameSDK must be set up before any intiMap-based call, since intiMap and encryption read its game
 * id, key, server id, SDK version and private key.
 */
package com.bradara.sdk.utils.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.GameSDK;
import com.bradara.sdk.model.UserModel;
import com.bradara.sdk.parser.ConfigParser;
import com.bradara.sdk.parser.JsonParser;
import com.bradara.sdk.parser.LoginParser;
import com.bradara.sdk.utils.MD5Util;
import com.bradara.sdk.utils.SDKTools;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.VerifyUtil;
import com.bradara.sdk.utils.http.NetHttpUtil.DataCallback;
import com.bradara.sdk.utils.phone.Phoneuitl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Holds no fields; every request builds its own map, except uploadErrorLog, which fills the map
 * its caller passes in.
 */
public class HttpUtil {

    /**
     * 自动注册账号
     */
    public static void getAccount(Context context, String pass,String idfa,String idfv, DataCallback<JSONObject> callback) {
         // The password and both device identifiers go through intiMap, so they are sorted by key
         // among the shared parameters and covered by the sign.
         HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "autoregister");
        data.put("password", pass);
        data.put("idfa", idfa);
        data.put("idfv", idfv);
         RequestModel newregit = new RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,newregit, callback);
    }
    
    /**
     * 手机号一键注册
     * 
     * @param context
     * @param phone
     * @param smsCode
     * @param callback
     */
    public static void phoneNumberRregister(Context context, String phone, String smsCode, DataCallback<JSONObject> callback) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "phone_login_register");
        // The SMS code travels under num, the same key the other code-checking requests here use.
        data.put("num", smsCode);
        data.put("phone", phone);
        RequestModel reset = new RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,reset, callback);
    }
 /**
     * 消息提示功能
     * @param context
     */
    public static void msgHint(Context context, String uid, DataCallback<JSONObject> callback) {
    	 // Sent by GET rather than POST; type_gtype is always "0" and the user id comes from the
    	 // caller.
    	 HashMap<String, String>  data = new  HashMap<String, String>();
    	 data.put("action", "get_server_msg");
    	 data.put("type_gtype", "0");
    	 data.put("uid", uid);
    	 RequestModel getmsg = new  RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
    	 NetHttpUtil.getDataFromServerGET(context,getmsg, callback);
    }

    /**
     * 新增用户注册事件
     *
     * @param context
     */
    public static void getRegisterEvent(Context context, DataCallback<JSONObject> callback) {
        // Builds the same map as baseEven with the event fixed to register_1. It is not passed
        // through intiMap, so no sign, version or shared device fields are added beyond those set
        // here.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("event", "register_1");
        data.put("gid", GameSDK.getInstance().getGameID());
        data.put("ctype", GameSDK.getInstance().getCtype());
        // 设备码：
        data.put("equipmentid", Phoneuitl.getIMEI(context));
        // 设备码：
        data.put("equipmentidfv", Phoneuitl.getIMEI(context));

        // Sent by GET to xyBuryingpointurl, with the RequestModel taking the Object-valued map as
        // is.
        RequestModel getmsg = new RequestModel(ConstantValue.xyBuryingpointurl, data, new JsonParser());
        NetHttpUtil.getDataFromServerGET(context, getmsg, callback);
    }

    /**
     * Shared by the click-event methods below. It puts the event name, game id, ctype and the IMEI
     * under both equipmentid and equipmentidfv, then sends them by GET without intiMap, so the
     * request is unsigned.
     */
    public static void baseEven(Context context, String event, DataCallback<JSONObject> callback) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("event", event);
        data.put("gid", GameSDK.getInstance().getGameID());
        data.put("ctype", GameSDK.getInstance().getCtype());
        // 设备码：
        data.put("equipmentid", Phoneuitl.getIMEI(context));
        // 设备码：
        data.put("equipmentidfv", Phoneuitl.getIMEI(context));

        RequestModel getmsg = new RequestModel(ConstantValue.xyBuryingpointurl, data, new JsonParser());
        NetHttpUtil.getDataFromServerGET(context, getmsg, callback);
    }

    //快速游戏点击
    public static void getQuickRegisterButtonClickEvent(Context context, DataCallback<JSONObject> callback) {
        // The event name is sent exactly as written, case included.
        baseEven(context, "quick_regist_button_click", callback);
    }

    //手机号快速注册按钮点击
    public static void getPhoneRegisterButtonClickEvent(Context context, DataCallback<JSONObject> callback) {
        // Note the upper-case first letter in this event name; it is sent verbatim.
        baseEven(context, "Phone_regist_button_click", callback);
    }

    /**
     * Sends only the message, unsigned, by GET to a script placed next to the event URL.
     */
    public static void sendQuickQuestMessage(Context context, String message, DataCallback<JSONObject> callback) {

        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("message", message);
        String url="";
        // Keeps everything up to and including the last slash of xyBuryingpointurl and appends the
        // script name, so "a/b/c.php" becomes "a/b/neibu_test.php". With no slash, lastIndexOf
        // gives -1, the substring is empty and the URL is just "neibu_test.php".
        url = ConstantValue.xyBuryingpointurl.substring(0, ConstantValue.xyBuryingpointurl.lastIndexOf("/") + 1) + "neibu_test.php";
        RequestModel getmsg = new RequestModel(url, data, new JsonParser());
        NetHttpUtil.getDataFromServerGET(context, getmsg, callback);
    }

    /**
     * login 登陆
     *
     * @param callback
     */
    public static void login(Context context, String username, String pass, String token, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "login");
        data.put("login_account", username);
        data.put("password", pass);
        data.put("token", token);
         // Login and regist use LoginParser to read the response; most other account calls here
         // use JsonParser.
         RequestModel login = new RequestModel(ConstantValue.URL, intiMap(data, context), new LoginParser());
        NetHttpUtil.getDataFromServerPOST(context,login, callback);
    }

    public static void regist(Context context, String username, String pass, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "register");
        data.put("username", username);
        data.put("password", pass);
         RequestModel regist = new RequestModel(ConstantValue.URL, intiMap(data,context), new LoginParser());
        NetHttpUtil.getDataFromServerPOST(context,regist, callback);
    }

    @SuppressLint("NewApi")
    public static void requestInitConfig(Context context, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "get_menu_new");
        // 2 + "" turns the menu version into the string "2", since intiMap only accepts String
        // values.
        data.put("menuver", 2 + "");
         RequestModel conFigRequest = new RequestModel(ConstantValue.URL, intiMap(data,context), new ConfigParser());
        // Fetched by GET and read with ConfigParser.
        NetHttpUtil.getDataFromServerGET(context, conFigRequest, callback);
    }

    /**
     * 注册页展示请求
     *
     * @param context
     * @param callback
     */
    public static void staRegisterPage(Context context, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "showregister");
        // Carries only the action plus the shared parameters that intiMap adds.
        RequestModel conFigRequest = new RequestModel(ConstantValue.URL, intiMap(data,context), new ConfigParser());
        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    /**
     * 激活
     * @param context
     * @param callback
     */
    public static void active(Context context,String aid, DataCallback<JSONObject> callback) {
        // The LinkedHashMap's insertion order has no effect on the sign, because intiMap copies
        // the entries into a TreeMap before signing. The action "active" is the one case where
        // intiMap also attaches the jsondata device summary.
        HashMap<String, String> data = new LinkedHashMap<String, String>();
        data.put("action", "active");
        data.put("aid", aid);
        // idfv is read from SharedPreferencesHelper at call time, not passed in.
        data.put("idfv", SharedPreferencesHelper.getInstance().getActiveIdfv(context));
        RequestModel active = new RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,active, callback);
    }

    /**
     * 余额查询
     * @param context
     * @param callback
     */
    public static void getBalance(Context context, DataCallback<JSONObject> callback) {

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "get_balance");
        // The user id is read from the UserModel singleton when the request is built, so it
        // reflects whichever user is current at that moment.
        data.put("uid", UserModel.getInstance().getUid());            //用户ID
        // Goes to getBalanceUrl rather than the main URL, still signed through intiMap.
        RequestModel requestModel = new RequestModel(ConstantValue.getBalanceUrl, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,requestModel, callback);
    }

    public static void getQuestion(Context context,String username, DataCallback<JSONObject> callback) {

         HashMap<String, String> data = new HashMap<String, String>();
        data.put("action", "check_safe_question");
        data.put("username", username);
         RequestModel conFigRequest = new RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());

        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    public static void resetPassword(Context context,String username,String pass,DataCallback<JSONObject> callback) {
        HashMap<String, String> data = new HashMap<String, String>();
        // Resets by username and new password alone; resetPasswordNew and findPassword add the
        // phone number and SMS code.
        data.put("action","resetpwd");
        data.put("username",username);
        data.put("password",pass);
        RequestModel conFigRequest = new RequestModel(ConstantValue.URL,intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    public static void resetPasswordNew(Context context,String code,String phone,String pass,DataCallback<JSONObject> callback) {
        HashMap<String, String> data = new HashMap<String, String>();
        // Uses action resetpwd_new, with the SMS code under num next to the phone and new
        // password.
        data.put("action","resetpwd_new");
        data.put("num",code);
        data.put("password",pass);
        data.put("phone",phone);
        RequestModel conFigRequest = new RequestModel(ConstantValue.URL,intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    public static void checkIfAccount(Context context,String username,DataCallback<JSONObject> callback) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action","check_username");
        data.put("username",username);
        RequestModel conFigRequest = new RequestModel(ConstantValue.URL,intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    public static void checkSmsCode(Context context,String phoneNum,String code,DataCallback<JSONObject> callback) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action","checkmsg");
        data.put("phone",phoneNum);
        data.put("num",code);
        RequestModel conFigRequest = new RequestModel(ConstantValue.URL,intiMap(data, context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    public static void confirmQuestion(Context context,String username,String answer,String new_password,DataCallback<JSONObject> callback) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action","safe_question");
        data.put("username",username);
        // intiMap later puts GameSDK's game key under app_key whenever that key is non-empty,
        // replacing this VerifyUtil value. The value set here is sent only when the game key is
        // empty.
        data.put("app_key", VerifyUtil.getAppkey(context));
        data.put("answer",answer);
        data.put("pwd",new_password);
        RequestModel conFigRequest = new RequestModel(ConstantValue.URL,intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    public static void verifyIfBindPhone(Context context,String username,String phone,DataCallback<JSONObject> callback) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action","verifycell");
        data.put("username",username);
        // Sends the username together with the phone number, under action verifycell.
        data.put("phone",phone);

        RequestModel conFigRequest = new RequestModel(ConstantValue.URL,intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    public static void phoneNumFindPwd(Context context,String cellnum,String username,String num,DataCallback<JSONObject> callback) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("action","checkphone_msg");
        // The phone number travels under cellnum here, while several other requests use phone.
        data.put("cellnum",cellnum);
        data.put("username",username);
        data.put("num",num);

        RequestModel conFigRequest = new RequestModel(ConstantValue.URL,intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,conFigRequest, callback);
    }

    public static void getIfUnreadMessage(Context context, DataCallback<JSONObject> callback) {

        HashMap<String, String> data = new  HashMap<String, String>();
        data.put("action", "op_info_status");
        // The gid set here matches the gid intiMap adds from the same getGameID call, so it does
        // not change what is sent.
        data.put("gid", GameSDK.getInstance().getGameID());
        data.put("token", UserModel.getInstance().getToken());
        // Goes to getMsgUrl with the current user's token from UserModel.
        RequestModel active = new  RequestModel(ConstantValue.getMsgUrl, intiMap(data, context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,active, callback);
    }

    public static void getAccountTwo(Context context, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new  HashMap<String, String>();
        data.put("action", "getname");
         RequestModel active = new  RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,active, callback);
    }

    public static void getGameLimitTime(Context context,String cuid,String ageLevel,String timeLimit, DataCallback<JSONObject> callback) {
         // Unsigned: the Object-valued map goes straight into the RequestModel with a fixed ctype,
         // the game id and the caller's limits. timeLimit travels as polling_interval.
         HashMap<String, Object> data = new  HashMap<String, Object>();
        data.put("ctype", "xyoffical");
        data.put("gid", GameSDK.getInstance().getGameID());
        data.put("c_uid", cuid);
        data.put("polling_interval", timeLimit);
        data.put("age_level", ageLevel);
         RequestModel active = new  RequestModel(ConstantValue.getPalyTimeLimit, data,  new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context, active, callback);
    }

    /**
     *
     * @param context
     * @param cuid
     * @param realName
     * @param idNumber
     * @param callback
     */
    public static void certification(Context context,String cuid,String realName,String idNumber, DataCallback<JSONObject> callback) {
         // Unsigned like getGameLimitTime. id_type and oversea are fixed at "0"; the real name and
         // id number are passed to idCardURL as given.
         HashMap<String, Object> data = new  HashMap<String, Object>();
        data.put("ctype", "xyoffical");
        data.put("gid", GameSDK.getInstance().getGameID());
        data.put("c_uid", cuid);
        data.put("id_number", idNumber);
        data.put("real_name", realName);
        data.put("id_type", "0");
        data.put("oversea", "0");
         RequestModel active = new  RequestModel(ConstantValue.idCardURL, data,  new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context, active, callback);
    }

    public static void checkCertification(Context context,String cuid, DataCallback<JSONObject> callback) {
         // Sends only ctype, game id and c_uid to checkIdCardURL, without intiMap.
         HashMap<String, Object> data = new  HashMap<String, Object>();
        data.put("ctype", "xyoffical");
        data.put("gid", GameSDK.getInstance().getGameID());
        data.put("c_uid", cuid);
         RequestModel active = new  RequestModel(ConstantValue.checkIdCardURL, data,  new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context, active, callback);
    }

    /**
     *
     * @param context
     * @param account
     * @param callback
     */
    public static void switchIDCardDialog(Context context,String account, DataCallback<JSONObject> callback) {
         HashMap<String, Object> data = new  HashMap<String, Object>();
        // Sends action verify_switch and the game id to checkIdCardURL, unsigned.
        data.put("action", "verify_switch");
        data.put("gid", GameSDK.getInstance().getGameID());
        RequestModel active = new  RequestModel(ConstantValue.checkIdCardURL, data,  new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context, active, callback);
    }

    /**
     * 修改密码
     *
     * @param context
     * @param callback
     */
    public static void findPassword(Context context,String username,String phone,String password, String num, DataCallback<JSONObject> callback) {
         HashMap<String, String> map = new  HashMap<String, String>();
        // Uses the same action, resetpwd, as resetPassword, but adds the phone number and SMS
        // code.
        map.put("action", "resetpwd");
        map.put("username", username);
        map.put("password", password);
        map.put("phone", phone);
        map.put("num", num);

         RequestModel active = new  RequestModel(ConstantValue.URL, intiMap(map,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,active, callback);
    }

    /**
     * 获取验证码
     *
     * @param context
     * @param callback
     */
    public static void getVerifyCode(Context context,String number, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new  HashMap<String, String>();
        // Asks for a code to be sent to the number under cellnum.
        data.put("action", "sendvmsg");
        // 数字验证码长度
        data.put("captcha_length", "4");
        data.put("cellnum", number);
         RequestModel active = new  RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,active, callback);
    }

    public static void getVer(Context context, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new  HashMap<String, String>();
        // Sends only the action getver plus the shared signed parameters.
        data.put("action", "getver");
         RequestModel active = new  RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,active, callback);
    }

    /**
     * 版本更新
     *
     * @param context
     * @param callback
     */
    public static void getVersion(Context context, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new  HashMap<String, String>();
        data.put("action", "getversion");
        // intiMap puts ver again from the same getSDKVersion call, so the value is unchanged.
        data.put("ver", GameSDK.getInstance().getSDKVersion());
         RequestModel active = new  RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,active, callback);
    }

    public static void uploadErrorLog(Context context, DataCallback<JSONObject> callback, HashMap<String, String> data) {
        // The map belongs to the caller and is filled in place: the action, every shared parameter
        // and the sign stay in it after the call. The action is the four-letter string "null",
        // which therefore also starts the signed string.
        data.put("action", "null");
         RequestModel errorLog = new  RequestModel(ConstantValue.ERROR_LOG_URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,errorLog, callback);
    }

    /**
     * 32位md5加密
     *
     * @param action
     * @param data
     * @return
     */
    public static String encryption(String action, TreeMap<String, String> data, Context context) {
        // The signed string is the action followed by "&" and each value in the map's ascending
        // key order, then the private key; keys themselves are not included. For example, action
        // "login" with {a="1", b="2"} gives "login&1&2" plus the key, and its lower-case MD5 is
        // returned. A null value adds "&null"; a null action makes the string start with "null",
        // by Java string concatenation.
        String signSource = action;
        String key = GameSDK.getInstance().getPrivateKey();
        for (String paramKey : data.keySet()) {
            String value = data.get(paramKey);
            signSource += ("&" + value);
        }
        signSource = signSource + key;
        return MD5Util.getMd5toLowerCase(signSource);
    }

    public static void getVerifyCodeNew(Context context,String number, DataCallback<JSONObject> callback) {
         HashMap<String, String> map = new  HashMap<String, String>();
        // Shares the action bindphone with bindPhone but sends only the number. bindPhone adds the
        // code, confirm "1" and the token.
        map.put("action", "bindphone");
        map.put("cellnum", number);
         RequestModel bindPhone = new  RequestModel(ConstantValue.URL, intiMap(map,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,bindPhone, callback);
    }

    public static void bindPhone(Context context,String code,String number,DataCallback<JSONObject> callback){
         HashMap<String, String> map=new  HashMap<String,String>();
        map.put("action", "bindphone");
        map.put("cellnum", number);
        map.put("num", code);
        // confirm "1" and the user's token are what separate this request from the one in
        // getVerifyCodeNew.
        map.put("confirm", "1");
        UserModel.getInstance();
        map.put("token", UserModel.getModel().getToken());
         RequestModel bindPhone = new  RequestModel(ConstantValue.URL, intiMap(map,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,bindPhone, callback);
    }

    /**
     * @param context
     * @param number
     * @param code
     * @param callback
     */
    public static void checkVerifyCode(Context context,String number,String code, DataCallback<JSONObject> callback) {
         HashMap<String, String> data = new  HashMap<String, String>();
        // Checks the code against the number under action checkphone_msg_new; no username is sent.
        data.put("action", "checkphone_msg_new");
        data.put("cellnum", number);
        data.put("num", code);
         RequestModel active = new  RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,active, callback);
    }

    /**
     * 退出账号
     *
     * @param context
     * @param token
     */
    public static void exitAccount(Context context,String token){
         HashMap<String, String> data = new  HashMap<String, String>();
        data.put("action", "logout");
        data.put("token", token);
         RequestModel active = new  RequestModel(ConstantValue.URL, intiMap(data,context), new JsonParser());
        // Passes null as the callback; nothing in this method looks at the result.
        NetHttpUtil.getDataFromServerPOST(context,active, null);
    }

    /**
     * Adds the action to the caller's map, runs intiMap on it, then appends "&key=value" for every
     * other entry to the given URL. Values are escaped with Uri.encode; keys are not. The action
     * is signed but not appended, so the URL must carry any action itself. The order of the
     * appended pairs follows HashMap iteration, not key order.
     */
    public static String urlSplice(String action,String url,HashMap<String, String> map,Context context){
        String fullUrl=url;
          map.put("action",action);
          map=intiMap(map, context);
        for (String key : map.keySet()) {
            if (!("action".equals(key))) {
                fullUrl += "&" + key + "=" + Uri.encode(map.get(key));
            }
        }
        return fullUrl;
    }

    public static void getAccountsFromPhoneNum(Context context,String phoneNum,DataCallback<JSONObject> callback){
         // Unsigned: action and phone are sent as plain fields without intiMap, and the response
         // is read with ConfigParser.
         HashMap<String,Object> map=new  LinkedHashMap<String,Object>();
        map.put("action","get_name_byphone");
        map.put("phone",phoneNum);
        RequestModel getAccountList = new RequestModel(ConstantValue.URL, map, new ConfigParser());
        NetHttpUtil.getDataFromServerPOST(context,getAccountList, callback);
    }

    /**
     *
     * @param context
     * @param data 请求参数（值需为String类型），公共参数和sign会写回其中
     * @return data
     */
    @SuppressLint("NewApi")
    public static HashMap intiMap(HashMap<String, String> data,Context context) {

        // Stays null when the map has no action key. encryption then starts the signed string with
        // "null".
        String action = null;
         // A TreeMap keeps keys in natural String order, so the sign does not depend on the
         // HashMap's iteration order.
         TreeMap<String,String> sortedParams= new TreeMap<String,String>();
        for (String key : data.keySet()) {
            if (key.equals("action")){
                action=data.get(key);
            }else {
                sortedParams.put(key, data.get(key));
            }
        }

        // gid is reused as app_id, so both are present or both left out together. getGameKey,
        // getLogicChannel and getServerId must return non-null values, since isEmpty is called on
        // each.
        String gid = GameSDK.getInstance().getGameID();
        String app_id = gid;
        String app_key = GameSDK.getInstance().getGameKey();
        String cid = SDKTools.getLogicChannel(context,ConstantValue.CHANNEL_NAME);
        // Defaults to "" when no device number has been stored. In that case deviceno, devicetoken
        // and imei are all left out, because devicetoken is the same value.
        String deviceno=context.getSharedPreferences(ConstantValue.SharedPreferences.DEVICENO,Context.MODE_PRIVATE).getString(ConstantValue.SharedPreferences.DEVICENO_FLAG,"");
        String devicetoken=deviceno;
        String sid = GameSDK.getInstance().getServerId();

        // Shared values are put after the caller's, so they replace caller entries with the same
        // key. submitServerData's sid and confirmQuestion's app_key are replaced whenever the SDK
        // values are non-empty.
        if (!app_key.isEmpty()) {
            sortedParams.put("app_key", app_key);
        }
        if (!cid.isEmpty()) {
            sortedParams.put("cid", cid);
        }
        if (!deviceno.isEmpty()){
            sortedParams.put("deviceno",deviceno);
        }
        if (!devicetoken.isEmpty()){
            sortedParams.put("devicetoken", devicetoken);
            sortedParams.put("imei", devicetoken);
        }
        if (!gid.isEmpty()) {
            sortedParams.put("gid", gid);
        }

        if (!app_id.isEmpty()) {
            sortedParams.put("app_id", app_id);
        }

        if (!sid.isEmpty()) {
            sortedParams.put("sid", sid);
        }

        // From here on, ver, type "1", ip, phone_model and mac are added on every call, whether or
        // not their values are empty.
        sortedParams.put("ver", GameSDK.getInstance().getSDKVersion());
        sortedParams.put("type", "1");

        // ip
        sortedParams.put("ip", Phoneuitl.getIpAddress(context));
        // 手机型号
        sortedParams.put("phone_model",Phoneuitl.getPhoneModel());
                // mac地址
        sortedParams.put("mac", Phoneuitl.getLocalMacAddress(context));

            // Only the action "active" gets jsondata, a JSON string of device and app details.
            if ("active".equals(action)) {
                String newjson = "";

                try {
                    JSONObject jsonObj_interface = new JSONObject();
                    jsonObj_interface.put("mac", Phoneuitl.getLocalMacAddress(context));
                    jsonObj_interface.put("phone_ip", Phoneuitl.getIpAddress(context));
                    jsonObj_interface.put("phone_model", Phoneuitl.getPhoneModel());
                    jsonObj_interface.put("phone_manufacturer", Phoneuitl.getPhoneManufacturer());
                    jsonObj_interface.put("phone_version", Phoneuitl.getSystemVersion());
                    jsonObj_interface.put("phone_resolution", Phoneuitl.getDisplayScreenResolution(context));

                    jsonObj_interface.put("versionName", VerifyUtil.getVersionName(context));
                    jsonObj_interface.put("versionCode", VerifyUtil.getVersionCode(context));
                    newjson = jsonObj_interface.toString();
                } catch (Exception e) {
                    // If building the JSON throws, newjson stays "" and jsondata is still put, so
                    // the request goes out with an empty summary.
                    e.printStackTrace();
                }
                sortedParams.put("jsondata", newjson);
            }
        // Signed after every parameter is in place, so all of them are covered. The sign is put
        // afterwards and so is never part of its own input.
        String sign = encryption(action,sortedParams,context);
        sortedParams.put("sign", sign);
        // Copies everything back into the caller's map and returns that same object. The action
        // entry is never removed, so it is sent alongside the signed parameters.
        for (String key : sortedParams.keySet()) {
            data.put(key, sortedParams.get(key));
        }
        return data;
    }


    /**
     * 提交区服数据
     *
     * @param context
     * @param sid
     * @param ext
     * @param callback
     */
    public static void submitServerData(Context context,String sid,String ext,DataCallback<JSONObject> callback) {
        // The ext string travels under other, and the token is read from UserModel.
        HashMap<String, String> map = new HashMap<>();
        String token = UserModel.getInstance().getToken();
        map.put("action", "gserver");
        map.put("other", ext);
        map.put("token", token);
        // intiMap replaces this sid with GameSDK's server id whenever that id is non-empty. The
        // argument reaches the server only when the SDK's server id is empty.
        map.put("sid", sid);
        RequestModel gserver = new RequestModel(ConstantValue.URL, intiMap(map,context), new JsonParser());
        NetHttpUtil.getDataFromServerPOST(context,gserver, callback);
    }
}
