/*
 * Shows a card for picking a book back up where the reader left off. show binds a Book and fades
 * the view in. A click on the view itself opens ReaderActivity at the saved chapter, and
 * hideIfShown fades the card out. All three share isShown and the stored book, so hideIfShown only
 * acts for the book that show last bound, and each path sends its own tracking event.
 */
package com.valvovia.canread.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvovia.canread.databinding.LayoutFastReadingBinding
import com.valvovia.canread.main.mall.MallFragment
import com.valvovia.canread.net.ContinueViewCardClickEvent
import com.valvovia.canread.net.ContinueViewCardShowEvent
import com.valvovia.canread.net.ReadingClickEvent
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import util.ActivityResolver

class FastReadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    init {
        View.inflate(context, R.layout.f9, this)
    }

    var book: Book? = null
    private var isShown: Boolean = false

    private var binding: LayoutFastReadingBinding? = null

    init {
        binding = LayoutFastReadingBinding.bind(this@FastReadingView).apply {
            image.setOnClickListener(this@FastReadingView)
        }

        setOnClickListener(this)
    }

    fun hideIfShown(mBook: Book) {
        // Does nothing unless the card is showing and mBook has the same mId as the bound book, so
        // a repeated call, or a call for a different book, leaves the view as it is.
        if (mBook.mId != book?.mId || !isShown) {
            return
        }
        isShown = false
        val animator = ValueAnimator.ofFloat(
            1f, 0f
        ).apply {
            duration = 300L
            addUpdateListener {
                val value = it.animatedValue as Float
                alpha = value
                // The view becomes GONE only when the fade reaches 0, so it keeps its place in the
                // layout for the whole 300 ms.
                if (value == 0f) {
                    visibility = View.GONE
                }
            }
        }
        animator.start()
    }

    /**
     * Returning true means skip: a finished book (isReadFinish == 1) or one with no current
     * chapter title is neither stored nor displayed. Otherwise the progress bar shows
     * durChapterPos out of durChapterPages, and false is returned.
     */
    fun bindBook(book: Book): Boolean {
        if (book.isReadFinish == 1) {
            return true
        }
        if (book.durChapterTitle.isNullOrEmpty()) {
            return true
        }
        this.book = book
        binding?.titleText?.text = book.title
        binding?.authorText?.text = book.durChapterTitle

        binding?.progressBar?.max = book.durChapterPages
        binding?.progressBar?.progress = book.durChapterPos
        binding?.coverImage?.setImageURI(book.coverUrl)
        return false
    }

    fun show(book: Book) {
        // Binding runs before the isShown check, so a card already on screen is refilled with the
        // new book without fading in again.
        if (bindBook(book)) {
            return
        }
        if (isShown) {
            return
        }
        isShown = true
        Trackers.sendTrackData(ContinueViewCardShowEvent())
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val value = it.animatedValue as Float
                alpha = value
            }
        }
        visibility = View.VISIBLE
        animator.start()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.n1) {
            book?.let { book ->
                hideIfShown(book)
                Trackers.sendTrackData(ContinueViewCardClickEvent("close"))
                MallFragment.fastReadShown = true
            }
            return
        }

        // Clicks from any other child view stop here; only a click on the card itself opens the
        // reader.
        if (v != this) return
        ActivityResolver.resolveActivity(this)?.let { activity ->
            book?.let { book ->
                Trackers.sendTrackData(ContinueViewCardClickEvent("read"))
                ReaderActivity.start(activity, book, "continue", book.durChapterId)
                hideIfShown(book)
                MallFragment.fastReadShown = true
                Trackers.sendTrackData(ReadingClickEvent(book.mId.toString(), "continue"))
            }
        }
    }
}
