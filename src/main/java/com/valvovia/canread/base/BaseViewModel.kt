/*
 * Base AndroidViewModel that gives subclasses the application context and a helper that runs a
 * suspend block through Coroutine.create. By default the block runs on viewModelScope with
 * Dispatchers.IO.
 */
package com.valvovia.canread.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valvovia.canread.CanreadApp
import com.valvovia.readbook.help.coroutine.Coroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast runs on the first getContext call and throws ClassCastException if the application
     * is not a CanreadApp.
     */
    private val contextLazy by lazy { application as CanreadApp }

    fun getContext(): Context {
        return contextLazy
    }

    fun <T> exec(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        // Passing viewModelScope by default ties the work to this ViewModel, because that scope is
        // cancelled when the ViewModel is cleared.
        return Coroutine.create(scope, context) { block() }
    }

}
