/*
 * These are the user operations that _65User can call on whichever plugin it holds.
 */
package com._65.sdk;

import android.app.Activity;

/**
 * The user plugin behind _65User.
 */
public interface IUser {

    /**
     * Callers test a method name here before they invoke it; the default plugin answers false for
     * its empty methods.
     */
    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String customData);

    void goToChannelGameCenter(Activity activity);

    void createRole(UserExtraData data);

    void switchLogin();

    void showAccountCenter();

    void logout();

    void submitExtraData(UserExtraData extraData);

    void exit();

    void postGiftCode(String code);

    void showSdkFloatWindow();

    void hideSdkFloatWindow();

    String get65Uid();

    void queryAntiAddiction();
}
