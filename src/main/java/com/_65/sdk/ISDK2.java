/*
 * These are the operations that the default user and pay plugins forward to once _65SDK.init has
 * created the adapter. Every method returns nothing, so any outcome has to reach the game another
 * way.
 */
package com._65.sdk;

import android.app.Activity;

/**
 * The channel SDK adapter that _65SDK creates and drives.
 */
public interface ISDK2 {

    void initSDK(Activity context, SDKParams params);

    void exit();

    void login(Activity context);

    void pay(Activity activity, PayParams params);

    void logout(Activity context);

    void switchLogin();

    void submitExtraData(UserExtraData extraData);

    void showSdkFloatWindow();

    void hideSdkFloatWindow();

    void onAntiAddiction();
}
