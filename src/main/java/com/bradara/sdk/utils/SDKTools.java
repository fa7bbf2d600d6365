package com.bradara.sdk.utils;

import android.content.Context;

import com.bradara.sdk.PluginFactory;
import com.bradara.sdk.bean.SDKParams;

import java.security.SecureRandom;

/**
 * SDK parameter and string helpers.
 */
public class SDKTools {

    private static final String PASSWORD_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Each character is drawn on its own from 62 choices, so length 8 gives 62^8 possible
     * passwords.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The value of key in the SDK parameters, or "" when it is absent (never null).
     */
    public static String getLogicChannel(Context context, String key) {
        SDKParams params = PluginFactory.getInstance().getSDKParams(context);
        // contains is checked first, so an absent key gives "" and never reaches getString.
        return params.contains(key) ? params.getString(key) : "";
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A random password of length characters drawn from letters and digits.
     */
    public static String randomPassword(int length) {
        // length 0 gives ""; a negative length throws from the StringBuilder.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(PASSWORD_CHARS.charAt(RANDOM.nextInt(PASSWORD_CHARS.length())));
        }
        return sb.toString();
    }
}
