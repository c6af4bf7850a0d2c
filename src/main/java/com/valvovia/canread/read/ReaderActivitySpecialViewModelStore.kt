/*
 * Supplies the owning activity's own ViewModelStore, so view models kept in it share that
 * activity's store.
 */
package com.valvovia.canread.read

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ReaderActivitySpecialViewModelStore(private val owner: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
