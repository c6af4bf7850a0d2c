/*
 * Immutable pair of a key id and a key string, parsed from JSON with the keys public_id and
 * public_key. @Keep keeps this class through code shrinking.
 */
package com.welbefen.network.core.conn.core.crypto;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RsaKey {
    public final int publicId;
    public final String publicKey;

    public RsaKey(int publicId, String publicKey) {
        this.publicId = publicId;
        this.publicKey = publicKey;
    }

    /**
     * A JSONException from malformed JSON, a missing key, or a public_id that cannot be read as an
     * int is rethrown as a RuntimeException, so this method never returns null. getInt also
     * accepts a numeric string, so "7" gives 7.
     */
    public static RsaKey fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int publicId = object.getInt("public_id");
            String publicKey = object.getString("public_key");
            return new RsaKey(publicId, publicKey);
        } catch (JSONException e) {
            throw new RuntimeException("impossible", e);
        }
    }

    @Override
    public String toString() {
        return "RsaKey{" +
                "publicId=" + publicId +
                ", publicKey='" + publicKey + '\'' +
                '}';
    }
}
