/*
 * Gson-mapped response giving an expiry under "expired_at" and whether the limit-free entrance is
 * shown.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class UserLimitFreeModel (
    @SerializedName("expired_at") val expiredAt: Long,
    @SerializedName("show_limit_free_entrance")  val showLimitFreeEntrance: Boolean
):ProguardDefense
