/*
 * Binds one grid cell in one of two forms, chosen by the view type fixed at creation: a picture
 * with a delete button, or the add-picture action. RecyclerView reuses a holder only for items of
 * the same view type, so each branch sets just what its own form needs.
 */
package com.valvovia.canread.setting.feedback

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemFeedbackPictureBinding
import com.valvovia.fanread.R

class PictureViewHolder(
    private val binding: ItemFeedbackPictureBinding,
    private val viewType: Int

) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        items: List<String>,
        position: Int, itemClick: ((position: Int) -> Unit)?,
        closeClick: ((position: Int) -> Unit)?, addClick: () -> Unit,
    ) {
        if (viewType == PictureAdapter.PICTURE_VIEW) {
            val item = items[position]
            binding.run {
                picView.run {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageURI(item)
                    // The callbacks capture the bound position. This stays correct because the
                    // adapter calls notifyDataSetChanged after every add and remove, which rebinds
                    // all cells.
                    setOnClickListener {
                        itemClick?.invoke(position)
                    }
                }
                deleteView.run {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        closeClick?.invoke(position)
                    }
                }
            }
        } else {
            binding.run {
                deleteView.visibility = View.GONE
                root.findViewById<View>(R.id.add_picture_word).visibility = View.VISIBLE
                picView.run {
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(R.mipmap.ic_feedback_add_picture)
                    setOnClickListener {
                        addClick.invoke()
                    }
                }
            }
        }
    }
}
