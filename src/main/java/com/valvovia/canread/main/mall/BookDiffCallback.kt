/*
 * Tells DiffUtil when two Book rows match: the same item by whole-object equality, the same
 * content by mId and title.
 */
package com.valvovia.canread.main.mall

import androidx.recyclerview.widget.DiffUtil
import com.valvovia.readbook.data.entities.Book

object BookDiffCallback : DiffUtil.ItemCallback<Book>() {
    override fun areItemsTheSame(oldItem: Book, newItem: Book): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Book, newItem: Book): Boolean =
        oldItem.mId == newItem.mId && oldItem.mId == newItem.mId && oldItem.title == newItem.title
}
