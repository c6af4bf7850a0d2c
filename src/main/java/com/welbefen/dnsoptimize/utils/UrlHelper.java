/*
 * Adds query parameters to a base URL parsed by OkHttp's HttpUrl. It returns null when the base is
 * empty or cannot be parsed.
 */
package com.welbefen.dnsoptimize.utils;

import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import logging.Logger;

import okhttp3.HttpUrl;

public class UrlHelper {
    private UrlHelper() {
        // empty
    }

    /**
     * 根据给定的base url和query参数，拼接返回一个完整的url
     *
     * <p>使用对base url和query参数处于“信任/可控”的安全假设基础上的。
     *
     * <p><b>不要对外暴露/入参被运营配置的base url参数</b>
     *
     * @param baseUrl    base url需要确保格式正确
     * @param queryParams 各参数值推荐不使用null
     * @return 遇到有问题的url，返回null，表示无法根据给定的参数拼好url
     */
    @CheckResult
    @Nullable
    public static String makeUrlSafely(@NonNull String baseUrl, @NonNull Map<String, String> queryParams) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        if (httpUrl == null) {
            return null;
        }

        if (queryParams.isEmpty()) {
            return baseUrl;
        }

        HttpUrl.Builder builder = httpUrl.newBuilder();
        // Keys are taken in the map's iteration order and empty keys are dropped. Any query
        // already in baseUrl is kept, and the new pairs go after it.
        for (String key : queryParams.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            String value = queryParams.get(key);
            try {
                // URLEncoder form-encodes the value, so "a b&c" becomes "a+b%26c", and the result
                // is passed on as already encoded. A null value becomes empty, which gives "key=".
                // The key does not go through URLEncoder.
                builder.addEncodedQueryParameter(key, URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // 不可能遇到这个问题
                Logger.e("DnsOptimize", String.format("Query参数某字段存在无法编码的问题, 已丢弃该参数: key=%s, value=%s, exception=%s", key, value, e.getCause()));
            }
        }

        return builder.toString();
    }
}
