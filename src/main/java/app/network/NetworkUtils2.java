/*
 * Small static helpers: a size-capped insert into a concurrent queue, two-decimal number
 * formatting through a lazily created shared formatter, and the connectivity check that
 * QualityScorer uses to decide whether the device is offline.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkUtils2 {
    /**
     * Created by formatDouble on its first call and reused by every later call.
     */
    public static DecimalFormat decimalFormat;

    /**
     * When the queue already holds maxSize or more elements, the head (oldest) element is dropped
     * before adding. For example, maxSize 3 and [a, b, c] plus d gives [b, c, d]. A null object, a
     * null queue or a maxSize of zero or less makes the call do nothing.
     */
    public static <T> void addBounded(T obj, ConcurrentLinkedQueue<T> queue, int maxSize) {
        if (obj != null && queue != null && maxSize > 0) {
            if (queue.size() >= maxSize) {
                queue.poll();
            }
            queue.add(obj);
        }
    }

    /**
     * Example: 3.14159 gives "3.14" and 2 gives "2.00", with the decimal separator of the default
     * locale. Any exception from formatting falls back to String.valueOf.
     */
    public static String formatDouble(double value) {
        try {
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("#0.00");
            }
            return decimalFormat.format(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    // Assumes the network is available whenever its state can't be determined.
    public static boolean isNetworkAvailable(@Nullable Context context) {
        // A null context throws instead of taking the assume-available path.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null.");
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            LogUtils.logError("connectivityManager is null.");
            return true;
        }
        try {
            // On API 23 and later the result is true only when an active network exists and is
            // validated, so a connected but unvalidated network counts as unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = activeNetwork != null ? connectivityManager.getNetworkCapabilities(activeNetwork) : null;
                return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return true;
        }
    }
}
