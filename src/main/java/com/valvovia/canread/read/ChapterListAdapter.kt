/*
 * Binds an in-memory list of chapters to rows that show the title, lock state, discount badge and
 * update dot. setChapters replaces the list and refreshChapters flips its order. A row tap records
 * the selected chapter id, redraws all rows so the highlight moves, then forwards the chapter to
 * the listener.
 */
package com.valvovia.canread.read

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.storage.CanreadConfig
import com.welbefen.util.ext.DimensionUtils

class ChapterListAdapter(
    private val context: Context,
    private val showSelect: Boolean,
    var novelId: Long,
    private val isFromReadActivity: Boolean,
    var startChargeChapter: Int?,
    var isLimitFree: Boolean = false,
) : RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder>() {

    /**
     * Holds its own list; callers' collections are copied in, so later changes to those
     * collections do not reach the adapter.
     */
    private val chapters = ArrayList<Chapter>()
    /**
     * Chapter id drawn in the highlight colour when showSelect is true; it stays 0 until a row is
     * tapped or a caller sets it.
     */
    var selectedChapterId: Long = 0L
    var listener: ChapterClickListener? = null
    private val highlightColor = ColorUtils.getColor(R.color.jr)
    private var firstFreeChapter: Chapter? = null


    @SuppressLint("NotifyDataSetChanged")
    fun setChapters(chapters: Collection<Chapter>) {
        this.chapters.clear()
        this.chapters.addAll(chapters)
        // Null when no chapter has isAdFree equal to 1.
        firstFreeChapter = this.chapters.firstOrNull {
            it.isAdFree == 1
        }
        notifyDataSetChanged()
    }

    fun refreshChapters() {
        // Reverses in place; the item count stays the same, so a range change over every position
        // is enough to rebind all rows.
        chapters.reverse()
        notifyItemRangeChanged(0, chapters.size)
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val chapter = chapters[position]
        holder.chapter = chapter
        holder.titleView.text = chapter.title
        // When showSelect is false, the text colour is never set here, so rows keep the colour
        // from the layout.
        if (showSelect) {
            holder.titleView.setTextColor(
                if (chapter.chapterId == selectedChapterId) highlightColor else
                    ColorUtils.getColor(
                        if (isFromReadActivity && CanreadConfig.isNightTheme()) R.color.k6 else R.color.jo
                    )
            )
        }

        // Chapters before the first charged one: with startChargeChapter 5, indexes 0 to 3 give 1
        // to 4, which is below 5, while index 4 gives 5 and falls through. A null
        // startChargeChapter counts as 0, so this branch is skipped for any index of 0 or more.
        if (chapter.index + 1 < (startChargeChapter ?: 0)) {
            holder.discountView.visibility = View.GONE
            holder.lockIcon.setImageResource(R.mipmap.b)
        } else if (chapter.unlock == 1) {
            holder.discountView.visibility = View.GONE
            // Unlocked chapters get a separate icon only when the chapter is free and the adapter
            // is in limited-free mode.
            if (chapter.isFree && isLimitFree) {
                holder.lockIcon.setImageResource(R.mipmap.cq)
            } else {
                holder.lockIcon.setImageResource(R.mipmap.dn)
            }
        } else {
            holder.lockIcon.setImageResource(R.mipmap.dm)
            // The badge appears only for a positive discount, but its text is filled in either
            // way. Every branch sets the badge visibility because a recycled row may carry it over
            // from another chapter.
            holder.discountView.visibility = if (chapter.discount > 0) View.VISIBLE else View.GONE
            holder.discountView.text = String.format(context.getString(R.string.f_), chapter.discount)
        }
        holder.lockIcon.layoutParams.height = DimensionUtils.dpToPx(20)
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
        // between updated and other chapters.
        holder.updatePointView.visibility = if (chapter.isUpdate == 1) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.de, parent, false)
        // The listener is captured when the holder is created, so a listener assigned after
        // holders exist reaches only holders created later.
        return ChapterViewHolder(itemView, listener)
    }

    override fun getItemCount(): Int = chapters.size

    inner class ChapterViewHolder(
        itemView: View,
        private val listener: ChapterClickListener?
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Set on every bind; it is null only before the first bind, and then a tap does nothing.
         */
        var chapter: Chapter? = null
        val titleView: TextView = itemView.findViewById(R.id.a5g)
        val lockIcon: ImageView = itemView.findViewById(R.id.nq)
        val discountView: TextView = itemView.findViewById(R.id.a25)
        val updatePointView: View = itemView.findViewById(R.id.oo)

        init {
            itemView.setOnClickListener(this)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(v: View) {
            chapter?.let {
                selectedChapterId = it.chapterId
                // Rebinding every row clears the highlight from the previously selected row as
                // well as setting it on this one; the listener runs after the redraw is requested.
                notifyDataSetChanged()
                listener?.onBookChapterClick(it)
            }
        }
    }

}
