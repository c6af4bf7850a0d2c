package com.valvovia.canread.read

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a Kotlin function; equality and hash follow the wrapped function
class FunctionObserver(private val function : (Any?)->Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Any observer wrapping the same function counts as equal, so a second wrapper around one
     * function matches the first registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function

}
