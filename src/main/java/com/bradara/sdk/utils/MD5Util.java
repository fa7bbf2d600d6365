package com.bradara.sdk.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of UTF-8 strings as 32-character hex text.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 32位md5, upper-case hex. A null string is digested as "".
     */
    public static String getMd5(String str) {
        // null and "" produce the same digest.
        byte[] input = (str == null ? "" : str).getBytes(Charset.forName("UTF-8"));
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(input);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform ships MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
        // The 16 digest bytes become 32 hex characters.
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // The mask drops the sign bits the shift brings in: byte 0xAB (-85) gives 'A', then
            // 'B'.
            out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[digest[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * 32位md5, lower-case hex; this is the form the request "sign" uses.
     */
    public static String getMd5toLowerCase(String str) {
        return getMd5(str).toLowerCase();
    }
}
