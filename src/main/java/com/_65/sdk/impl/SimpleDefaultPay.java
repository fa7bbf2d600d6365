package com._65.sdk.impl;

import com._65.sdk.IPay;
import com._65.sdk.PayParams;
import com._65.sdk._65SDK;

/**
 * The pay plugin used when the channel names none: it carries the order to the SDK adapter.
 */
public class SimpleDefaultPay implements IPay {

    @Override
    public boolean isSupportMethod(String methodName) {
        return "pay".equals(methodName);
    }

    @Override
    public void pay(PayParams data) {
        // init must have run: getSDK() is null before it, and the activity is the one init saved.
        _65SDK.getInstance().getSDK().pay(_65SDK.getInstance().getContext(), data);
    }
}
