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

    var data: ArrayList<BookRankModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookRankViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHotRankBinding.inflate(inflater, parent, false)
        return BookRankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookRankViewHolder, position: Int) {
        val model = data[position]
        val binding = holder.binding
        // Holders are recycled, so the listeners are reassigned on every bind to capture this
        // position's model.
        binding.root.setOnClickListener {
            onBookItemClick(model)
        }
        binding.tvRank.text = model.rank.toString()
        binding.ivCover.setImageURI(model.bookImage)
        binding.tvBookName.text = model.bookName
        // formatCompactCount is called on the Int, so the score is narrowed with toInt() first.
        binding.tvScore.text = model.score.toInt().formatCompactCount()

        binding.btnSendGifts.setOnClickListener {

            onSendGiftsClick(model)
        }

        // The top three ranks get their own colour and badge
        when (model.rank) {
            1L -> {
                // In Kotlin 0xFF... is a Long literal. toInt() gives the ARGB Int that
                // setTextColor expects.
                binding.tvRank.setTextColor(0xFFFF7A00.toInt())
                binding.ivRank.setImageResource(R.mipmap.aw)
                binding.ivRank.visibility = View.VISIBLE
            }

            2L -> {
                binding.tvRank.setTextColor(0xFF35B8FF.toInt())
                binding.ivRank.setImageResource(R.mipmap.ax)
                binding.ivRank.visibility = View.VISIBLE
            }

            3L -> {
                binding.tvRank.setTextColor(0xFFFF6B1F.toInt())
                binding.ivRank.setImageResource(R.mipmap.ay)
                binding.ivRank.visibility = View.VISIBLE
            }

            else -> {
                binding.tvRank.setTextColor(context.getColor(R.color.jn))
                binding.ivRank.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The items are copied into this adapter's own list. Notifying a full data set change rebinds
     * every visible row.
     */
    fun replaceData(lists: List<BookRankModel>) {
        data.clear()
        data.addAll(lists)
        notifyDataSetChanged()
    }
}
