/*
 * Holds one paid-ad value as a type, a code and micros, for PayCallback.
 */
package com.cymeren.adsbox.base.bean

data class PayAdValue(
    val type: Int,
    val code: String,
    val micros: Long,
)
