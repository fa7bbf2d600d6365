package com.bradara.sdk.bean;

/**
 * Result of a payment: code 10 success, 6 failure, with a short text.
 */
public class PayResult {
    private int resultCode;
    private String extension;

    /**
     * The value is expected to be 10 or 6, as described above, but is not checked.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
