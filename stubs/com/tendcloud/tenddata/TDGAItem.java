/*
 * Stand-in for the TalkingData game analytics SDK: records item purchases in TDGAAccount.EVENTS.
 */
package com.tendcloud.tenddata;

public class TDGAItem {

    public static void onPurchase(String item, int number, double priceInVirtualCurrency) {
        TDGAAccount.EVENTS.add("onPurchase:" + item + "x" + number + "=" + priceInVirtualCurrency);
    }
}
