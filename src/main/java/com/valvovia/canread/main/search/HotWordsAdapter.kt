/*
 * Lists search recommendation tags as tappable words and marks the first two with a hot icon.
 * setTags replaces the whole list and redraws it. Each word tap is handed to the onClick lambda
 * given at construction, which receives only the tapped view.
 */
package com.valvovia.canread.main.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.net.service.SearchRecommendTagModel
import com.valvovia.fanread.R

class HotWordsAdapter(val onClick: (View) -> Unit = {}) :
    RecyclerView.Adapter<HotWordsAdapter.HotWordViewHolder>() {

    private val tags = ArrayList<SearchRecommendTagModel>()

    // A null collection simply leaves the list empty.
    fun setTags(tags: Collection<SearchRecommendTagModel>?) {
        this.tags.clear()
        if (tags != null) this.tags.addAll(tags)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HotWordViewHolder, position: Int) {
        // Only positions 0 and 1 show the icon; visibility is set both ways because holders are
        // recycled.
        holder.icon.visibility = if (position <= 1) View.VISIBLE else View.GONE
        holder.word.text = tags[position].name
        holder.word.setOnClickListener { v -> onClick(v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotWordViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.eg, parent, false)
        return HotWordViewHolder(view)
    }

    override fun getItemCount(): Int = tags.size

    class HotWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_hot)
        val word: TextView = itemView.findViewById(R.id.tv_word)
    }
}
