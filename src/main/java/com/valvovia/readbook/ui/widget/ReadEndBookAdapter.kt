/*
 * Lists read-end book choices with one highlighted entry. The item at selectedPosition gets view
 * type 1 and the select layout with cover, theme badge and tag. Every other item gets type 0 and
 * the default layout, which only shows a cover. Clicking another item moves the selection, reports
 * the book through bookSelect and rebinds all rows so their view types are recomputed.
 */
package com.valvovia.readbook.ui.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvovia.canread.databinding.ItemDefaultReadEndBookBinding
import com.valvovia.canread.databinding.ItemSelectReadEndBookBinding
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig

class ReadEndBookAdapter(
    val books: MutableList<Book>,
    private val bookSelect: ((Book) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Starts on the first item. Changing it from outside does not refresh the list by itself.
     */
    var selectedPosition = 0

    /**
     * With selectedPosition 2, position 2 returns 1 and every other position returns 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == selectedPosition) 1 else 0
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onItemClick(position: Int, book: Book, view: View) {
        // Tapping the item that is already selected neither calls bookSelect nor refreshes.
        if (selectedPosition == position) {
            return
        }
        selectedPosition = position

        bookSelect?.invoke(book)
        // A full refresh is used because both the old and the new selected rows change view type
        // and must be recreated.
        notifyDataSetChanged()
    }

    private fun bindHolder(holder: RecyclerView.ViewHolder, book: Book) {
        // Holders of any other type are left unbound.
        when (holder) {
            is DefaultBookViewHolder -> {
                holder.binding.readEndCover.setImageURI(book.coverUrl)
            }
            is SelectBookViewHolder -> {
                holder.binding.bookCover.setImageURI(book.coverUrl)
                holder.binding.bookBadge.setImageResource(
                    if (CanreadConfig.themeModel == 3) R.mipmap.ic_read_end_select_night else R.mipmap.ic_read_end_select
                )
                holder.binding.bookTag.setBook(book)
            }
        }
    }

    override fun getItemCount(): Int = books.size


    /**
     * The lambda captures this bound position. Every selection change triggers a full rebind,
     * which refreshes it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val book = books.getOrNull(position) ?: return
        bindHolder(holder, book)
        holder.itemView.setOnClickListener {
            onItemClick(position, book, it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the default layout; any other value inflates the select layout.
        return if (viewType == 0) {
            val binding = ItemDefaultReadEndBookBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            DefaultBookViewHolder(binding)
        } else {
            val binding = ItemSelectReadEndBookBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            SelectBookViewHolder(binding)
        }
    }

    class DefaultBookViewHolder(val binding: ItemDefaultReadEndBookBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SelectBookViewHolder(val binding: ItemSelectReadEndBookBinding) :
        RecyclerView.ViewHolder(binding.root)
}
