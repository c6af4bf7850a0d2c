/*
 * Page of coin detail items with next_id and has_more for paging; items may be null.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class BalanceFlowModel(
    @SerializedName("next_id")val nextId: Long,
    @SerializedName("has_more")val hasMore: Int,
    @SerializedName("items") val items: List<CoinDetailItemModel>?
) : ProguardDefense
