/*
 * Builds the top-fans podium. submitRanks reorders the entries, and each entry's rank picks one of
 * three row layouts. onBindViewHolder then fills avatar, VIP badge, name and score through the
 * shared abstract view holder. Ranks other than 1, 2 or 3 get an empty View that is never bound,
 * and each submit rebuilds the whole list.
 */
package com.valvovia.canread.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemTopFansFirstBinding
import com.valvovia.canread.databinding.ItemTopFansSecondBinding
import com.valvovia.canread.databinding.ItemTopFansThirdBinding
import com.valvovia.canread.net.service.FansRank
import com.valvovia.canread.widget.CanreadSimpleDrawView

class TopFansAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds entries in display order, which after submitRanks is not rank order.
     */
    private val ranks = arrayListOf<FansRank>()

    /**
     * Example: [r1, r2, r3] becomes [r2, r1, r3], so the first entry is placed second. A single
     * entry [r1] becomes [FansRank(), r1], and an empty list becomes [FansRank()].
     */
    fun submitRanks(lists: List<FansRank>) {
        ranks.clear()
        ranks.addAll(lists)
        if (ranks.size < 2) {
            ranks.add(0, FansRank())
        } else {
            val firstItem = ranks[0]
            ranks[0] = ranks[1]
            ranks[1] = firstItem
        }

        notifyDataSetChanged()
    }

    /**
     * Holder for rows whose rank is not 1 to 3; it carries no data.
     */
    class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The three podium holders differ only in which layout and binding fields they expose.
     */
    class TopFirstViewHolder(private val binding: ItemTopFansFirstBinding) :
        TopFansBaseViewHolder(binding.root) {
        override fun getAvatarView(): CanreadSimpleDrawView = binding.sdv1

        override fun getVipBadge(): ImageView = binding.siv13

        override fun getScoreView(): TextView = binding.info.textValue

        override fun getNameView(): TextView = binding.info.textName
    }

    class TopSecondViewHolder(private val binding: ItemTopFansSecondBinding) :
        TopFansBaseViewHolder(binding.root) {

        override fun getAvatarView(): CanreadSimpleDrawView = binding.sdv2

        override fun getVipBadge(): ImageView = binding.siv23

        override fun getScoreView(): TextView = binding.info.textValue

        override fun getNameView(): TextView = binding.info.textName
    }

    class TopThirdViewHolder(private val binding: ItemTopFansThirdBinding) :
        TopFansBaseViewHolder(binding.root) {
        override fun getAvatarView(): CanreadSimpleDrawView = binding.sdv3

        override fun getVipBadge(): ImageView = binding.siv33

        override fun getScoreView(): TextView = binding.info.textValue

        override fun getNameView(): TextView = binding.info.textName
    }

    /**
     * The view type is the rank itself, so onCreateViewHolder's cases 1, 2 and 3 must match the
     * ranks the list carries.
     */
    override fun getItemViewType(position: Int): Int {
        val fansRank = ranks[position]
        return fansRank.rank.toInt()
    }

    override fun getItemCount(): Int = ranks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemTopFansFirstBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopFirstViewHolder(binding)
            }

            2 -> {
                val binding = ItemTopFansSecondBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopSecondViewHolder(binding)
            }

            3 -> {
                val binding = ItemTopFansThirdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopThirdViewHolder(binding)
            }

            else -> {
                // A bare View that onBindViewHolder leaves empty, since it is not a
                // TopFansBaseViewHolder.
                val view = View(parent.context)
                PlaceholderViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fansRank = ranks[position]
        if (holder is TopFansBaseViewHolder) {
            holder.getAvatarView().setImageURI(fansRank.avatar)
            holder.getVipBadge().isVisible = fansRank.isVip
            holder.getNameView().text = fansRank.nickname
            // The score is shown as its plain toString, with no formatting.
            holder.getScoreView().text = fansRank.score.toString()
        }
    }

    /**
     * Abstract accessors let onBindViewHolder fill all three podium layouts with one code path.
     */
    abstract class TopFansBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun getAvatarView(): CanreadSimpleDrawView
        abstract fun getScoreView(): TextView
        abstract fun getNameView(): TextView
        abstract fun getVipBadge(): ImageView
    }
}
