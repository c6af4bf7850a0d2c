/*
 * Converts bytes to lowercase hexadecimal text and hashes byte arrays with MD5; md5 passes the raw
 * 16-byte digest through toHex, so its result is 32 hex characters, or null on failure.
 */
package app.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public class HexMd5Utils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    @NonNull
    public static String toHex(@NonNull final byte[] data) {
        final int len = data.length;

        final char[] out = new char[len << 1];

        for (int i = 0, j = 0; i < len; i++) {
            // Each byte becomes two characters, high nibble first. Masking before the unsigned
            // shift stops sign extension: byte 0xAB is negative as a signed byte, masks to 0xA0,
            // shifts to 10 and gives 'a', then the low nibble gives 'b'.
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }

        return new String(out);
    }

    @Nullable
    public static String md5(@NonNull final byte[] data) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            return toHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
