/*
 * Lists fans one row per FansRank, showing rank text from padTwoDigits, score, avatar, nickname
 * and a VIP badge. Entries appear in the order passed to submitRanks, which replaces the whole
 * list and rebinds every row.
 */
package com.valvovia.canread.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemTopFansMoreBinding
import com.valvovia.canread.net.service.FansRank
import com.valvovia.util.padTwoDigits

class TopFansMoreAdapter : RecyclerView.Adapter<TopFansMoreAdapter.TopFansMoreViewHolder>() {

    private val fansRanks: ArrayList<FansRank> = arrayListOf()

    class TopFansMoreViewHolder(val binding: ItemTopFansMoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopFansMoreViewHolder {
        val binding = ItemTopFansMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopFansMoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopFansMoreViewHolder, position: Int) {
        val fansRank = fansRanks[position]
        val binding = holder.binding
        // The rank text comes from padTwoDigits rather than a plain toString, unlike the score
        // below.
        binding.tv1.text = fansRank.rank.padTwoDigits()
        binding.tv3.text = fansRank.score.toString()
        binding.sdv1.setImageURI(fansRank.avatar)
        binding.tv2.text = fansRank.nickname

        // Set on every bind, so a recycled row does not keep the badge of a VIP shown earlier.
        binding.siv2.isVisible = fansRank.isVip
    }

    fun submitRanks(lists: List<FansRank>) {
        fansRanks.clear()
        fansRanks.addAll(lists)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fansRanks.size
}
