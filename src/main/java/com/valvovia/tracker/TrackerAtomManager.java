/*
 * Collects device, network and identifier fields into an ordered string map through one shared
 * instance. init() stores the Android ID, a manufacturer-plus-model string and the SDK level in
 * fields. getAtomMap() combines those fields with values read from the current TrackerConfig and
 * with fresh connectivity and Wi-Fi readings, and advances a sequence counter on each call. The
 * connection label comes from getNetType(), which classifies the active network by type, APN name
 * and subtype; getNetworkName() turns that code into text and calls getNetWorkType() to tell 4G
 * from 3G. Call init() before getAtomMap(), or aid, ua and osversion are sent as empty strings.
 */
package com.valvovia.tracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.valvovia.tracker.model.TrackerMd5Utils;

import java.util.LinkedHashMap;

import logging.Logger;
import androidx.core.content.PermissionChecker;

public class TrackerAtomManager {

    /**
     * Created eagerly when the class loads, so getInstance() needs no locking.
     */
    private static final TrackerAtomManager sInstance = new TrackerAtomManager();

    private String aid = "";
    private String uid = "";
    private String ua = "";
    private String osversion = "";
    /**
     * Read and advanced only inside the synchronized getAtomMap(), so concurrent callers get
     * distinct numbers counting up from 0.
     */
    private volatile int seq = 0;

    private TrackerAtomManager() {
    }

    public static TrackerAtomManager getInstance() {
        return sInstance;
    }

    /**
     * Returns one of the TrackerConstants connection codes. Because the Throwable is caught, any
     * failure, including a missing service, falls back to NONE.
     */
    private int getNetType() {
        int res = TrackerConstants.NONE;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) Utils.getApp().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Wi-Fi, WiMAX, Ethernet, Bluetooth and dummy connections all count as WIFI. No active
            // network, or any other type, starts as NONE and is refined below.
            res = info == null || (info.getType() != ConnectivityManager.TYPE_WIFI
                    && info.getType() != ConnectivityManager.TYPE_WIMAX
                    && info.getType() != ConnectivityManager.TYPE_ETHERNET
                    && info.getType() != ConnectivityManager.TYPE_BLUETOOTH
                    && info.getType() != ConnectivityManager.TYPE_DUMMY) ? TrackerConstants.NONE : TrackerConstants.WIFI;
            if (res != TrackerConstants.WIFI) {
                if (info != null) {
                    String apnType = info.getExtraInfo();
                    String proxyHost = android.net.Proxy.getDefaultHost();
                    // Without APN extra info the result stays NONE. Only TYPE_3G is refined
                    // further, so the subtype is ignored in that case.
                    if (apnType != null) {
                        // A default proxy containing CMWAP_PROXY takes precedence over the APN
                        // name.
                        if (!TextUtils.isEmpty(proxyHost) && proxyHost.trim().contains(TrackerConstants.CMWAP_PROXY)) {
                            res = TrackerConstants.CMWAP;
                        } else if ("cmnet".equalsIgnoreCase(apnType)
                                || "3gnet".equalsIgnoreCase(apnType)
                                || "uninet".equalsIgnoreCase(apnType)
                                || "#777".equalsIgnoreCase(apnType)
                                || "ctnet".equalsIgnoreCase(apnType)
                                || "internet".equalsIgnoreCase(apnType)
                                || "wap.tim.it".equalsIgnoreCase(apnType)) {
                            res = TrackerConstants.TYPE_3G;
                        } else if ("ctwap".equalsIgnoreCase(apnType)) {
                            res = TrackerConstants.CTWAP;
                        } else if ("cmwap".equalsIgnoreCase(apnType)
                                || "3gwap".equalsIgnoreCase(apnType)
                                || "uniwap".equalsIgnoreCase(apnType)
                                || (apnType.toLowerCase().contains("wap"))) {
                            res = TrackerConstants.CMWAP;
                        } else {
                            res = TrackerConstants.TYPE_3G;
                        }
                    }

                    String subtypeName = info.getSubtypeName();
                    // Downgrades 3G to 2G by subtype. "EDGE" or "GPRS" gives TYPE_2G. A CDMA
                    // subtype is 2G unless it also mentions EVDO, so "CDMA - 1xRTT" becomes
                    // TYPE_2G while "CDMA - EvDo rev. A" stays TYPE_3G.
                    if (res == TrackerConstants.TYPE_3G) {
                        boolean is2G;
                        if (subtypeName != null && subtypeName.toLowerCase().contains("cdma")) {
                            is2G = !subtypeName.toLowerCase().contains("evdo");
                        } else {
                            is2G = subtypeName != null && (subtypeName.toLowerCase().contains("gprs")
                                    || subtypeName.toLowerCase().contains("edge"));
                        }
                        if (is2G) {
                            res = TrackerConstants.TYPE_2G;
                        }
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Maps a connection code to its label. NONE and any unlisted code give "", and WIRED gives
     * "wifi" just like WIFI.
     */
    private String getNetworkName(int netWorkType) {
        String networkName = "";
        switch (netWorkType) {
            case 2:
                networkName = "Cmwap";
                break;
            case 3:
                networkName = "ctwap";
                break;
            case 4:
                networkName = "GPRS";
                break;
            case 5:
                // TYPE_3G is reported as "4G" only when getNetWorkType() returns "4G". That makes
                // a second connectivity query and may read telephony state.
                if ("4G".equalsIgnoreCase(getNetWorkType())) {
                    networkName = "4G";
                } else {
                    networkName = "3G";
                }
                break;
            case 6:
                networkName = "wifi";
                break;
            case 7:
                networkName = "wifi";
        }
        return networkName;
    }

    /**
     * This and getWifiMtxid() each call getWifiState() separately, so one getAtomMap() call
     * queries WifiManager twice.
     */
    private String getWifiMtid() {
        String mtid = "";
        String[] wifiState = getWifiState();
        if (wifiState.length >= 2) {
            mtid = wifiState[0];
        }
        return mtid;
    }

    private String getWifiMtxid() {
        String mtxid = "";
        String[] wifiState = getWifiState();
        if (wifiState.length >= 2) {
            mtxid = wifiState[1];
        }
        return mtxid;
    }

    /**
     * Returns {MD5 hex of the SSID bytes, BSSID without colons}; e.g. BSSID "aa:bb:cc:dd:ee:ff"
     * yields "aabbccddeeff". Any failure reading Wi-Fi info gives two empty strings. An empty SSID
     * leaves the first element empty, and a BSSID without colons leaves the second empty.
     */
    private String[] getWifiState() {
        String mtid = "";
        String mtxid = "";
        String bssid;

        try {
            WifiManager manager = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = manager.getConnectionInfo();
            if (wi == null) {
                return new String[]{"", ""};
            }
            String ssid = wi.getSSID();
            bssid = wi.getBSSID();
            if (!TextUtils.isEmpty(ssid)) {
                mtid = TrackerMd5Utils.encode(ssid.getBytes());
            } else {
                mtid = "";
            }
        } catch (Throwable e) {
            return new String[]{"", ""};
        }

        try {
            if (!TextUtils.isEmpty(bssid) && bssid.contains(":")) {
                mtxid = bssid.replaceAll(":", "");
            }
        } catch (Throwable ignored) {
        }

        return new String[]{mtid, mtxid};
    }

    /**
     * Returns "2G", "3G", "4G" or "UNKNOWN" from the telephony network type, or "TM==null" when no
     * TelephonyManager exists. Without READ_PHONE_STATE granted it returns "UNKNOWN" without
     * querying.
     */
    private String mobileNetworkType() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "TM==null";
        } else {
            String radioType = "UNKNOWN";
            if (PermissionChecker.checkSelfPermission(Utils.getApp(), "android.permission.READ_PHONE_STATE") != 0) {
                return "UNKNOWN";
            } else {
                try {
                    switch (tm.getNetworkType()) {
                        case 0:
                            radioType = "UNKNOWN";
                            break;
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            radioType = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            radioType = "3G";
                            break;
                        case 13:
                            radioType = "4G";
                            break;
                        // Codes above 15, and any other unlisted value, are reported as 4G. An
                        // exception from getNetworkType() leaves "UNKNOWN".
                        default:
                            radioType = "4G";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return radioType;
            }
        }
    }

    /**
     * Synchronized so each caller gets its own seq value. Keys keep insertion order: the six
     * config fields first (empty strings when no config is set), then aid, ua, conn, osversion,
     * mtid, mtxid and seq.
     */
    public synchronized LinkedHashMap<String, String> getAtomMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        TrackerConfig trackerConfig = Trackers.INSTANCE.getTrackerConfig();
        if (trackerConfig != null) {
            map.put("cv", trackerConfig.getCv());
            map.put("uid", trackerConfig.getUid());
            map.put("evid", trackerConfig.getDevi());
            map.put("smid", trackerConfig.getSmid());
            map.put("oaid", trackerConfig.getOaid());
            map.put("ndid", trackerConfig.getNdid());
        } else {
            map.put("cv", "");
            map.put("uid", "");
            map.put("evid", "");
            map.put("smid", "");
            map.put("oaid", "");
            map.put("ndid", "");
        }

        map.put("aid", aid);
        map.put("ua", ua);
        map.put("conn", getNetWorkName());
        map.put("osversion", osversion);
        map.put("mtid", getWifiMtid());
        map.put("mtxid", getWifiMtxid());
        // Post-increment: the first map carries "0", the next "1".
        map.put("seq", String.valueOf(seq++));
        return map;
    }

    public String getNetWorkName() {
        return getNetworkName(getNetType());
    }

    /**
     * Returns "WIFI"; "WAP" for a mobile connection with a default proxy; the mobileNetworkType()
     * result for other mobile connections; "UNKNOWN" when nothing is connected; and null for a
     * connected network with any other type name, such as Ethernet.
     */
    public String getNetWorkType() {
        String type = null;
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "ConnectivityManager not found";
        } else {
            NetworkInfo net_info = cm.getActiveNetworkInfo();
            if (net_info != null && net_info.isConnected()) {
                String typeName = net_info.getTypeName();
                if (typeName.equalsIgnoreCase("WIFI")) {
                    type = "WIFI";
                } else if (typeName.equalsIgnoreCase("MOBILE")) {
                    String proxyHost = android.net.Proxy.getDefaultHost();
                    boolean isWap = !TextUtils.isEmpty(proxyHost);
                    if (isWap) {
                        type = "WAP";
                    } else {
                        type = this.mobileNetworkType();
                    }
                }
            } else {
                type = "UNKNOWN";
            }

            return type;
        }
    }

    public String getUid() {
        return uid;
    }

    /**
     * Also caches the config uid for getUid(). The map's "uid" is read from the config on every
     * call instead, so the two can differ if the config changes after init().
     */
    public void init() {
        Logger.log("TrackerAtomManager init");
        aid = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        TrackerConfig trackerConfig = Trackers.INSTANCE.getTrackerConfig();
        if (trackerConfig != null) {
            uid = trackerConfig.getUid();
        } else {
            uid = "";
        }

        // Spaces are stripped, e.g. "Google" + "Pixel 7" gives "GooglePixel7", and SDK 33 gives
        // "android_33".
        ua = (Build.MANUFACTURER + Build.MODEL).replace(" ", "");
        osversion = "android_" + Build.VERSION.SDK_INT;
    }

}
