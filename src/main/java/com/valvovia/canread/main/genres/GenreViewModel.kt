package com.valvovia.canread.main.genres

import android.app.Application
import com.valvovia.canread.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class GenreViewModel(application: Application) : BaseViewModel(application) {
    
    /**
     * Category, sort and status are flows observers can collect; tag, author and keyword below are
     * plain fields whose changes emit nothing.
     */
    private val categoryFlow = MutableStateFlow("all")
    private val sortFlow = MutableStateFlow(0)
    private val statusFlow = MutableStateFlow(0)
    private var tagFilter = ""
    private var authorFilter = ""
    private var keyword = ""
    
    /**
     * Defaults give "all_0_0"; tag, author and keyword are not part of the key.
     */
    fun getCacheKey() = "${categoryFlow.value}_${statusFlow.value}_${sortFlow.value}"
    
    fun getKeyword() = keyword
    fun getTagFilter() = tagFilter
    fun getAuthorFilter() = authorFilter
    fun getSortFlow() = sortFlow
    fun getStatusFlow() = statusFlow
    fun getCategoryFlow() = categoryFlow
    
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }
    
    fun setTagFilter(tagFilter: String) {
        this.tagFilter = tagFilter
    }
    
    fun setAuthorFilter(authorFilter: String) {
        this.authorFilter = authorFilter
    }
}
