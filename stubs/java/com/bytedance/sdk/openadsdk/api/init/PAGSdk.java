/*
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a show ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PAGSdk {
    private static volatile boolean initSuccess;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }
}
