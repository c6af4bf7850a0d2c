/*
 * Supplies CreationExtras for view model creation: the given producer's result when a producer is
 * set and returns non-null, otherwise the owner activity's default extras.
 */
package com.valvovia.canread.read

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ReaderActivitySpecialCreationExtras(private val extrasProducer: (() -> CreationExtras)?,
                                          private val owner: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
