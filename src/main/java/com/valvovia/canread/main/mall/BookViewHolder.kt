/*
 * Caches the views of one book row, each found by id once when the holder is built, so adapters
 * can bind many rows without repeated lookups. The class is open for subclassing.
 */
package com.valvovia.canread.main.mall

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.views.RankView
import com.valvovia.canread.widget.BookTagView
import com.valvovia.fanread.R
import com.facebook.drawee.view.SimpleDraweeView

open class BookViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
  /**
   * Any layout used here must contain these ids; a missing cover or title id fails at construction
   * because those fields are declared non-null.
   */
  val cover: SimpleDraweeView = itemView.findViewById(R.id.sdv_cover)
    val authorName = itemView.findViewById<TextView>(R.id.author_textView)
    val title: TextView = itemView.findViewById(R.id.tv_title)
    val categoryName = itemView.findViewById<TextView>(R.id.category_textView)
    val rank = itemView.findViewById<RankView>(R.id.rank_view)
    val viewCount = itemView.findViewById<TextView>(R.id.view_count_textView)
    val tag = itemView.findViewById<BookTagView>(R.id.book_tag_content)
}
