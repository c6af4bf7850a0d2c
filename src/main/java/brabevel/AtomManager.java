/*
 * Collects device and app identifiers into one shared AtomModel and announces identifier changes
 * to registered listeners. Startup runs in order: initBase stores the application context,
 * preferences and build-derived fields and applies default platform and SDK level values, and
 * initSmidAndOaid, which must run on the main thread, fills permission-gated IDs and network
 * state, then loads the smid and oaid from preferences. A missing smid is produced by a 500 ms
 * Timer that tries the advertising ID and later a random ID, saves it and notifies listeners from
 * the timer thread. Config objects carry partial updates, and any field left null keeps its
 * current value.
 */
package brabevel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welbefen.atom.AtomNetworkChangeReceiver;
import com.welbefen.atom.meta.AtomMeta;

import app.utils.HexMd5Utils;
import app.utils.NetworkUtils2;
import app.utils.ReversedHexEncoder;
import app.utils.SystemPropertyUtils;

import idprovider.GaidProvider;
import idprovider.RandomIdProvider;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Process-wide singleton; setConfig, the Config.apply2 path and the timer tasks all go through the
 * static instance.
 */
public class AtomManager {

    /**
     * The instance keeps the application context chosen in initBase, so the static reference does
     * not hold an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static final AtomManager instance = new AtomManager();

    @NonNull
    public static AtomManager getInstance() {
        return instance;
    }

    /**
     * True when s contains any digit from 1 to 9, because the lookahead and \d+ both match at that
     * digit; "0000-0000" gives false and "ab5" gives true.
     */
    public static boolean hasNonZeroDigit(String s) {
        return Pattern.compile("(?=.*[1-9])\\d+").matcher(s).find();
    }

    /**
     * Single shared model written by setConfig, initBase and the timer tasks; it is also the lock
     * for the uid/sid update in setConfig.
     */
    public final AtomModel deviceInfo = new AtomModel();
    /**
     * Stays null until initBase succeeds, and the init methods use a non-null value to mean
     * "already initialized".
     */
    public Context context;

    public SharedPreferences preferences;
    /**
     * Set on the first initSmidAndOaid call, so receiver registration and the smid/oaid timers
     * happen at most once.
     */
    public boolean smidInitialized;
    @NonNull
    public final CopyOnWriteArrayList<AtomListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * When false, getImsi and getImei return an empty string before checking any permission.
     */
    public boolean imsiEnabled = true;
    public boolean imeiEnabled = true;

    @NonNull
    public Config newConfig() {
        return new Config();
    }

    /**
     * A late listener still receives the values known so far: the smid and oaid are replayed
     * synchronously on the caller's thread right after it is added.
     */
    public void addListener(@NonNull AtomListener l) {
        if (l == null) return;
        listeners.add(l);
        if (!TextUtils.isEmpty(deviceInfo.getSmid())) {
            l.onSmid(deviceInfo.getSmid());
        }
        if (!TextUtils.isEmpty(deviceInfo.getOaid())) {
            l.onOaid(deviceInfo.getOaid());
        }
    }

    /**
     * Merges a partial Config into deviceInfo: each null field is skipped, so a caller sets only
     * what it wants to change.
     */
    public final void setConfig(Config config) {
        if (config == null) return;

        if (config.getChannel() != null) {
            deviceInfo.channel = config.getChannel();
            Logger.info("AtomManager", "set lc: " + deviceInfo.channel);
        }
        if (config.getClientVersion() != null) {
            deviceInfo.clientVersion = config.getClientVersion();
            Logger.info("AtomManager", "set cv: " + deviceInfo.clientVersion);
        }
        if (config.getChannelCode() != null) {
            deviceInfo.channelCode = config.getChannelCode();
            Logger.info("AtomManager", "set cc: " + deviceInfo.channelCode);
        }
        String[] ixs = config.getIds();
        // Any other ids length is ignored silently; Config.setIds always builds exactly two
        // entries, uid then sid.
        if (ixs != null && ixs.length == 2) {
            // The read of the old uid, the swap and the notification happen under one lock, so two
            // concurrent updates cannot both report the same change.
            synchronized (deviceInfo) {
                String oldUid = deviceInfo.ids[0];
                String newUid = ixs[0];
                deviceInfo.ids = ixs;
                // onUidChanged fires when the uid actually changes: null to "u1" fires, "u1" to
                // "u2" fires, "u1" to null fires, and "u1" to "u1" does not.
                if ((oldUid != null && !oldUid.equals(newUid)) || (oldUid == null && newUid != null)) {
                    for (AtomListener l : listeners) {
                        if (l != null) {
                            l.onUidChanged(ixs[0]);
                        }
                    }
                }
                Logger.debug("AtomManager", "set uid: " + deviceInfo.ids[0]);
                Logger.debug("AtomManager", "set sid: " + deviceInfo.ids[1]);
            }

        }


        if (config.getAppVersion() != null) {
            deviceInfo.appVersion = config.getAppVersion();
        }
        if (config.getProductId() != null) {
            deviceInfo.productId = config.getProductId();
        }
        if (config.getSmid() != null) {
            deviceInfo.smid = config.getSmid();
            Logger.info("AtomManager", "set smid: " + deviceInfo.smid);
        }
        if (config.getOaid() != null) {
            deviceInfo.cfgOaid = config.getOaid();
        }
        if (config.getAndroidId() != null) {
            deviceInfo.cfgAndroidId = config.getAndroidId();
        }
        if (config.getImsi() != null) {
            deviceInfo.cfgImsi = config.getImsi();
        }
        if (config.getImei() != null) {
            deviceInfo.cfgImei = config.getImei();
        }

        if (config.getDeviceId() != null) {
            deviceInfo.deviceId = config.getDeviceId();
        }

        if (config.getMac() != null) {
            deviceInfo.mac = config.getMac();
        }
        if (config.getGaid() != null) {
            deviceInfo.gaid = config.getGaid();
            Logger.info("AtomManager", "set oaid: " + deviceInfo.gaid);
        }

        String platform = config.getPlatform();
        if (platform != null) {
            deviceInfo.platform = platform;
        }

        String sdkLevel = config.getSdkLevel();
        if (sdkLevel != null) {
            deviceInfo.sdkLevel = sdkLevel;
        }

        String osVersion = config.getOsVersion();
        if (osVersion != null) {
            deviceInfo.osVersion = osVersion;
        }

        String ua = config.getUserAgent();
        if (ua != null) {
            deviceInfo.userAgent = ua;
        }

        // Extra params are merged: new keys are added, existing keys are overwritten, and keys
        // never removed.
        Map<String, String> extraParams = config.getExtraParams();
        if (extraParams != null && !extraParams.isEmpty()) {
            deviceInfo.extraParams.putAll(extraParams);
            Logger.info("AtomManager", "put exParams: " + extraParams);
        }
    }

    @NonNull
    public AtomModel getDeviceInfo() {
        return deviceInfo;
    }

    public final String getAndroidId() {
        // Needs context to be set by initBase first; initSmidAndOaid calls this only after
        // checking that.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The guard returns before initBase so that a second call also skips the channel code and smid
     * setup.
     */
    public void initializeWithCode(@NonNull Context context, @Nullable String channelCode) {
        if (this.context != null) {
            Logger.warn("AtomManager", "you had been initialized swatom before.");
            return;
        }
        initBase(context);
        // An empty or null code keeps whatever channelCode is already set, which is how initialize
        // leaves it untouched.
        if (!TextUtils.isEmpty(channelCode)) {
            deviceInfo.channelCode = channelCode;
        }
        // Throws if initBase returned early for a null context, because context is still null
        // then.
        initSmidAndOaid();
    }

    public void initialize(@NonNull Context context) {
        initializeWithCode(context, "");
    }

    public void initBase(@NonNull Context context) {
        if (this.context != null) {
            Logger.warn("AtomManager", "you had been initialized swatom before.");
            return;
        }
        if (context == null) {
            Logger.error("AtomManager", "can not get application context or base context!");
            return;
        }
        Logger.info("AtomManager", "initAtomWithoutSzlm");

        // Activity and Service contexts are swapped for the application context, since the
        // singleton keeps this context for the life of the process.
        if (context instanceof Activity || context instanceof Service) {
            Context app = context.getApplicationContext();
            if (app != null) context = app;
        }
        this.context = context;
        // Preference file shared with the smid/oaid timers through getPreferences.
        preferences = this.context.getSharedPreferences("atom_sp", Context.MODE_PRIVATE);

        deviceInfo.deviceModel = getUserAgent();
        deviceInfo.androidVersion = getOsVersion();
        deviceInfo.manufacturer = getManufacturer();
        // Default platform and SDK level are both "0", passed through ReversedHexEncoder and
        // upper-cased; later configs can override them.
        AtomManager.Config defaultConfig = newConfig().setPlatform(0).setSdkLevel(0);
        defaultConfig.apply2();

        // Runs last so that a non-empty meta cvPrefix replaces any clientVersion set before it.
        loadMetaInfo(context);

    }

    public final void loadMetaInfo(@NonNull Context context) {
        // load meta info
        AtomMeta meta = AtomMeta.obtainFrom(context);
        // Meta values replace fields only when non-empty, so missing metadata keeps the defaults.
        if (!TextUtils.isEmpty(meta.appId)) {
            deviceInfo.appId = meta.appId;
        }
        if (!TextUtils.isEmpty(meta.cvPrefix)) {
            deviceInfo.clientVersion = meta.cvPrefix;
        }
    }


    public final String getOsVersion() {
        // For example, SDK_INT 33 yields "android_33".
        return "android_" + Build.VERSION.SDK_INT;
    }

    public final String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public final String getUserAgent() {
        String userAgent = "";
        try {
            // Manufacturer and model are joined without a separator and all spaces are removed:
            // manufacturer "A" with model "B C" gives "ABC".
            userAgent = Build.MANUFACTURER + Build.MODEL;
            userAgent = userAgent.replace(" ", "");
        } catch (Exception e) {
            Logger.error("AtomManager", "getUa Error");
        }
        return userAgent;
    }

    public final String getImsi() {
        if (!imsiEnabled) return "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";

        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Logger.error("AtomManager", "can not get imsi, no read phone state permission");
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            Logger.debug("AtomManager", "query imsi ...");
        } catch (Exception e) {
            Logger.error("AtomManager", "get IMSI Error");
        }
        return "";
    }

    public final String getIccid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Logger.error("AtomManager", "can not get icc, no read phone state permission");
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return "";
    }

    public final String getImei() {
        if (!imeiEnabled) return "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Logger.error("AtomManager", "can not get imei, no read phone state permission");
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            Logger.debug("AtomManager", "query imei ...");
        } catch (Exception e) {
            Logger.error("AtomManager", "get IMEI Error");
        }
        return "";
    }

    /**
     * Each call registers a new receiver instance; initSmidAndOaid calls it once, guarded by
     * smidInitialized.
     */
    public final void registerNetworkReceiver() {
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkFilter.setPriority(Integer.MAX_VALUE);
        AtomNetworkChangeReceiver networkReceiver = new AtomNetworkChangeReceiver();
        context.registerReceiver(networkReceiver, networkFilter);
    }

    /**
     * Requires initBase to have run and the main thread; it throws IllegalStateException otherwise
     * and returns quietly on any later call.
     */
    public void initSmidAndOaid() {
        if (context == null) {
            throw new IllegalStateException("atom need initialize first!");
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Smid SDK must init in main thread!!");
        }

        if (smidInitialized) return;
        smidInitialized = true;
        Logger.info("AtomManager", "initSmidAndOaid");

        // Done before the ID refresh because later steps only need context, while this value is
        // stored directly on the model.
        deviceInfo.androidId = getAndroidId();
        //刷新IMEI IMSI 等需要权限的信息
        refreshDeviceIds();
        //刷新运营商 网络名字 wifi信息
        refreshNetworkState();
        //注册网络监听
        registerNetworkReceiver();
        //读smid
        String smid = preferences.getString(SD_SMID, "");
        //读Oaid
        String oaid = preferences.getString(SD_OAID, "");

        // init smid
        boolean shouldReCheckSmid = !isNotAllZeros(smid);
        // An smid that is null, blank or made only of zeros counts as missing; the oaid only needs
        // to be non-empty.
        boolean shouldReCheckOaid = TextUtils.isEmpty(oaid);
        //如果存储没有smid
        if (shouldReCheckSmid) {
            // The first run is immediate and then one runs every 500 ms; the timer thread runs the
            // body and listener callbacks, not the main thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public int runTime = 0;

                @Override
                public void run() {
                    // Keeps the counter from going negative before it is incremented.
                    runTime = Math.max(runTime, 0);
                    // The timer cancels itself on the tick after an smid has been stored, so the
                    // run that saves a value still runs to the end.
                    if (isNotAllZeros(getPreferences(AtomManager.this).getString(SD_SMID, ""))) {
                        timer.cancel();
                        return;
                    } else {
                        // First run sees runTime 1, so runTime > 10 is first true on the 11th run,
                        // about 5 seconds after start.
                        runTime++;
                    }
                    String androidId = "";
                    // An advertising ID is used as the smid only if it contains a digit 1 to 9; in
                    // that case aid is cleared so that onSmidUpdated is skipped.
                    String aid = GaidProvider.getId(context);
                    if (!aid.isEmpty()) {
                        Logger.info("AtomManager", "got smid is gaid: " + aid + ",runTime: " + runTime);
                        // check constants id
                        if (hasNonZeroDigit(aid)) {
                            androidId = aid;
                            aid = null;
                        }
                    } else {
                        // An empty advertising ID leaves androidId empty and aid null, so the tick
                        // only waits for the random fallback.
                        androidId = aid;
                        aid = null;
                    }

                    // start gen random smid
                    if (androidId.isEmpty() && runTime > 10) {
                        // Fallback after about 5 s: this also runs when the advertising ID was all
                        // zeros, and that zero ID is kept in aid for onSmidUpdated.
                        androidId = RandomIdProvider.getId(context);
                        Logger.info("AtomManager", "got smid is randomId: " + androidId + ",runTime: " + runTime);
                    }

                    // The value is written to preferences, then to the model through a Config,
                    // then sent to listeners; the write to preferences is what stops the timer on
                    // the next tick.
                    if (!androidId.isEmpty()) {
                        getPreferences(AtomManager.this).edit().putString(SD_SMID, androidId).apply();
                        getInstance().newConfig().setSmid(androidId).apply2();
                        CopyOnWriteArrayList<AtomListener> ls = getListeners(AtomManager.this);
                        for (AtomListener l : ls) {
                            if (l != null) {
                                l.onSmid(androidId);
                                // Sent only when a random smid replaced an advertising ID that had
                                // no nonzero digit, passing that old ID with the new smid.
                                if (aid != null)
                                    l.onSmidUpdated(aid, androidId);
                            }
                        }
                    }
                }
            }, 0, 500L);
        }
        //如果zhu存储有smid
        else {
            // Cached path: the smid is applied and announced right away on the main thread.
            Logger.info("AtomManager", "got smid from cache: " + smid);
            getInstance().newConfig().setSmid(smid).apply2();
            CopyOnWriteArrayList<AtomListener> ls = listeners;
            if (ls != null) {
                for (AtomListener l : ls) {
                    if (l != null) l.onSmid(smid);
                }
            }
        }

        // init oaid
        if (shouldReCheckOaid) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(getPreferences(AtomManager.this).getString(SD_OAID, ""))) {
                        timer.cancel();
                    }
                }
            }, 0, 10000);
        } else {
            Logger.info("AtomManager", "got oaid from cache: " + oaid);
            // The cached oaid is stored through setGaid, so it lands in deviceInfo.gaid rather
            // than the cfgOaid field.
            getInstance().newConfig().setGaid(oaid).apply2();
            CopyOnWriteArrayList<AtomListener> ls = listeners;
            if (ls != null) {
                for (AtomListener l : ls) {
                    if (l != null) l.onOaid(oaid);
                }
            }
        }

    }

    /**
     * Returns false for null, blank, or only zeros after trimming, and true at the first other
     * character: "000" gives false, " 0a" gives true.
     */
    public final boolean isNotAllZeros(String smid) {
        if (smid == null) return false;
        String numStr = smid.trim();
        int length = numStr.length();
        if (length <= 0) return false;
        for (int i = 0; i < length; i++) {
            if (numStr.charAt(i) != '0') {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills each of IMSI, IMEI and ICCID only while its current value is empty, so values already
     * set through the model are kept.
     */
    public void refreshDeviceIds() {
        if (context == null) {
            Logger.error("AtomManager", "swatom has not been initialized!");
            return;
        }
        deviceInfo.imsi = TextUtils.isEmpty(deviceInfo.imsi) ? getImsi() : deviceInfo.imsi;
        deviceInfo.imei = TextUtils.isEmpty(deviceInfo.imei) ? getImei() : deviceInfo.imei;
        deviceInfo.iccid = TextUtils.isEmpty(deviceInfo.iccid) ? getIccid() : deviceInfo.iccid;
    }


    /**
     * Network name is always refreshed; the Wi-Fi fields are updated only when getWifiInfo returns
     * at least two entries.
     */
    public void refreshNetworkState() {
        if (context == null) {
            Logger.warn("AtomManager", "swatom has not been initialized! can't refreshNetworkState");
            return;
        }
        deviceInfo.networkName = NetworkUtils2.getNetworkName(context);
        String[] wifiInfo = getWifiInfo();
        if (wifiInfo == null || wifiInfo.length < 2) return;
        deviceInfo.wifiSsidHash = wifiInfo[0];
        deviceInfo.wifiBssid = wifiInfo[1];
    }

    /**
     * Returns {hash of the SSID, BSSID without colons}, or two empty strings when there is no
     * context, the property check fails, there is no connection info or anything throws.
     */
    public final String[] getWifiInfo() {
        String ssidHash = "";
        String ssid = "";
        String bssid = "";
        Context context = this.context;
        if (context == null) return new String[]{ssidHash, bssid};
        boolean hasPermission;
        try {
            hasPermission = SystemPropertyUtils.isVivoPermissionRestricted(context);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{ssidHash, bssid};
        }
        // A true result from the property check stops before the WifiManager is queried.
        if (hasPermission) return new String[]{ssidHash, bssid};
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) return new String[]{ssidHash, bssid};

            ssid = wifiInfo.getSSID();
            bssid = wifiInfo.getBSSID();
            if (!TextUtils.isEmpty(ssid)) {
                // The SSID bytes are hashed through HexMd5Utils, so the SSID text itself is not
                // stored.
                ssidHash = HexMd5Utils.md5(ssid.getBytes());
            }
            // A BSSID without a colon becomes empty; otherwise "aa:bb:cc:dd:ee:ff" becomes
            // "aabbccddeeff".
            if (TextUtils.isEmpty(bssid) || !bssid.contains(":")) {
                bssid = "";
            } else {
                bssid = bssid.replaceAll(":", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return new String[]{"", ""};
        }
        return new String[]{ssidHash, bssid};
    }

    /**
     * Callbacks run on whatever thread triggers them: the main thread for cached values and
     * addListener replays, a Timer thread for a newly produced smid.
     */
    public interface AtomListener {
        /**
         * synchronous operation! please don't operate UI.
         */
        default void onSmid(@NonNull String smid) {
        }

        /**
         * synchronous operation! please don't operate UI.
         */
        default void onSmidUpdated(@NonNull String gaid, @NonNull String smid) {
        }

        /**
         * synchronous operation! please don't operate UI.
         *
         * @param uid newly value of uid while config changed.
         */
        default void onUidChanged(@Nullable String uid) {
        }

        /**
         * 获取设备oaid
         */
        default void onOaid(@NonNull String oaid) {
        }

    }

    /**
     * Partial-update builder for setConfig; a field left null means "keep the current value".
     */
    public static class Config {
        public String channel;
        public String clientVersion;
        public String[] ids;
        public String appVersion;
        public String productId;
        public String smid;
        public String oaid;
        public String gaid;
        public String imei;
        public String imsi;
        public String mac;
        public String androidId;
        public String deviceId;
        public String platform;
        public String userAgent;
        public String osVersion;
        public String sdkLevel;
        public String channelCode;
        public final Map<String, String> extraParams = new HashMap<>();

        @NonNull
        public Config setIds(@NonNull String uid, @NonNull String sid) {
            this.ids = new String[2];
            this.ids[0] = uid;
            this.ids[1] = sid;
            return this;
        }

        @NonNull
        public Config setDeviceId(@NonNull String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @NonNull
        public Config setProductId(@NonNull String productId) {
            this.productId = productId;
            return this;
        }

        @NonNull
        public Config setAppVersion(@NonNull String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        @NonNull
        public Config setPlatform(int platform) {
            return setPlatform(String.valueOf(platform));
        }

        @NonNull
        public Config setPlatform(@NonNull String platform) {
            // The value is encoded and upper-cased before storing; an empty encoding leaves any
            // earlier platform in place.
            String encoded = ReversedHexEncoder.encode(platform);
            if (!TextUtils.isEmpty(encoded)) {
                this.platform = encoded.toUpperCase();
            }
            return this;
        }

        @NonNull
        @Deprecated
        public Config setSmid(@NonNull String smid) {
            this.smid = smid;
            return this;
        }

        @NonNull
        @Deprecated
        public Config setChannel(@NonNull String channel) {
            this.channel = channel;
            return this;
        }

        @NonNull
        @Deprecated
        public Config setGaid(@NonNull String gaid) {
            this.gaid = gaid;
            return this;
        }

        @NonNull
        public Config setSdkLevel(int level) {
            return setSdkLevel(String.valueOf(level));
        }

        @NonNull
        public Config setSdkLevel(@NonNull String level) {
            String encoded = ReversedHexEncoder.encode(level);
            if (!TextUtils.isEmpty(encoded)) {
                this.sdkLevel = encoded.toUpperCase();
            }
            return this;
        }

        /**
         * Always applies to the singleton through applyConfig, whichever AtomManager created this
         * Config.
         */
        public void apply2() {
            applyConfig(getInstance(), this);
        }

        public String getPlatform() {
            return platform;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getAndroidId() {
            return androidId;
        }

        public String getClientVersion() {
            return clientVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public Map<String, String> getExtraParams() {
            return extraParams;
        }

        public String getChannel() {
            return channel;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getOaid() {
            return oaid;
        }

        public String getImei() {
            return imei;
        }

        public String getGaid() {
            return gaid;
        }

        public String getSdkLevel() {
            return sdkLevel;
        }

        public String getMac() {
            return mac;
        }

        public String getImsi() {
            return imsi;
        }

        public String getSmid() {
            return smid;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String[] getIds() {
            return ids;
        }

        public String getProductId() {
            return productId;
        }
    }

    /**
     * Preference keys for the stored smid and oaid in the "atom_sp" file.
     */
    private static final String SD_SMID = "smid";
    private static final String SD_OAID = "oaid";

    /**
     * Static accessors that the anonymous TimerTasks use to reach the manager's preferences,
     * listeners and setConfig.
     */
    public static SharedPreferences getPreferences(final AtomManager m) {
        return m.preferences;
    }

    public static CopyOnWriteArrayList<AtomListener> getListeners(final AtomManager m) {
        return m.listeners;
    }

    public static void applyConfig(AtomManager self, Config config) {
        self.setConfig(config);
    }


}
