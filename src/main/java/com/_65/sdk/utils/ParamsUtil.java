package com._65.sdk.utils;

import android.text.TextUtils;

import com._65.sdk.SDKParams;
import com._65.sdk._65SDK;
import com._65.sdk._65SDKAdapter2;
import com.bradara.sdk.utils.MD5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the signed requests of the _65 layer: "sign" is the MD5 of the other values in key
 * order joined with "&", followed by the PrivateKey.
 */
public class ParamsUtil {

    /**
     * The activation request sent to activeUrl.
     */
    public static Map<String, String> activeMap(String aid, SDKParams params) {
        return commonMap(aid, params);
    }

    /**
     * The game-server login request sent to loginUrl; json is the SDK login's data.
     */
    public static Map<String, String> loginMap(String json, SDKParams params) {
        Map<String, String> map = commonMap(_65SDKAdapter2.aid, params);
        map.put("jsondata", json);
        return sign(map, params);
    }

    /**
     * The TreeMap keeps the keys sorted, which is the order the sign joins the values in.
     */
    private static Map<String, String> commonMap(String aid, SDKParams params) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("gid", params.getString("GameID"));
        map.put("cid", params.getString("CID"));
        map.put("ctype", params.getString("ctype"));
        map.put("cver", params.getString("cver"));
        map.put("aid", aid);
        map.put("cps_id", _65SDKAdapter2.cpsId);
        map.put("equipmentid", _65SDKAdapter2.devicetoken);
        map.put("equipmentidfv", SharedPreferencesHelper.getInstance().getActiveIdfv(_65SDK.getInstance().getContext()));
        // Seconds, not milliseconds: 1234567 ms gives "1234".
        map.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return sign(map, params);
    }

    private static Map<String, String> sign(Map<String, String> map, SDKParams params) {
        // loginMap signs a map that commonMap already signed, so the old sign must not be joined
        // into the new one.
        map.remove("sign");
        // E.g. aid=7, cid=2, gid=3 give "7&2&3" before the PrivateKey is appended; a null value
        // joins as "null".
        String values = TextUtils.join("&", new TreeMap<String, String>(map).values());
        map.put("sign", MD5Util.getMd5toLowerCase(values + params.getString("PrivateKey")));
        return map;
    }
}
