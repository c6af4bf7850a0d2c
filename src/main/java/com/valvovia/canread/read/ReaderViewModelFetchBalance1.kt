/*
 * Fetches the user's balance from the unlock API and returns the response as is.
 */
package com.valvovia.canread.read

import api.BookUnlockApi
import com.valvovia.canread.net.service.UserBalanceModel
import com.welbefen.network.BaseModel

/** [ReaderViewModel.fetchBalance] 的网络请求。 */
public suspend fun BookUnlockApi.fetchBalance(): BaseModel<UserBalanceModel> {
    return getUserBalance()
}
