/*
 * Writes debug, error and warning messages to the Android log under the SDK tag, and only while
 * the SDK manager reports debugging enabled; otherwise each call does nothing.
 */
package app.network;

import android.util.Log;

import sdk.SdkManager;

public class LogUtils {
    public static void logDebug(String msg) {
        if (SdkManager.getInstance().isDebugEnabled()) {
            Log.d(SdkManager.TAG, msg);
        }
    }
    public static void logError(String msg) {
        if (SdkManager.getInstance().isDebugEnabled()) {
            Log.e(SdkManager.TAG, msg);
        }
    }

    public static void logWarn(String msg) {
        if (SdkManager.getInstance().isDebugEnabled()) {
            Log.w(SdkManager.TAG, msg);
        }
    }
}
