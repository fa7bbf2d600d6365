/*
 * Stand-in for the ad/attribution platform (an outside service): it records each event with its
 * data in events instead of reporting it.
 */
package com._65.sdk.adPlatform;

import android.app.Activity;
import android.content.Context;

import com._65.sdk.PayParams;
import com._65.sdk.SDKParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThreeAdPlatfrom {

    private static final ThreeAdPlatfrom INSTANCE = new ThreeAdPlatfrom();

    /** Each event, e.g. "init:oaid=..." or "adLogin:1010_7". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static ThreeAdPlatfrom getInstance() {
        return INSTANCE;
    }

    public void init(SDKParams params, Context context) {
        events.add("init:oaid=" + (params.contains("oaid") ? params.getString("oaid") : ""));
    }

    public void adCreate(Activity activity) {
        events.add("adCreate");
    }

    public void adPause(Activity activity) {
        events.add("adPause");
    }

    public void adReuse(Activity activity) {
        events.add("adReuse");
    }

    public void adDestory(Activity activity) {
        events.add("adDestory");
    }

    public void adExitApp(Activity activity) {
        events.add("adExitApp");
    }

    public void adLogin(String uid) {
        events.add("adLogin:" + uid);
    }

    public void adRegister() {
        events.add("adRegister");
    }

    public void adClickPay(PayParams params) {
        events.add("adClickPay:" + params.getOrderID() + "=" + params.getPrice());
    }

    public void adPayComplete(String money) {
        events.add("adPayComplete:" + money);
    }
}
