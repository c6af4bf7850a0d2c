/*
 * Base adapter holding the section index, name, id and book list that subclasses bind into
 * BookViewHolder rows.
 */
package com.valvovia.canread.main.mall

import androidx.recyclerview.widget.RecyclerView
import com.valvovia.readbook.data.entities.Book

abstract class BookListAdapter : RecyclerView.Adapter<BookViewHolder>() {
  var sectionIndex = -1
  var sectionName: String? = null
  var sectionId: String? = null
  open var books: List<Book> = emptyList()

}
