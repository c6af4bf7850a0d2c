/*
 * Shows a row of book covers and reports taps through the click callback, passing the tapped
 * position. submitBooks replaces the whole list and refreshes every row. selectedPosition marks
 * one row whose overlay view is hidden while every other row shows it.
 */
package com.valvovia.canread.main.mall.mall_tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.LayoutFirstChapterItemBinding
import com.valvovia.readbook.data.entities.Book

class FirstChapterAdapter(val click: (Int) -> Unit):RecyclerView.Adapter<FirstChapterAdapter.FirstChapterViewHolder>() {

    private val books: ArrayList<Book> = arrayListOf()

    /**
     * Changing this does not rebind anything by itself; the caller has to notify the adapter for
     * the rows to update.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: FirstChapterViewHolder, position: Int) {
        val book = books[position]
        with(holder.binding) {
            view.visibility = if (position != selectedPosition) View.VISIBLE else View.GONE
            draweeView.setImageURI(book.coverUrl)
            root.setOnClickListener {
                click.invoke(position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstChapterViewHolder {
        val binding = LayoutFirstChapterItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FirstChapterViewHolder(binding)
    }


    fun submitBooks(lists: List<Book>) {
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // are not reflected until submitBooks is called again.
        books.run {
            clear()
            addAll(lists)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return books.size
    }

    class FirstChapterViewHolder(val binding: LayoutFirstChapterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
