/*
 * Receives paid events with the ad type and a PayAdValue.
 */
package com.cymeren.adsbox.base.cakllback

import com.cymeren.adsbox.base.bean.PayAdValue

/**
 * des:  付费事件回调
 */
interface PayCallback {

    fun onPaidEvent(adType: Int, adValue: PayAdValue)
}
