/*
 * Loads book details for a list of novel ids and publishes them through a LiveData that callers
 * observe via getBooks. requestData joins the ids into one comma-separated string and sends a
 * single request in viewModelScope, then stores the awaited result.
 */
package com.valvovia.canread.main.mall.mall_tag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.BookApi
import com.valvovia.readbook.data.entities.Book
import com.welbefen.network.RetrofitManager
import kotlinx.coroutines.launch
import logging.Logger

class FirstChapterViewModel : ViewModel() {

    private val books = MutableLiveData<List<Book>>()

    fun getBooks(): LiveData<List<Book>> = books

    fun requestData(novelIds: List<Long>) {
        val sb = StringBuilder()
        // Commas go only between ids, e.g. [3, 7, 9] becomes 3,7,9.
        novelIds.forEachIndexed { index, id ->
            sb.append(id)
            if (index < novelIds.size - 1) {
                sb.append(",")
            }
        }
        // Failures and errors are logged and mapped to null, so observers then receive null rather
        // than a list. viewModelScope runs on the main thread, so value can be set directly.
        viewModelScope.launch {
            val result = RetrofitManager.requestAsync(api = BookApi::class.java,
                call = { getBookDetail(novelIds = sb.toString()) },
                onSuccess = { it.data },
                onFail = {
                    Logger.e(
                        "TAG",
                        "batchNovelInfo error, errorCode:${it.code}, " +
                                "errorMsg:${it.msg}"
                    )
                    null
                },
                onError = {
                    Logger.e("TAG", "batchNovelInfo error, $it")
                    null
                },
            ).await()
            books.value = result
        }
    }

}
