/*
 * Reverses a string's characters and then hex-encodes its bytes in the platform default charset.
 * For example, "ab" becomes "ba", whose bytes 0x62 0x61 give "6261". Null or empty input yields an
 * empty string.
 */
package app.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ReversedHexEncoder {
    @NonNull
    public static String encode(String input) {
        return hexEncodeBytes(reverse2(input));
    }

    @NonNull
    public static String reverse2(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return new StringBuilder(input).reverse().toString();
    }

    @NonNull
    public static String hexEncodeBytes(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        return HexMd5Utils.toHex(input.getBytes());
    }
}
