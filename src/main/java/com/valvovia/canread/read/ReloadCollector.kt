package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

class ReloadCollector(val activity: ReaderActivity): FlowCollector<Void?> {
    override suspend fun emit(value: Void?) {
        this.reloadBook(value)
    }

    /**
     * The emitted value is ignored; the book is read at emit time.
     */
    private suspend fun reloadBook(value: Void?) {
        this.activity.viewModel.refreshChapterList(this.activity.novel)
    }
}
