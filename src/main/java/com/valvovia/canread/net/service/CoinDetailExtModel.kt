/*
 * Maps flow_type and sub_flow_type strings; as a plain class it lacks data-class equality and
 * copy.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class CoinDetailExtModel(
        @SerializedName("flow_type")
        val flowType: String,
        @SerializedName("sub_flow_type")
        val subFlowType: String
) : ProguardDefense
