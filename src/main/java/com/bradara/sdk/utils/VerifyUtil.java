package com.bradara.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.model.UserModel;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * App identity and signed web-page URLs.
 */
public class VerifyUtil {

    /**
     * The key comes from GameSDK, not from the context.
     */
    public static String getAppkey(Context context) {
        return GameSDK.getInstance().getGameKey();
    }

    /**
     * versionCode of this app, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName of this app, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Appends the common signed parameters to an SDK web page URL (account-centre pages).
     */
    public static String installUrl(Context context, String url) {
        return installUrl(context, url, null);
    }

    /**
     * Appends the common signed parameters to an SDK web page URL: gid, cid (the ctype), uid and
     * token of the logged-in user (left out before login), time, and sid when serverName is
     * non-null (the cashier passes it). A parameter the URL already carries is not added again.
     * sign = md5(values of the added parameters in key order, concatenated, + PrivateKey), in
     * lower case.
     */
    public static String installUrl(Context context, String url, String serverName) {
        // A null or empty URL is returned unchanged, without a sign.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        GameSDK sdk = GameSDK.getInstance();
        UserModel user = UserModel.getInstance();
        // The TreeMap keeps keys sorted, which fixes the signing order: cid, gid, sid, time,
        // token, uid.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("gid", sdk.getGameID());
        params.put("cid", sdk.getCtype());
        if (!TextUtils.isEmpty(user.getUid())) {
            params.put("uid", user.getUid());
        }
        if (!TextUtils.isEmpty(user.getToken())) {
            params.put("token", user.getToken());
        }
        // The time is in seconds, not milliseconds.
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        if (serverName != null) {
            params.put("sid", serverName);
        }
        // Keys the URL already has are neither appended nor signed, so the sign covers only the
        // added values.
        Set<String> present = Uri.parse(url).getQueryParameterNames();
        StringBuilder result = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        StringBuilder signSource = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!present.contains(entry.getKey())) {
                // Values are signed raw but appended encoded.
                signSource.append(entry.getValue());
                result.append(entry.getKey()).append('=').append(Uri.encode(entry.getValue())).append('&');
            }
        }
        signSource.append(sdk.getPrivateKey());
        // Every added pair ends in "&", so sign always comes last. For example, gid 1, cid 2 and
        // time 100, with no user and no sid, sign md5("21100" + PrivateKey).
        return result.append("sign=").append(MD5Util.getMd5toLowerCase(signSource.toString())).toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
