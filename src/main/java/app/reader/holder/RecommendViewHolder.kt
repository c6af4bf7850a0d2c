package app.reader.holder

import androidx.recyclerview.widget.RecyclerView

import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.ui.widget.ReadFlagRecommendView

/**
 * Holder for the recommendation row. bind only refreshes the view's theme, and ReadBookSource is
 * kept as a public property.
 */
class RecommendViewHolder(val recommendView : ReadFlagRecommendView, val readBookSource: ReadBookSource)
    :RecyclerView.ViewHolder(recommendView) {

    fun bind(){
        recommendView.updateTheme()
    }
}
