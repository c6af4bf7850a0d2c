/*
 * Part of the backend replacement for the app's own server (stubs/server), written for this project
 * from the app's side of the protocol, not rebuilt from any real server: the chapter-text encryption.
 * The server makes its own RSA key pair at start. The app sends a random 16-character AES key,
 * RSA-encrypted (PKCS#1) with the public key and Base64-encoded, as the `code` parameter; the chapter
 * text goes back Base64 AES/CBC/PKCS5 (PKCS7 on Android) with that key as both key and IV.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    private final KeyPair keys;

    Crypto() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key as X.509 DER, Base64: the form CryptUtils.rsaEncrypt reads. */
    String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** The AES key the app hid in `code`, or null when it doesn't decrypt to a 16-byte key. */
    String aesKey(String code) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            // A '+' sent unescaped in a query arrives as a space.
            byte[] key = rsa.doFinal(Base64.getDecoder().decode(code.trim().replace(' ', '+')));
            return key.length == 16 ? new String(key, StandardCharsets.UTF_8) : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The check of a chapter sent under key, as the app verifies it: MD5 of the key, '#' and the unlock flag, in hex. */
    static String check(String key, Object unlock) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((key + "#" + unlock).getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** text encrypted as CryptUtils.decryptAes expects it. */
    static String encrypt(String text, String key) {
        try {
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(raw));
            return Base64.getEncoder().encodeToString(aes.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
