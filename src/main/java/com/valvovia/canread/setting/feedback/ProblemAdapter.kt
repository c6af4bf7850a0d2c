/*
 * Single-choice list of problem types. A tap goes to the activity's callback, which calls select,
 * and the stored index decides which row is bound as selected.
 */
package com.valvovia.canread.setting.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemFeedbackProblemBinding

class ProblemAdapter(
    private val problems: Array<String>,
    private val itemClickListener: (position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first type is selected before any tap; select does no range check.
     */
    private var selectedIndex = 0

    /**
     * The number is 1-based for the request: index 2 gives 3.
     */
    fun getSelectedNumber() = selectedIndex + 1

    fun select(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return problems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ProblemViewHolder) {
            return
        }
        holder.bind(problems, position, position == selectedIndex, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFeedbackProblemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProblemViewHolder(binding, viewType)
    }
}
