/*
 * The default user plugin. Each supported call goes to the adapter that _65SDK currently holds,
 * together with _65SDK's stored activity where one is needed, and the uid comes from _65SDK's
 * login state.
 */
package com._65.sdk.impl;

import android.app.Activity;

import com._65.sdk.ISDK2;
import com._65.sdk.IUser;
import com._65.sdk.UserExtraData;
import com._65.sdk._65SDK;

import java.util.Arrays;
import java.util.List;

/**
 * The user plugin used when the channel names none: it carries each call to the SDK adapter.
 */
public class SimpleDefaultUser implements IUser {

    /**
     * goToChannelGameCenter, showAccountCenter and postGiftCode are missing from this list because
     * they do nothing here, so a caller that checks isSupportMethod skips them.
     */
    private static final List<String> SUPPORTED = Arrays.asList("login", "loginCustom", "switchLogin",
            "logout", "createRole", "submitExtraData", "exit", "showSdkFloatWindow", "hideSdkFloatWindow",
            "get65Uid", "queryAntiAddiction");

    private ISDK2 sdk() {
        // Looked up on every call, so it follows the adapter that init assigned, and it is null
        // before init.
        return _65SDK.getInstance().getSDK();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return SUPPORTED.contains(methodName);
    }

    @Override
    public void login() {
        sdk().login(_65SDK.getInstance().getContext());
    }

    @Override
    public void loginCustom(String customData) {
        // customData is ignored; this is a plain login.
        login();
    }

    @Override
    public void goToChannelGameCenter(Activity activity) {
    }

    @Override
    public void createRole(UserExtraData data) {
        // Role creation is reported the same way as any other role data.
        sdk().submitExtraData(data);
    }

    @Override
    public void switchLogin() {
        sdk().switchLogin();
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void logout() {
        sdk().logout(_65SDK.getInstance().getContext());
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        sdk().submitExtraData(extraData);
    }

    @Override
    public void exit() {
        sdk().exit();
    }

    @Override
    public void postGiftCode(String code) {
    }

    @Override
    public void showSdkFloatWindow() {
        sdk().showSdkFloatWindow();
    }

    @Override
    public void hideSdkFloatWindow() {
        sdk().hideSdkFloatWindow();
    }

    @Override
    public String get65Uid() {
        // Returns "0" while nobody is logged in.
        return _65SDK.getInstance().getUid();
    }

    @Override
    public void queryAntiAddiction() {
        sdk().onAntiAddiction();
    }
}
