/*
 * Holds a multi-card mall row whose root view is a LoopCardAnim; bindCardData passes the tab,
 * page, refresh time and book template straight to that view and does nothing when the root is any
 * other view.
 */
package com.valvovia.canread.main.mall.viewholder

import com.valvovia.canread.databinding.ItemLayoutMultiCardBinding
import com.valvovia.canread.main.mall.layout.LoopCardAnim
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.readbook.data.entities.Book

class MultiCardViewHolder(private val binding: ItemLayoutMultiCardBinding) : MallItemViewHolder(binding.root) {

    fun bindCardData(
        tabId: Int,
        tabName: String?,
        page: String,
        dataFlushTime: Long,
        novelData: MallTemplate<Book>
    ) {
        (itemView as? LoopCardAnim)?.let {
            (binding.root as LoopCardAnim).bind(
                tabId,
                tabName,
                page,
                dataFlushTime,
                novelData
            )
        }
    }
}
