/*
 * Reads the "appId" manifest meta-data value, Base64-decodes it and splits the text at ":" into an
 * eid prefix and a cv prefix, then checks both before exposing them. obtainFrom parses once into a
 * shared cached instance and hands each caller its own copy, so the manifest is read only while
 * the cache is empty.
 */
package com.welbefen.atom.meta;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.utils.ManifestMetaReader;

import java.io.Serializable;

public class AppIdMeta implements Serializable {

    private static final String META_KEY_APP_ID = "appId";
    private static final int INDEX_APP_NAME = 0;
    private static final int INDEX_CV_PREFIX = 1;
    /**
     * Written only inside the synchronized block in obtainFrom; volatile lets the unsynchronized
     * first null check see a fully built instance.
     */
    private static volatile AppIdMeta sInstance;

    @NonNull
    public final String eidPrefix;
    @NonNull
    public final String cvPrefix;
    @NonNull
    public final String appId;

    /**
     * Null arguments become empty strings, which keeps the NonNull fields true for any input.
     */
    public AppIdMeta(String appName, String cvPrefix, String appId) {
        this.eidPrefix = appName != null ? appName : "";
        this.cvPrefix = cvPrefix != null ? cvPrefix : "";
        this.appId = appId != null ? appId : "";
    }

    /**
     * 检查appId内容是否正确
     */
    private static void checkAppIdMeta(@NonNull AppIdMeta meta) {
        if (TextUtils.isEmpty(meta.appId)) {
            throw new IllegalArgumentException("appId内容不能设置为空");
        }
        if (TextUtils.isEmpty(meta.cvPrefix)) {
            throw new IllegalArgumentException(String.format("appId内容错误: cv前缀反解内容为空(当前appId为: %s)", meta.appId));
        }
        // Every character of cvPrefix must be ASCII; eidPrefix may be empty but, if present, must
        // be ASCII too.
        for (int i = meta.cvPrefix.length() - 1; i >= 0; i--) {
            if (isNotAscii(meta.cvPrefix.charAt(i))) {
                throw new IllegalArgumentException(String.format("appId内容错误: 反解内容出的cv前缀含有非Ascii字符(当前appId为: %s)", meta.appId));
            }
        }
        if (!TextUtils.isEmpty(meta.eidPrefix)) {
            for (int i = meta.eidPrefix.length() - 1; i >= 0; i--) {
                if (isNotAscii(meta.eidPrefix.charAt(i))) {
                    throw new IllegalArgumentException(String.format("appId内容错误: 反解内容出的eidPrefix含有非Ascii字符(当前appId为: %s)", meta.appId));
                }
            }
        }
        if (!TextUtils.isEmpty(meta.eidPrefix)) {
            for (int i = meta.eidPrefix.length() - 1; i >= 0; i--) {
                if (isNotAscii(meta.eidPrefix.charAt(i))) {
                    throw new IllegalArgumentException(String.format("appId内容错误: 反解内容出的eidPrefix含有非Ascii字符(当前appId为: %s)", meta.appId));
                }
            }
        }
    }

    private static boolean isNotAscii(int c) {
        // The mask keeps every bit above the low seven, so only values 0 to 127 give zero; for
        // example 'A' (0x41) passes while 0x80 fails.
        return (c & 0xFFFFFF80) != 0;
    }

    /**
     * 获取appId元数据
     */
    private static AppIdMeta obtainAppIdMeta(@NonNull Context context) {
        String appIdRaw = ManifestMetaReader.getMetaData(context, META_KEY_APP_ID);
        appIdRaw = appIdRaw != null ? appIdRaw.trim() : "";
        // Base64.decode throws IllegalArgumentException on malformed input, so a bad manifest
        // value fails here before any check runs.
        byte[] bytes = Base64.decode(appIdRaw, Base64.URL_SAFE);
        String appReverse = new String(bytes);
        String eidPrefix = "";
        String cvPrefix = "";
        if (!TextUtils.isEmpty(appReverse)) {
            String[] eidPrefixAndCv = appReverse.split(":");
            int eidPrefixAndCvLength = eidPrefixAndCv.length;
            // Only the first two pieces are used and extra pieces are ignored; decoded "shop:SP"
            // gives eidPrefix "shop" and cvPrefix "SP". String.split drops trailing empty pieces,
            // so "shop:" yields one piece, both prefixes stay empty and checkAppIdMeta rejects the
            // empty cv prefix.
            if (eidPrefixAndCvLength >= 2) {
                eidPrefix = eidPrefixAndCv[INDEX_APP_NAME].trim();
                cvPrefix = eidPrefixAndCv[INDEX_CV_PREFIX].trim();
            }
        }
        AppIdMeta meta = new AppIdMeta(eidPrefix, cvPrefix, appIdRaw);
        checkAppIdMeta(meta);
        return meta;
    }

    @NonNull
    public static AppIdMeta obtainFrom(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (AppIdMeta.class) {
                if (sInstance == null) {
                    sInstance = obtainAppIdMeta(context);
                }
            }
        }
        // A new copy per call keeps the cached instance unshared; the context is used only when
        // the cache is still empty.
        return new AppIdMeta(sInstance.eidPrefix, sInstance.cvPrefix, sInstance.appId);
    }

    @NonNull
    @Override
    public String toString() {
        return "AppIdMeta{" +
                "appName='" + eidPrefix + '\'' +
                ", eidPrefix='" + eidPrefix + '\'' +
                ", cvPrefix='" + cvPrefix + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }
}
