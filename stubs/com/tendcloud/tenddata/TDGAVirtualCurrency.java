/*
 * Stand-in for the TalkingData game analytics SDK: records completed charges in
 * TDGAAccount.EVENTS.
 */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {

    public static void onChargeSuccess(String orderId) {
        TDGAAccount.EVENTS.add("onChargeSuccess:" + orderId);
    }
}
