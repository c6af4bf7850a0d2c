/*
 * Keeps a list of picture strings that ends with an "add" marker while the list is below maxCount.
 * The marker is bound as the add-slot view type and is filtered out of getPictures. Adding and
 * removing keep the marker at the end, so the grid shows at most maxCount cells.
 */
package com.valvovia.canread.setting.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemFeedbackPictureBinding

class PictureAdapter(private val maxCount: Int,
                     private val itemClickListener: ((position: Int) -> Unit)?,
                     private val removeClickListener: ((position: Int) -> Unit)?,
                     private val addClickListener: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val PICTURE_VIEW = 1
        const val ACTION_VIEW = 2
    }

    // "add" marks the trailing add-picture slot
    private val pictures: ArrayList<String> = arrayListOf("add")

    /**
     * Inserts before the last entry, then trims. With maxCount 4, [a,b,c,add] plus d becomes
     * [a,b,c,d,add], and the trailing marker is dropped, leaving four pictures and no add cell.
     */
    fun addPicture(data: String) {
        pictures.add(itemCount - 1, data)
        if (pictures.size > maxCount) {
            pictures.removeLast()
        }
        notifyDataSetChanged()
    }

    fun getPictures() = pictures.filterTo(ArrayList<String>()) { it != "add" }

    fun removePicture(index: Int) {
        // A full list has no marker, so one is appended before removing: [a,b,c,d] minus index 1
        // gives [a,c,d,add]. The index is not range checked.
        if (pictures.size == maxCount && pictures.last() != "add") {
            pictures.add("add")
        }
        pictures.removeAt(index)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pictures.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (pictures[position]) {
            "add" -> {
                ACTION_VIEW
            }
            else -> {
                PICTURE_VIEW
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PictureViewHolder) {
            return
        }
        holder.bind(pictures, position,
            itemClickListener, removeClickListener, addClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFeedbackPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PictureViewHolder(binding, viewType)
    }
}
