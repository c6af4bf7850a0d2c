/*
 * One page of the ranking pager: it owns a RankingBookAdapter for its inner list and loads that
 * page's book group on each bind.
 */
package com.valvovia.canread.main.mall

import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.LayoutRankingVpBinding
import com.valvovia.readbook.data.entities.Book

class RankingPageViewHolder(
    private val binding: LayoutRankingVpBinding,
    itemClick: ((Book) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    private val adapter: RankingBookAdapter = RankingBookAdapter(itemClick)

    fun bind(infos: List<List<Book>>, position: Int) {
        val list = infos[position]
        binding.recyclerView.setAdapter(adapter)
        adapter.setBooks(list)
    }

}
