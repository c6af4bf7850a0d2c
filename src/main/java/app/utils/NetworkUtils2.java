/*
 * Reports the device's current connection kind and mobile generation from ConnectivityManager and
 * TelephonyManager, choosing the legacy NetworkInfo or the NetworkCapabilities API by SDK level.
 * Each query first checks its runtime permission and falls back to false or NETWORK_TYPE_UNKNOWN
 * when it is missing. getNetworkName chains the checks in a fixed order and, for mobile, maps
 * getNetworkType through getGenerationName. On API 30+, listenOverrideNetworkType registers a
 * single NetworkTypeListener, guarded by listening, which writes the display override type into
 * cachedNetworkType for is5GConnected; a reflective NR-state probe is the fallback.
 */
package app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import brabevel.AtomManager;
import logging.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"JavaReflectionMemberAccess", "JavaReflectionInvocation"})
public class NetworkUtils2 {

    // Becomes true once a display-info listener registration has been attempted, so
    // listenOverrideNetworkType registers at most one listener; it is reset to false when
    // registration fails.
    public static final AtomicBoolean listening = new AtomicBoolean(false);
    // Last display override type seen by the listener. It is volatile so that writes from the
    // listener callback are visible to readers on other threads.
    public static volatile int cachedNetworkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;

    public static int getCachedNetworkType() {
        return cachedNetworkType;
    }

    public static void setCachedNetworkType(int newNetworkType) {
        cachedNetworkType = newNetworkType;
    }

    // Registered by listenOverrideNetworkType with LISTEN_DISPLAY_INFO_CHANGED;
    // setCachedNetworkType is called only from its callback.
    public static class NetworkTypeListener extends PhoneStateListener {
        /**
         * Caches the override network type and refreshes the network state when it changes.
         *
         * @param telephonyDisplayInfo Telephony display information regarding current network.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.R)
        public void onDisplayInfoChanged(@NonNull TelephonyDisplayInfo telephonyDisplayInfo) {
            try {
                int networkType = telephonyDisplayInfo.getOverrideNetworkType();
                if (networkType != getCachedNetworkType()) {
                    setCachedNetworkType(networkType);
                    AtomManager.getInstance().refreshNetworkState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Resolves a TelephonyManager network type in up to three tries: getNetworkType, then
    // getDataNetworkType on API 24+, then the active NetworkInfo subtype. Each later try runs only
    // while the result is still NETWORK_TYPE_UNKNOWN. Without READ_PHONE_STATE it logs and returns
    // unknown.
    public static int getNetworkType(@NonNull Context context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED) {
            Logger.e("AtomNetworkUtils", "no read phone state permission");
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (manager == null) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }

        int phoneType = manager.getNetworkType();
        if (phoneType == TelephonyManager.NETWORK_TYPE_UNKNOWN &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            phoneType = manager.getDataNetworkType();
        }
        if (phoneType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return phoneType;
            }
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return phoneType;
            }
            // For a mobile NetworkInfo the subtype uses the same TelephonyManager type codes, so
            // the result fits the switch in getGenerationName.
            phoneType = info.getSubtype();
        }

        return phoneType;
    }

    // On API 23+ the active network must carry NET_CAPABILITY_INTERNET; below that, the active
    // NetworkInfo must be both connected and available. A missing permission, manager, network or
    // capabilities object yields false.
    public static boolean isNetworkConnected(@NonNull Context context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
        ) != PackageManager.PERMISSION_GRANTED) {
            Logger.e("AtomNetworkUtils", "isConnectingInternet: no access network state permission");
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network an = cm.getActiveNetwork();
            NetworkCapabilities nc = null;
            if (an != null) {
                nc = cm.getNetworkCapabilities(an);
            }

            return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            NetworkInfo an = cm.getActiveNetworkInfo();
            return an != null && an.isConnected() && an.isAvailable();
        }
    }

    // Up to API 27 (O_MR1) the active NetworkInfo type is checked, and WiMAX also counts as wifi.
    // From API 28 the active network's capabilities must include TRANSPORT_WIFI.
    public static boolean isWifiConnected(@NonNull Context context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
        ) != PackageManager.PERMISSION_GRANTED) {
            Logger.e("AtomNetworkUtils", "no access network state permission");
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            int type = info.getType();
            return info.isConnected() && info.isAvailable() &&
                    (type == ConnectivityManager.TYPE_WIFI ||
                            type == ConnectivityManager.TYPE_WIMAX);
        }

        Network na = cm.getActiveNetwork();

        if (na == null) {
            return false;
        }
        NetworkCapabilities nc = cm.getNetworkCapabilities(na);
        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    // Uses the same two-branch pattern as isWifiConnected, matching TYPE_BLUETOOTH up to API 27
    // and TRANSPORT_BLUETOOTH from API 28.
    public static boolean isBluetoothConnected(@NonNull Context context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
        ) != PackageManager.PERMISSION_GRANTED) {
            Logger.e("AtomNetworkUtils", "no access network state permission");
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected() && info.isAvailable() &&
                        (info.getType() == ConnectivityManager.TYPE_BLUETOOTH);
            }
            return false;
        }

        Network na = cm.getActiveNetwork();

        if (na == null) {
            return false;
        }
        NetworkCapabilities nc = cm.getNetworkCapabilities(na);

        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
    }

    // Uses the same pattern for cellular: TYPE_MOBILE up to API 27 and TRANSPORT_CELLULAR from API
    // 28.
    public static boolean isMobileConnected(@NonNull Context context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
        ) != PackageManager.PERMISSION_GRANTED) {
            Logger.e("AtomNetworkUtils", "no access network state permission");
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected() && info.isAvailable() &&
                        (info.getType() == ConnectivityManager.TYPE_MOBILE);
            }
            return false;
        }

        Network na = cm.getActiveNetwork();

        if (na == null) {
            return false;
        }
        NetworkCapabilities nc = cm.getNetworkCapabilities(na);

        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    // Uses the same pattern for wired networks: TYPE_ETHERNET up to API 27 and TRANSPORT_ETHERNET
    // from API 28.
    public static boolean isEthernetConnected(@NonNull Context context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
        ) != PackageManager.PERMISSION_GRANTED) {
            Logger.e("AtomNetworkUtils", "no access network state permission");
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected() && info.isAvailable() &&
                        (info.getType() == ConnectivityManager.TYPE_ETHERNET);
            }
            return false;
        }

        Network na = cm.getActiveNetwork();

        if (na == null) {
            return false;
        }
        NetworkCapabilities nc = cm.getNetworkCapabilities(na);

        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    // On API 30+ the first call registers the listener. Every call returns whatever the listener
    // has cached so far, which stays at the initial NETWORK_TYPE_UNKNOWN until its first callback
    // arrives. Below API 30 nothing is registered, so the initial value is returned.
    public static int listenOverrideNetworkType(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            // compareAndSet lets only one caller win the registration, even under concurrent
            // calls; later calls go straight to the cache.
            if (listening.compareAndSet(false, true)) {
                TelephonyManager manager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager == null) {
                    // Clearing the flag when the manager is missing, or when listen throws below,
                    // lets a later call try to register again.
                    listening.compareAndSet(true, false);
                    return TelephonyManager.NETWORK_TYPE_UNKNOWN;
                }
                try {
                    manager.listen(
                            new NetworkTypeListener(),
                            PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED
                    );
                } catch (Throwable t) {
                    listening.compareAndSet(true, false);
                    t.printStackTrace();
                }
            }
        }
        return getCachedNetworkType();
    }

    // On API 30+ an override type of NR_NSA, NR_NSA_MMWAVE or LTE_ADVANCED_PRO counts as 5G.
    // Otherwise, and on older releases, the answer comes from the reflective NR probe.
    public static boolean is5GConnected(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            int networkType = listenOverrideNetworkType(context);
            if (networkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
                    networkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE ||
                    networkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO) {
                return true;
            }
            return isNrConnected(context);
        } else {
            return isNrConnected(context);
        }
    }

    // Returns false below API 28 or without both coarse location and phone state permissions. It
    // then searches the runtime ServiceState class for a declared method named getNrStatus or
    // getNrState and invokes it. Any failure along the way yields false.
    public static boolean isNrConnected(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }

        try {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm == null) {
                return false;
            }

            ServiceState serviceState = tm.getServiceState();

            if (serviceState == null) {
                return false;
            }

            // Hidden ServiceState accessor for the NR state; 3 means connected
            Method method = null;
            // getDeclaredMethods lists only the exact runtime class, so a method inherited from a
            // superclass is not found; the first name match wins.
            for (Method m : serviceState.getClass().getDeclaredMethods()) {
                if (m.getName().equals("getNrStatus") || m.getName().equals("getNrState")) {
                    m.setAccessible(true);
                    method = m;
                    break;
                }
            }
            if (method == null) {
                return false;
            }

            try {
                // A failed invocation, or a return value that cannot be cast to int, falls through
                // to the final return false.
                return (int) (method.invoke(serviceState)) == 3;
            } catch (Throwable ignored) {
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }

        return false;
    }

    // The checks run in a fixed order, so a network reporting both wifi and cellular transports is
    // named wifi. A connected network matching none of the transports gives unknown. Without
    // ACCESS_NETWORK_STATE the first check fails, so the result is no_network.
    @NonNull
    public static String getNetworkName(@NonNull Context context) {
        if (!NetworkUtils2.isNetworkConnected(context)) {
            return "no_network";
        }

        if (NetworkUtils2.isWifiConnected(context)) {
            return "wifi";
        }

        if (NetworkUtils2.isMobileConnected(context)) {
            // The generation lookup also needs READ_PHONE_STATE; without it getNetworkType gives
            // unknown, which maps to mobile.
            return NetworkUtils2.getGenerationName(NetworkUtils2.getNetworkType(context), context);
        }

        if (NetworkUtils2.isBluetoothConnected(context)) {
            return "bluetooth";
        }

        if (NetworkUtils2.isEthernetConnected(context)) {
            return "ethernet";
        }

        return "unknown";
    }

    // Buckets a TelephonyManager network type into 2G, 3G, 4G or 5G. LTE is reported as 5G when
    // is5GConnected says so, and on API 30+ that call also registers the display listener.
    // Unlisted codes, including unknown, return mobile.
    @NonNull
    public static String getGenerationName(int i, @NonNull Context context) {
        switch (i) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return is5GConnected(context) ? "5G" : "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "mobile";
        }
    }
}
