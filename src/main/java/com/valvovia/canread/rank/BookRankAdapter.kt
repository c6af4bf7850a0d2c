/*
 * Shows a ranked list of books in a RecyclerView, one ItemHotRankBinding row per BookRankModel.
 * The caller fills the list through replaceData, which swaps the contents and redraws every row.
 * onBindViewHolder then writes the model's rank, cover, title and score into the row and ties both
 * click callbacks to that row's model.
 */
package com.valvovia.canread.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemHotRankBinding
import com.valvovia.canread.net.service.BookRankModel
import com.valvovia.fanread.R
import com.valvovia.util.formatCompactCount

class BookRankAdapter(
    val context: Context,
    val onSendGiftsClick: (BookRankModel) -> Unit,
    val onBookItemClick: (BookRankModel) -> Unit,
) : RecyclerView.Adapter<BookRankAdapter.BookRankViewHolder>() {

    class BookRankViewHolder(itemViewBinding: ItemHotRankBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        var binding = itemViewBinding

    }

    /**
     * Backing list read by position in onBindViewHolder and getItemCount; replaceData edits it in
     * place, so a caller that assigns it directly must notify the adapter itself.
     */
    var data: ArrayList<BookRankModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookRankViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHotRankBinding.inflate(inflater, parent, false)
        return BookRankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookRankViewHolder, position: Int) {
        val model = data[position]
        val binding = holder.binding
        // Listeners are set again on every bind because holders are reused, so each lambda
        // captures the model for the current position.
        binding.root.setOnClickListener {
            onBookItemClick(model)
        }
        binding.wordsView.text = model.rank.toString()
        binding.coverImg.setImageURI(model.bookImage)
        binding.titleView.text = model.bookName
        binding.userView.text = model.score.toInt().formatCompactCount()

        binding.button.setOnClickListener {

            onSendGiftsClick(model)
        }

        // The top three ranks get their own colour and badge
        when (model.rank) {
            1L -> {
                binding.wordsView.setTextColor(0xFFFF7A00.toInt())
                binding.rankView.setImageResource(R.mipmap.aw)
                binding.rankView.visibility = View.VISIBLE
            }

            2L -> {
                binding.wordsView.setTextColor(0xFF35B8FF.toInt())
                binding.rankView.setImageResource(R.mipmap.ax)
                binding.rankView.visibility = View.VISIBLE
            }

            3L -> {
                binding.wordsView.setTextColor(0xFFFF6B1F.toInt())
                binding.rankView.setImageResource(R.mipmap.ay)
                binding.rankView.visibility = View.VISIBLE
            }

            else -> {
                binding.wordsView.setTextColor(context.getColor(R.color.jn))
                binding.rankView.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Clears and refills the same list, then redraws every row; for example, passing five models
     * leaves getItemCount at 5 whatever it held before.
     */
    fun replaceData(lists: List<BookRankModel>) {
        data.clear()
        data.addAll(lists)
        notifyDataSetChanged()
    }
}
