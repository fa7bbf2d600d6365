/*
 * Declares the eight calls a game makes: init with a listener, login, logout and restart, showing
 * and hiding the float button, payment with PayParams, and game data upload.
 */
package com.bradara.sdk.interfaces;

import android.app.Activity;

import com.bradara.sdk.bean.GameData;
import com.bradara.sdk.bean.PayParams;

/**
 * The SDK's entry points, implemented by GameSDK.
 */
public interface IGameSDK {

    void init(Activity activity, ISdkListener listener);

    void login();

    void logout();

    void restart();

    void showFloatButton(Activity activity);

    void hideFloatButton();

    void pay(Activity activity, PayParams params);

    void uploadGameData(GameData params);
}
