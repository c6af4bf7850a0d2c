package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class i_2 implements e_2 {


    /**
     * A map containing all the current ads managed by this adapter indexed by the placementId.
     */
    public Map<String, o8.a_2> b = new ConcurrentHashMap<>();

    /**
     * This must be assigned before a or b is called, because the constructor leaves it null.
     */
    public p8.c_2 a;

    /**
     * Handles errors.
     */
    public c_2<k_2> d;

    /**
     * The current ad we are showing to the user.
     */
    public o8.a_2 c;

    public i_2(c_2<k_2> errorHandler) {
        this.d = errorHandler;
    }

    @Override
    public void a(Context activity, p8.b_2 initializationListener) {
        a.a(activity, initializationListener);
    }

    @Override
    public void b(Context activity, String[] required, String[] optionalPermissions, p8.b_2 pluginUtils){
        a.b(activity, required, optionalPermissions, pluginUtils);
    }

    @Override
    public void d(final Activity activity, String unityAdUnit, final String placementId) {
        o8.a_2 scarAd = b.get(placementId);

        // A missing placement is reported through d, and nothing is shown.
        if (scarAd == null) {
            // checks if the ad exists
            k_2 error = b_2.f(placementId, unityAdUnit, "Could not find ad for placement '" + placementId + "'.");
            d.handleError(error);
            return;
        }

        // The posted task reads c when it runs, not scarAd, so a later d call can replace the ad
        // first.
        c = scarAd;

        // The ad is shown inside the Runnable handed to j_2.a, not during this call.
        j_2.a(new Runnable() {
            @Override public void run() {
                // may be null
                i_2.this.c.a(activity);
            }
        });
    }
}
