package com.valvovia.canread.router

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * A check that runs before a route whose checkTags name it; it posts true to stop the chain
 * (the check failed) and false to hand on to the next module.
 */
interface CheckModule {
    fun getTag(): String
    fun check(activity: Activity, flag: MutableLiveData<Boolean>)
}
