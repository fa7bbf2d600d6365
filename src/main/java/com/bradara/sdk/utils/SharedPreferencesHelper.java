/*
 * Stores and reads small app settings through Android SharedPreferences, behind a lazily created
 * singleton. Each setter and getter pair opens a preferences file named by its own ConstantValue
 * constant and uses a key constant inside it, and each setter commits synchronously. getActiveIdfv
 * creates and saves a random UUID the first time it finds no stored value, so later calls return
 * that same value.
 */
package com.bradara.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.bradara.sdk.ConstantValue;

import java.util.UUID;

/**
 * SharedPreferences帮助类
 */
public class SharedPreferencesHelper {

    private SharedPreferencesHelper() {

    }

    private static SharedPreferencesHelper instance = null;

    /**
     * Zero-length array used only as the monitor while the instance is created.
     */
    private static byte[] lock = new byte[0];

    public static SharedPreferencesHelper getInstance() {
        // Checked once without the lock and again inside it, so two threads that both find null
        // here still create only one instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new SharedPreferencesHelper();
            }
        }
        return instance;
    }

    /**
     * 获取SharedPreferences对象
     *
     * @param context
     * @return
     */
    public SharedPreferences getSharedPreferences(Context context) {
        // Returns the file named by _65_SHAREDPREFERENCESFILE, a constant that none of the setters
        // below use.
        return context.getSharedPreferences(ConstantValue.SharedPreferences._65_SHAREDPREFERENCESFILE, Context.MODE_PRIVATE);
    }

    public void setPhoneAndCode(Context context, String phoneAndCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE, Context.MODE_PRIVATE);
        // commit writes to disk synchronously and returns a success flag, which is ignored here;
        // every setter in this class follows the same pattern.
        sharedPreferences.edit().putString(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE_FLAG, phoneAndCode).commit();
    }

    public String getPhoneAndCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE, Context.MODE_PRIVATE);
        // Returns "" when nothing has been stored.
        return sharedPreferences.getString(ConstantValue.SharedPreferences.CONFIG_PHONE_CODE_FLAG, "");
    }

    public void setMsgPromptAmount(Context context, int amount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT, amount).commit();
    }

    public int getMsgPromptAmount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT, Context.MODE_PRIVATE);
        // Defaults to 1 when no count has been stored; the file name and the key use the same
        // constant.
        return sharedPreferences.getInt(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT, 1);
    }

    public void setMsgPayNumber(Context context, int number) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT_FLAG, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT_FLAG, number).commit();
    }

    public int getMsgPayNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT_FLAG, Context.MODE_PRIVATE);
        // Also defaults to 1, read from a file and key that are separate from those of the prompt
        // amount.
        return sharedPreferences.getInt(ConstantValue.SharedPreferences.CONFIG_MSG_PROMPT_AMOUNT_FLAG, 1);
    }

    public void setRealNameNumber(Context context, int number) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.USERRREALNAMECODE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(ConstantValue.SharedPreferences.USERRREALNAMECODE, number).commit();
    }

    public int getRealNameNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.USERRREALNAMECODE, Context.MODE_PRIVATE);
        // A result of -1 means no value has been stored yet.
        return sharedPreferences.getInt(ConstantValue.SharedPreferences.USERRREALNAMECODE, -1);
    }

    public void setIdfv(Context context, String idfv) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.SAME_APP, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(ConstantValue.SharedPreferences.SAME_APP_FLAG, idfv).commit();
    }

    public String getIdfv(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.SAME_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getString(ConstantValue.SharedPreferences.SAME_APP_FLAG, "");
    }

    public void setFirstInstallFlag(Context context, boolean currentState) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.FIRST_INSTALL, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(ConstantValue.SharedPreferences.FIRST_INSTALL_FLAG, currentState).commit();
    }

    public boolean getFirstInstallFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.FIRST_INSTALL, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads as a first install until the flag is stored
        // as false.
        return sharedPreferences.getBoolean(ConstantValue.SharedPreferences.FIRST_INSTALL_FLAG, true);
    }

    public void setActiveIdfv(Context context, String idfv) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.ACTIVE_IDFV, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(ConstantValue.SharedPreferences.ACTIVE_IDFV_FLAG, idfv).commit();
    }

    @SuppressLint("NewApi")
    public String getActiveIdfv(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantValue.SharedPreferences.ACTIVE_IDFV, Context.MODE_PRIVATE);
        String activeIdfv = sharedPreferences.getString(ConstantValue.SharedPreferences.ACTIVE_IDFV_FLAG, "");
        // Any empty stored value, including the "" default, triggers generation, so storing ""
        // through setActiveIdfv makes the next call create a new UUID.
        if (activeIdfv.isEmpty()) {
            activeIdfv = UUID.randomUUID().toString();
            // The new value is saved before returning, so later calls read it back instead of
            // generating another.
            setActiveIdfv(context, activeIdfv);
        }
        return activeIdfv;
    }
}
