/*
 * Holds the genre screen's filters: category, sort and status as observable StateFlows, plus plain
 * tag, author and keyword values.
 */
package com.valvovia.canread.main.genres

import android.app.Application
import com.valvovia.canread.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class GenreViewModel(application: Application) : BaseViewModel(application) {
    
    val categoryFlow = MutableStateFlow("all")
    val sortFlow = MutableStateFlow(0)
    val statusFlow = MutableStateFlow(0)
    var tagFilter: String? = ""
    var authorFilter: String? = ""
    var keyword: String? = ""
    
    /**
     * With the defaults this is "all_0_0".
     */
    val cacheKey get() = "${categoryFlow.value}_${statusFlow.value}_${sortFlow.value}"
}
