package com.valvovia.canread.author

data class NovelItemsUiState(
    val throwable: Throwable? = null,
    val data: List<NovelItemUIModel>? = null,
    val isLoadMoreEnable: Boolean = true
) {
    // Instances are equal only to themselves.
    override fun equals(other: Any?): Boolean = this === other

    // Hashes the list by its size, not its contents.
    override fun hashCode(): Int {
        var result = throwable?.hashCode() ?: 0
        result = 31 * result + (data?.size ?: 0)
        result = 31 * result + isLoadMoreEnable.hashCode()
        return result
    }

    companion object {
        /**
         * Null data and throwable, load-more on; each call gives a new instance that never equals
         * another.
         */
        fun empty(): NovelItemsUiState = NovelItemsUiState()
    }
}
