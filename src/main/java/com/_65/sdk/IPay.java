package com._65.sdk;

/**
 * The pay plugin behind _65Pay.
 */
public interface IPay {

    /**
     * Callers ask this first; SimpleDefaultPay answers true only for "pay".
     */
    boolean isSupportMethod(String methodName);

    void pay(PayParams data);
}
