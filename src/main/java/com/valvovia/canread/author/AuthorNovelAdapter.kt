/*
 * Shows novel rows from lists passed to submitList, which hands a copy to an AsyncListDiffer that
 * works out the changes off the main thread and then updates the rows. Rows match by bookId and
 * rebind when any field differs. A click opens the book detail screen with the ids of the current
 * list and the row's position.
 */
package com.valvovia.canread.author

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemAuthorNovelBinding
import com.valvovia.canread.detail.BookInfoActivity
import util.findActivity

class AuthorNovelAdapter : RecyclerView.Adapter<AuthorNovelViewHolder>() {

    private val diffCallback = NovelDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    val currentBooks: List<NovelItemUIModel>
        get() = differ.currentList

    fun submitList(books: List<NovelItemUIModel>, commitCallback: Runnable?) {
        // Copying with toList keeps later changes to the caller's list out of the differ's
        // comparison; commitCallback may be null and runs once the new list is committed.
        differ.submitList(books.toList(), commitCallback)
    }

    override fun onBindViewHolder(holder: AuthorNovelViewHolder, position: Int) {
        val book = differ.currentList[position]
        holder.bind(book)
        // book is fixed at bind time, while position and idList are read at click
        // time.
        holder.itemView.setOnClickListener { view ->
            if (book.bookId > 0 && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // Runs only for a positive bookId on a row still in the adapter; with three books
                // and a click on the second, all three ids and index 1 are passed, and startBookId
                // is that book's id as a string.
                BookInfoActivity.startWithIdList(
                    view.findActivity()!!,
                    novelIdList = currentBooks.map { model -> model.bookId },
                    curIndex = holder.bindingAdapterPosition,
                    pagePos = "AuthorDetail",
                    startBookId = book.contentId
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorNovelViewHolder {
        return AuthorNovelViewHolder(
            ItemAuthorNovelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    private class NovelDiffCallback : DiffUtil.ItemCallback<NovelItemUIModel>() {
        override fun areItemsTheSame(oldItem: NovelItemUIModel, newItem: NovelItemUIModel): Boolean {
            return oldItem.bookId == newItem.bookId
        }

        override fun areContentsTheSame(oldItem: NovelItemUIModel, newItem: NovelItemUIModel): Boolean {
            // Whole items are compared, so same-id rows are rebound when any field changes.
            return oldItem == newItem
        }
    }
}
