package sdk;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * SDK-wide context and debug flag for the network-quality helpers (app.network): the application
 * context, and debug output only in a debuggable build.
 */
public final class SdkManager {
    public static final String TAG = "SdkManager";

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Utils.getApp();
    }

    public boolean isDebugEnabled() {
        return AppUtils.isAppDebug();
    }
}
