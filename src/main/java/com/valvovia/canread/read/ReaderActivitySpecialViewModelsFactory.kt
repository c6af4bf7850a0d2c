/*
 * Supplies the owning activity's default ViewModelProvider.Factory, read from the owner again on
 * every invocation.
 */
package com.valvovia.canread.read

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ReaderActivitySpecialViewModelsFactory(private val owner: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
