/*
 * Holds shared constants: log type names, queue and retry limits, and the integer connection codes
 * that TrackerAtomManager's network detection produces and maps to labels.
 */
package com.valvovia.tracker;

public class TrackerConstants {
    public static final String TAG = "AutoTrack";
    /**
     * These two are volatile and not final, so they can be changed at runtime and other threads
     * see the new value.
     */
    public volatile static int DEFAULT_RETRY_INTERVAL = 10;
    public volatile static int MAX_COUNT_RETAIN_IN_QUEUE = 1000;
    /**
     * 日志类型
     */
    public static final String LOG_TYPE_BASE = "basic";
    public static final String LOG_TYPE_PAGE = "visit";
    public static final String LOG_TYPE_CLICK = "click";
    public static final String LOG_TYPE_ACTION = "action";
    public static final String LOG_TYPE_QUALITY = "quality";
    public static final String LOG_TYPE_OTHER = "other";
    public static final String LOG_TYPE_BATCH = "batch";

    public static final String encodedSeedTable = "\u4e4e\u4e4e\u4e4e\u4e4e\u4e4e\u4e4e\u4e4e\u4e53\u4e48\u4e55\u4e41\u4e53\u4e48\u4e55\u4e41\u4e53\u4e48\u4e53\u4e55\u4e53\u4e48\u4e53\u4e48";
    public static final String encodedKeyTable = "\u4e6c\u4e75\u4e16\u4e4a\u4e71\u4e50\u4e4d\u4e19\u4e12\u4e06\u4e44\u4e46\u4e76\u4e5a\u4e6f\u4e66\u4e4d\u4e13\u4e6e\u4e61\u4e4c\u4e58\u4e69";

    /**
     * 联网方式
     */
    public static final int UNKNOWN = 0;
    /**
     * Connection codes returned by getNetType(). getNetworkName() switches on the literal values 2
     * to 7, so renumbering these changes the labels.
     */
    public static final int NONE = 1;
    public static final int CMWAP = 2;
    public static final int CTWAP = 3;
    public static final int TYPE_2G = 4;
    public static final int TYPE_3G = 5;
    public static final int WIFI = 6;
    public static final int WIRED = 7;

    /**
     * Matched as a substring of the system default proxy host to classify a connection as CMWAP.
     */
    public static final String CMWAP_PROXY = "10.0.0.172";
}
