package com.bradara.sdk.utils;

import android.content.Context;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.bean.UserBean;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.errorlog.LogActivity;
import com.bradara.sdk.model.UserModel;
import com.bradara.sdk.utils.http.HttpUtil;

import org.json.JSONObject;

/**
 * Where the login and registration screens end.
 */
public class EventUtil {

    /** Event names of registerResult's types: 0 account, 1 phone, 2 quick registration. */
    private static final String[] REGISTER_EVENTS = {"register_account", "register_phone", "register_quick"};

    /**
     * A completed login: saves the account as the last one logged in, fills UserModel from the
     * reply, appends to the login log and reports the user to the SDK's listeners.
     *
     * @param accountFlag 1 phone, 2 quick registration, 3 account
     * @param isNewUser   "1" just registered, "0" an existing account
     */
    public static void loginResult(Context context, String account, String pwd, int accountFlag, JSONObject reply,
                                   String isNewUser) {
        // The account is saved first, so it is the last-login account before any listener hears of
        // the login.
        new UserDao().addToDb(new UserBean(account, pwd, accountFlag));
        // UserModel must be filled before the log line and the callback, because both read from
        // it.
        UserModel.getInstance().setUserModel(reply.toString(), isNewUser);
        LogActivity.saveByFile(context, "account:" + account + " uid:" + UserModel.getInstance().getUid()
                + " new_user:" + isNewUser, LogActivity.FILENAME_LOGIN);
        GameSDK.getInstance().onLoginCallback(UserModel.getInstance());
        // Only a fresh registration triggers the extra callback.
        if ("1".equals(isNewUser)) {
            GameSDK.getInstance().onTTResightCallback();
        }
    }

    /**
     * Records a registration of the given type with the SDK's event server.
     */
    public static void registerResult(Context context, int type, String account) {
        // type must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        HttpUtil.baseEven(context, REGISTER_EVENTS[type], null);
    }
}
