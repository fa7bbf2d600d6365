package com.bradara.sdk.service;

/**
 * The order being paid, kept by GameSDK.pay.
 */
public class BackupParams {
    /**
     * These are static, so only one order is held at a time, and a new one overwrites it.
     */
    public static String transactionId;
    public static float currencyAmount;
}
