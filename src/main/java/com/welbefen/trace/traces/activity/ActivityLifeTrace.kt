/*
 * Lifecycle callbacks that an Application invokes for each activity, holding a weak reference to
 * one activity that other classes here compare by identity.
 */
package com.welbefen.trace.traces.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityLifeTrace : Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so holding it does not keep a finished activity in memory; null until assigned, and
     * get() may return null after collection.
     */
    internal var activityReference: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
