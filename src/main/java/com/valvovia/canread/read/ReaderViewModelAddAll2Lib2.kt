/*
 * Sends a caller-built ids string through collectOp, with the same two fixed numbers as add2Lib.
 */
package com.valvovia.canread.read

import api.BookApi
import com.valvovia.canread.net.service.CollectOpParam
import com.welbefen.network.BaseModel

/** [ReaderViewModel.addAll2Lib] 的网络请求。 */
public suspend fun BookApi.addAll2Lib(ids: String): BaseModel<*> {
    val arg = CollectOpParam(ids, 1, 1)
    return collectOp(arg)
}
