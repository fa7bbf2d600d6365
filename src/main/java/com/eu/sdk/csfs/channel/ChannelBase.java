package com.eu.sdk.csfs.channel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com._65.sdk._65SDK;
import com.eu.sdk.csfs.MainActivity;

/**
 * The game's door into the channel SDK: MainActivity forwards its lifecycle here, and the script's
 * calls (InteractionJsVst) arrive as login/logout/pay/setGameRoleInfo.
 */
public abstract class ChannelBase {

    protected final MainActivity activity;
    /** Whether the channel reports analytics to TalkingData; known once attachBaseContext ran. */
    public boolean isHasTd;

    public ChannelBase(MainActivity activity) {
        this.activity = activity;
    }

    public abstract void attachBaseContext(Context base);

    public abstract void init();

    public abstract void login();

    public abstract void logout();

    /** @param message the script's order, as JSON */
    public abstract void pay(String message);

    /** @param message the script's role data, as JSON */
    public abstract void setGameRoleInfo(String message);

    /**
     * The order id that the analytics record for a script order id.
     */
    public String subOrderId(String orderId) {
        // By default the id is recorded unchanged, and channels override this to map it.
        return orderId;
    }

    /**
     * Lifecycle calls are forwarded to _65SDK, so overrides should call super.
     */
    public void onStart() {
        _65SDK.getInstance().onStart();
    }

    public void onRestart() {
        _65SDK.getInstance().onRestart();
    }

    public void onResume() {
        _65SDK.getInstance().onResume();
    }

    public void onPause() {
        _65SDK.getInstance().onPause();
    }

    public void onStop() {
        _65SDK.getInstance().onStop();
    }

    public void onDestroy() {
        _65SDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        _65SDK.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        _65SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        _65SDK.getInstance().onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        _65SDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * The base class does nothing for these three callbacks.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
