/*
 * Keeps an AES/CBC key in the Android keystore under the alias "Fanread" to encrypt and decrypt
 * strings, and also offers AES decryption with a caller-given key, MD5 hex digests, random strings
 * and RSA public-key encryption. initKey must run before encrypt or decrypt: it sets keyReady, and
 * when it creates the key it stores a random 16-character IV in CanreadConfig.cryptIv. getCipher
 * reads that IV for both directions. All ciphertexts pass in and out as Base64 without line wraps.
 */
package com.valvovia.util

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.valvovia.storage.CanreadConfig
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

object CryptUtils {
    /**
     * The bytes of key serve as both the AES key and the IV, and a CBC IV must be 16 bytes, so key
     * must encode to exactly 16 bytes. Padding or Base64 errors propagate to the caller.
     */
    fun decryptAes(source: String, key: String):String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(key.toByteArray()))
        val original = cipher.doFinal(Base64.decode(source, Base64.NO_WRAP))
        return  String(original,Charsets.UTF_8)
    }

    /**
     * Set only by initKey; while false, getCipher returns null, so encrypt and decrypt return
     * null.
     */
    private var keyReady = false;
    /**
     * Loaded once on first access; if loading throws, it stays null for the life of the process.
     */
    private val keyStore by lazy {
        try {
            KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
        } catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    fun initKey(){
        if (keyStore == null) {
            keyReady = false;
            return
        }
        // An existing key is reused without a new IV, so decrypting earlier data relies on
        // CanreadConfig.cryptIv still holding the value stored when the key was made.
        if (keyStore!!.containsAlias("Fanread")){
            keyReady = true
            return
        }

        // Below API 23 no key is created and keyReady stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val keyGenerator: KeyGenerator = KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            // Randomized encryption is turned off so that cipher.init in encrypt mode accepts the
            // fixed IV from CanreadConfig.
            keyGenerator.init(
                KeyGenParameterSpec.Builder("Fanread", KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
                    .setCertificateSubject(X500Principal("CN=Fanread"))
                    .setDigests("SHA-256", "SHA-512")
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setKeySize(128)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false)
                    .build()
            )

            keyGenerator.generateKey()
            // randomString(16) yields exactly 16 ASCII characters, which gives the 16-byte IV that
            // AES/CBC needs.
            CanreadConfig.cryptIv = this.randomString(16)
            keyReady = true
            return
        }
        keyReady = false
    }

    fun decrypt(text: String): String? {
        val cipher =getCipher(Cipher.DECRYPT_MODE) ?: return  null
        val original = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP))
        return  String(original,Charsets.UTF_8)
    }

    fun encrypt(text: String): String? {
        val cipher =getCipher(Cipher.ENCRYPT_MODE) ?: return  null
        // Kotlin's toByteArray encodes as UTF-8, matching the UTF-8 decoding in decrypt.
        val original = cipher.doFinal(text.toByteArray())
        return  Base64.encodeToString(original, Base64.NO_WRAP)
    }

    fun getCipher(mode: Int): Cipher? {
        if (!keyReady)
            return null

        // Returns null if the alias is missing from the keystore.
        val key = keyStore?.getKey("Fanread", null) ?: return null
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(mode, key, IvParameterSpec((CanreadConfig.cryptIv.toByteArray())))
            cipher
        } catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    fun md5(input: String?): String {
        if (input == null)
            return ""

        try {
            val digest = MessageDigest.getInstance("MD5")
            val messageDigest = digest.digest(input.toByteArray())
            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff"; a byte
                // of 10 gives "a", which the loop pads to "0a".
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2)
                    h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when the MD5 algorithm is unavailable.
        return ""
    }
    fun randomString(length: Int): String{
        val random = SecureRandom()
        // This is a random value below 2^(5·length); each base-32 digit (0-9, a-v) holds 5 bits,
        // so there are at most length digits. For example, length 16 gives 80 bits and at most 16
        // characters.
        var result = BigInteger(length * 5, random).toString(32)
        while (result.length < length) {
            // Short results are padded with characters picked from themselves. Length 0 still
            // returns "0", because the number is never shown as an empty string.
            result += result[random.nextInt(result.length)]
        }
        return result
    }

    fun rsaEncrypt(input: String): String{
        // The JVM system property fanread.rsaPublicKey (Base64 X.509), when set, replaces the embedded key.
        val b64key = System.getProperty("fanread.rsaPublicKey") ?: "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArmnYDOlKl/YxSvxZJvVA\nim3DQwQw8oqtnBR4CrVDGuo5+G5RBWmA4B3ThMUoMgTeSLUpF5hIWKhpvUACxdY9\n2ylY3Y4k8kyvG0s37YlO9mrXMmt1f7RUOllySHXqpmSsmXkDEnfPh5MYsWcMSxJL\nCWK7ZH7MVzu0bg9h4gq5it0gGfTAdUBtg1f2NMovhWkPKlKubZp2jtV22QvtLvMP\nhAJztNiweLgpKk5PIdziyZvhYgSxieOHYmbeO81sNnXtrgptuEHCASyrylYNwe8C\nLYKsmhyPxjh/38PA5zMv8qy01PLdUW46uJt7Sv8F7rhXyl/Qb/J1CKO7c7GxtXSk\nzQIDAQAB"
        val b64KeyBytes = Base64.decode(b64key, Base64.NO_WRAP)
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo for an RSA key; otherwise
        // generatePublic or the cast throws.
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(b64KeyBytes)) as RSAPublicKey

        // PKCS#1 v1.5 padding limits input to the modulus length in bytes minus 11; longer input
        // makes doFinal throw.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val cipherData = cipher.doFinal(input.toByteArray())
        return  Base64.encodeToString(cipherData, Base64.NO_WRAP)
    }

}
