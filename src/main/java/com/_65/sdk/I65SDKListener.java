package com._65.sdk;

/**
 * What the game's channel hears back from _65SDK; the codes are those of XYSdk (init 1/2,
 * login 4/5, logout 8, switch 35, anti-addiction 40/41/47).
 */
public interface I65SDKListener {

    /**
     * _65SDK drops every result while no listener is set, so results sent before init are lost.
     */
    void onInitResult(int code, String msg);

    void onLoginResult(int code, String result);

    void onLogoutResult(int code, String msg);

    void onSwitchAccount(int code, String result);

    void onAntiAddiction(int code, String msg);

    /**
     * Pay reports no code, only the result text.
     */
    void onPayResult(String result);
}
