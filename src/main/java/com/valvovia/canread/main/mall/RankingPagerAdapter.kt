/*
 * Pages through groups of ranked books in an endless loop, with each page showing one group in an
 * inner list. itemClickListener must be set before any holder is created, because each holder's
 * inner adapter captures it at creation. setGroups replaces the groups and rebinds.
 */
package com.valvovia.canread.main.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.LayoutRankingVpBinding
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.readbook.data.entities.Book

class RankingPagerAdapter :
    RecyclerView.Adapter<RankingPageViewHolder>() {
    private val groups: ArrayList<List<Book>> = ArrayList()
    var itemClickListener: ((Book) -> Unit)? = null

    // 循环翻页，页数不设上限
    override fun getItemCount(): Int {
        // Once groups has data, Integer.MAX_VALUE pages let the pager wrap. onBindViewHolder maps
        // each page back to a group by modulo.
        return if (groups.isEmpty()) 0 else Integer.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RankingPageViewHolder, position: Int) {
        // Example: with 3 groups, page 7 shows group 7 % 3 = 1.
        holder.bind(groups, position % groups.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RankingPageViewHolder {
        val binding = LayoutRankingVpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0f,
                10f,
                false
            )
        )
        // Turned off so the inner list does not dispatch nested scrolls to an enclosing scrolling
        // parent.
        binding.recyclerView.isNestedScrollingEnabled = false
        return RankingPageViewHolder(
            binding, itemClickListener
        )
    }

    fun setGroups(datas: List<List<Book>>) {
        groups.clear()
        groups.addAll(datas)
        notifyDataSetChanged()
    }
}
