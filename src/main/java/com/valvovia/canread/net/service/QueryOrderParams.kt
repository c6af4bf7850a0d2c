/*
 * Gson request parameters holding a single next_id value for an order query.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class QueryOrderParams(
    @SerializedName("next_id")
    var nextId: Long
)  : ProguardDefense
