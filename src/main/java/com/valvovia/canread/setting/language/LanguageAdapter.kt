/*
 * Binds a fixed list of language entries into rows. Each row's colour and check image depend on
 * whether its code equals the code given at construction. Taps go to the callback, and the adapter
 * itself never changes the selection.
 */
package com.valvovia.canread.setting.language

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.LayoutLanguageItemBinding
import com.valvovia.fanread.R

class LanguageAdapter(
    private val items: List<LanguageBean>,
    private val selectedType: String,
    private val onItemClick: (type: String, title: String) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    inner class LanguageViewHolder(val binding: LayoutLanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(LayoutLanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.binding.textView.text = item.title

        val isSelected = TextUtils.equals(item.type, selectedType)
        holder.binding.textView.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (isSelected) R.color.jr else R.color.jo
            )
        )

        with(holder.binding.imageView) {
            // Both branches set visibility, so a recycled holder never keeps the check image from
            // a previously selected row.
            visibility = if (isSelected) View.VISIBLE else View.GONE
        }

        // The listener is replaced on every bind, so a recycled row reports its current item.
        holder.binding.root.setOnClickListener {
            onItemClick(item.type, item.title)
        }
    }
}
