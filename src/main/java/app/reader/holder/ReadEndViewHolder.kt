/*
 * Binds the book-end row by giving BaseReadEndView the current book from ReadBookSource.
 */
package app.reader.holder

import androidx.recyclerview.widget.RecyclerView

import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.ui.widget.BaseReadEndView

class ReadEndViewHolder(val endView : BaseReadEndView, val readBookSource: ReadBookSource)
    :RecyclerView.ViewHolder(endView) {
    fun bind(){
        endView.setEnd(book)
    }

    val book: Book?
        get() {
            return readBookSource.book
        }
}
