/*
 * Only e writes, to Android's Log at error level under tag SWNetwork; w, v, i and d discard their
 * message.
 */
package com.welbefen.network.core.network.utils;

import android.util.Log;

/**
 * 网络日志
 */
public class NetworkLogger {

    public static void e(String s) {
        Log.e("SWNetwork", s);
    }

    public static void w(String s) {
    }

    public static void v(String s) {
    }

    public static void i(String s) {
    }

    public static void d(String s) {
    }
}
