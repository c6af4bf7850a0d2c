/*
 * Builds the app id, eid prefix and full cv string from AppIdMeta plus the "appVersion" manifest
 * value, caching the result lazily as AppIdMeta does. create does the work and throws if either
 * source is invalid, while obtainFrom keeps one cached instance and returns copies.
 */
package com.welbefen.atom.meta;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.utils.ManifestMetaReader;

public class AtomMeta {

    @NonNull
    public final String appId;
    @NonNull
    public final String eidPrefix;
    @NonNull
    public final String cvPrefix;
    public static volatile AtomMeta instance;

    /**
     * Parameter order is appId, cv, eidPrefix, unlike AppIdMeta's constructor; nulls become empty
     * strings.
     */
    public AtomMeta(String appId, String cv, String eidPrefix) {
        this.appId = appId != null ? appId : "";
        this.cvPrefix = cv != null ? cv : "";
        this.eidPrefix = eidPrefix != null ? eidPrefix : "";
    }

    /**
     * 检查cv版本
     */
    public static void checkCvVersion(@Nullable String cvVersion) {
        if (TextUtils.isEmpty(cvVersion)) {
            throw new IllegalArgumentException("CV版号不能设置为空");
        }
    }

    @NonNull
    public static AtomMeta create(@NonNull Context context) {
        // Runs AppIdMeta's checks first, so an invalid appId throws before the version is read.
        AppIdMeta appIdMeta = AppIdMeta.obtainFrom(context);
        String cvVersion = ManifestMetaReader.getMetaData(context, "appVersion");
        cvVersion = cvVersion != null ? cvVersion.trim() : "";
        checkCvVersion(cvVersion);
        // The cv joins cv prefix, trimmed version and "_Android"; cv prefix "SP" with version
        // "1.2" gives "SP1.2_Android".
        return new AtomMeta(
                appIdMeta.appId,
                appIdMeta.cvPrefix + cvVersion + "_Android",
                appIdMeta.eidPrefix
        );
    }

    @NonNull
    public static AtomMeta obtainFrom(@NonNull Context context) {
        if (instance == null) {
            synchronized (AppIdMeta.class) {
                if (instance == null) {
                    instance = create(context);
                }
            }
        }
        // Returns a copy so callers never share the cached object; the context matters only on the
        // first successful call.
        return new AtomMeta(instance.appId, instance.cvPrefix, instance.eidPrefix);
    }

    @NonNull
    @Override
    public String toString() {
        return "AtomMeta{" +
                "appId='" + appId + '\'' +
                ", appName='" + eidPrefix + '\'' +
                ", cv='" + cvPrefix + '\'' +
                '}';
    }
}
