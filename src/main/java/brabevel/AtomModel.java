/*
 * Holds the device, app and user profile as public mutable fields and turns them into the query
 * map each request carries. Two getters pick between two sources: a configured oaid or android id
 * wins over the gaid or device android id whenever it is non-null. toReqMap reads every value
 * through put, which drops null and empty values, and then copies extraParams over the result.
 */
package brabevel;

import java.util.HashMap;
import java.util.Map;

/**
 * The device and user profile that AtomManager keeps. toReqMap gives the part every request
 * carries as query parameters; ids holds uid and session.
 */
public class AtomModel {

    public String channel;
    public String clientVersion;
    public String channelCode;
    /**
     * Slot 0 is the uid and slot 1 the session id; both start null, so neither goes into the
     * request map until it is set.
     */
    public String[] ids = new String[2];
    public String appVersion;
    public String productId;
    /**
     * Starts empty rather than null, and put skips empty values too, so smid is sent only once a
     * real value is set.
     */
    public String smid = "";
    public String cfgOaid;
    public String cfgAndroidId;
    public String cfgImsi;
    public String cfgImei;
    public String deviceId;
    public String mac;
    public String gaid;
    public String platform;
    public String sdkLevel;
    public String osVersion;
    public String userAgent;
    public final Map<String, String> extraParams = new HashMap<>();
    public String deviceModel;
    public String androidVersion;
    public String manufacturer;
    public String appId;
    public String androidId;
    public String imsi;
    public String imei;
    public String iccid;
    public String networkName;
    public String wifiSsidHash;
    public String wifiBssid;

    public String getSmid() {
        return smid;
    }

    public String getOaid() {
        return cfgOaid != null ? cfgOaid : gaid;
    }

    public String getUid() {
        return ids[0];
    }

    public String getSession() {
        return ids[1];
    }

    public String getDevi() {
        return deviceId;
    }

    public String getNdid() {
        return cfgAndroidId != null ? cfgAndroidId : androidId;
    }

    /**
     * Only the values that are set; the extra params last, so they may override the others.
     */
    public Map<String, String> toReqMap() {
        Map<String, String> map = new HashMap<>();
        put(map, "uid", getUid());
        put(map, "sid", getSession());
        put(map, "smid", smid);
        put(map, "device_id", deviceId);
        put(map, "android_id", getNdid());
        put(map, "oaid", getOaid());
        put(map, "app_id", appId);
        put(map, "product_id", productId);
        put(map, "channel", channel);
        put(map, "channel_code", channelCode);
        put(map, "client_version", clientVersion);
        put(map, "app_version", appVersion);
        put(map, "platform", platform);
        put(map, "sdk_level", sdkLevel);
        put(map, "os_version", androidVersion);
        put(map, "model", deviceModel);
        put(map, "manufacturer", manufacturer);
        put(map, "network", networkName);
        // putAll runs last, so an extra param with a key such as uid replaces the value put above;
        // an extra with an empty value is still sent, because it bypasses put.
        map.putAll(extraParams);
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }
}
