/*
 * Binds one problem-type label, marking it through the view's selected state and forwarding taps
 * with the bound position.
 */
package com.valvovia.canread.setting.feedback

import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemFeedbackProblemBinding

class ProblemViewHolder(
    private val binding: ItemFeedbackProblemBinding,
    private val viewType: Int
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        items: Array<String>,
        position: Int, isSelect: Boolean, itemClick: (position: Int) -> Unit,
    ) {
        val item = items[position]
        binding.run {
            textView.run {
                text = item
                // Set on every bind, true or false, so a reused row never keeps an earlier
                // selection.
                isSelected = isSelect
                setOnClickListener {
                    itemClick.invoke(position)
                }
            }
        }
    }
}
