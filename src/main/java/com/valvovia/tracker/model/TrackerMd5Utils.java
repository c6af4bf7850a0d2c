/*
 * Hashes bytes with MD5 and renders the 16-byte digest as 32 lowercase hex characters. encode()
 * returns null if the digest cannot be computed, after printing the stack trace.
 */
package com.valvovia.tracker.model;

import java.security.MessageDigest;

public class TrackerMd5Utils {

    private static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String bytesToHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        int pos = 0;

        for(int i = 0; i < bytes.length; ++i) {
            // The byte is sign-extended to int, so masking with 15 after the shift keeps only the
            // top nibble. For example, byte 0xAF (-81) gives 'a' here and 'f' on the next line.
            chars[pos++] = hexDigits[bytes[i] >>> 4 & 15];
            chars[pos++] = hexDigits[bytes[i] & 15];
        }

        return new String(chars);
    }

    public static String encode(byte[] bytes) {
        String result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            result = bytesToHexString(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
