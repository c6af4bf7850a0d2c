/*
 * Sends one book to the library through the book API's collectOp call.
 */
package com.valvovia.canread.read

import api.BookApi
import com.valvovia.canread.net.service.CollectOpParam
import com.valvovia.readbook.data.entities.Book
import com.welbefen.network.BaseModel

/** [ReaderViewModel.add2Lib] 的网络请求。 */
public suspend fun BookApi.add2Lib(novel: Book): BaseModel<*> {
    val ids = novel.mId
    // The id is passed as text, the same form that addAll2Lib's ids string takes.
    val arg = CollectOpParam(ids.toString(), 1, 1)
    return collectOp(arg)
}
