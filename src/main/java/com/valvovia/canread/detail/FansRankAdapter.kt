/*
 * Lists fan avatars for a book, marks the top three ranks with a badge image, and reports taps by
 * adapter position through the callback given at construction.
 */
package com.valvovia.canread.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemBookDetailFansBinding
import com.valvovia.canread.net.service.FansRank
import com.valvovia.fanread.R

class FansRankAdapter(
        private val clickListener: (Int) -> Unit
): RecyclerView.Adapter<FansRankAdapter.FansRankViewHolder>() {

    class FansRankViewHolder(val binding: ItemBookDetailFansBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * A private copy filled by setRanks, which clears the old entries first, so passing an empty
     * list shows nothing.
     */
    private var ranks = ArrayList<FansRank>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansRankViewHolder {
        return FansRankViewHolder(ItemBookDetailFansBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FansRankViewHolder, position: Int) {
        val rank = ranks[position]
        val binding = holder.binding
        binding.fansDrawView.setImageURI(rank.avatar)
        // Ranks 1 to 3 each pick a badge mipmap. Any other rank passes 0, which leaves the
        // ImageView with no drawable, so a recycled row shows no old badge.
        binding.avatarView.setImageResource(when (rank.rank) {
            1L -> R.mipmap.m
            2L -> R.mipmap.n
            3L -> R.mipmap.o
            else -> 0
        })
        // The callback receives the position captured at bind time, not a fresh adapter position.
        binding.root.setOnClickListener { clickListener(position) }
    }

    override fun getItemCount(): Int {
        return ranks.size
    }

    fun setRanks(lists: List<FansRank>) {
        ranks.clear()
        ranks.addAll(lists)
        notifyDataSetChanged()
    }
}
