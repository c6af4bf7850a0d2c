/*
 * Shows a ranking block: the first book of a mall template fills a large single-column item, and
 * the remaining books are split into groups of four, shown as ViewPager2 pages with indicator
 * dots. Binding sends a show event for the whole list, each selected page sends a show event for
 * each of its books, and taps open the detail screen with the full list. When auto-scroll is
 * enabled and there is more than one page, a Timer advances the pager every five seconds. The
 * shared resumed flag gates those ticks, and both page scrolling and the observed lifecycle set
 * it; the timer is cancelled only in onDestroy.
 */
package com.valvovia.canread.main.mall.viewholder

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.canread.databinding.ItemRankingBinding
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.canread.main.mall.RankingPagerAdapter
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.net.MallPageRecEvent
import com.valvovia.canread.net.MallRecShowInfo
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.formatCompactCount
import com.valvovia.util.isValidClick
import java.util.Timer
import java.util.TimerTask

class RankingViewHolder(
    val context: Context,
    val binding: ItemRankingBinding,
    val tabId: Int? = null,
    val tabName: String? = null,
    val enableAutoScroll: Boolean = false,
    private val lifecycleRegistry: Lifecycle? = null
) : MallItemViewHolder(binding.root), DefaultLifecycleObserver {
    /**
     * One adapter per holder, reattached and refilled with new groups on each bind.
     */
    private val adapter = RankingPagerAdapter()

    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * The timer thread reads this, and pager callbacks and lifecycle events write it; a tick only
     * advances the pager while it is true.
     */
    private var resumed = true

    init {
        // Registering here ties pausing, resuming and teardown of the timer to the given
        // lifecycle; with no lifecycle, onStart, onStop and onDestroy never run for this holder.
        lifecycleRegistry?.addObserver(this)
    }

    override fun bindBookInfo(info: MallTemplate<Book>) {
        super.bindBookInfo(info)
        binding.run {
            mallTitle.textView94.text = info.mallTitle
            // This return leaves bindBookInfo entirely, so with a null or empty list only the
            // title is set and no pager, click or tracking setup happens.
            info.list ?: return
            if (info.list!!.isEmpty()) return
            val top = info.list!!.first()
            oneColumnsItem.run {
                textView6.text = top.title
                textView2.text = top.description
                drawView.setImageURI(top.coverUrl)
                textView4.text = top.userViews.formatCompactCount()
                textView1.text = top.penName
                textView5.text = BookTypeLookup.getTypeNameOf(top.type)
                textView3.text = top.sortName
                textView3.setBackgroundResource(R.drawable.bg_sort_name)
                itemView.setOnClickListener {
                    // Passes the full list, so the detail screen opens at index 0 and the other
                    // ranked books can be reached from there.
                    openBookInfo(info.list!!, top, info.mallId)
                }
                tagView.setBook(top)
            }

            if (info.list!!.size > 1) {
                val rest = info.list!!.subList(1, info.list!!.size)
                // For example, with 10 books the top one is shown above and the other 9 become
                // groups of 4, 4 and 1, giving three pages.
                val parts = rest.chunked(4)
                pager.adapter = adapter
                adapter.setGroups(parts)
                // Drops the callback from a previous bind, so page selections don't fire stale
                // show events or move dots sized for an old group count.
                pageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
                pageCallback = null

                // A single page (2 to 5 books in total) gets no dots, no page callback and no
                // auto-scroll.
                if (parts.size > 1) {
                    indicatorDots.visibility = View.VISIBLE
                    indicatorDots.configure(parts.size, selectColor = ColorUtils.getColor(R.color.dot_selected))
                    indicatorDots.selectedPosition = 0
                    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            // Auto-scroll only ticks while the pager rests on a page
                            resumed = positionOffsetPixels == 0
                        }

                        override fun onPageSelected(position: Int) {
                            // The modulo maps the pager position onto a group index, so indexing
                            // parts stays in range even for a position past the last group.
                            val page = position % parts.size
                            super.onPageSelected(page)
                            binding.indicatorDots.selectedPosition = page
                            parts[page].forEach { book ->
                                Trackers.sendTrackData(
                                    RecNovelShowEvent(
                                        info.mallId.toString(),
                                        "discover",
                                        tabId.toString(),
                                        tabName,
                                        book.mId.toString(),
                                        book.mId.toString(),
                                        book.traceId,
                                        HashMap<String, String>().apply {
                                            put("rank_genres_id", "0")
                                            put("rank_genres_name", "all")
                                        }
                                    )
                                )
                            }
                        }
                    }.also { pageCallback = it })

                    if (enableAutoScroll) {
                        // startAutoScroll ignores this call if a task already exists, so rebinding
                        // never starts a second timer.
                        startAutoScroll {
                            binding.pager.run {
                                // The tick runs on the Timer's background thread, so the page
                                // change is posted to the view's thread instead of being set
                                // directly.
                                post { currentItem += 1 }
                            }
                        }
                    }
                }

                adapter.itemClickListener = { book ->
                    val page = binding.pager.currentItem % parts.size
                    if (page in parts.indices) {
                        // Opens with the whole list, top book included, so the start index is the
                        // book's position in info.list; for example, the first book on the second
                        // page is at index 5.
                        openBookInfo(info.list!!, book, info.mallId)
                    }
                }
                binding.mallTitle.linearLayout.setOnClickListener {
                    openMoreBooks(info)
                }

                val recMallId = info.mallId.toString()
                // Covers the top book as well as the paged ones, and is sent once per bind, not
                // once per page.
                val rewardShowInfos = info.list?.map {
                    MallRecShowInfo(
                        it.mId.toString(),
                        it.mId.toString()
                    )
                } ?: listOf()
                val trace = MallPageRecEvent(
                    tabId,
                    tabName,
                    recMallId,
                    rewardShowInfos
                )
                Trackers.sendTrackData(trace)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        resumed = true
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stopping pauses the ticks without cancelling the timer; onStart lets them run again.
        resumed = false
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The only place the timer is cancelled; the observer is removed as well, so later
        // lifecycle events no longer reach this holder.
        stopAutoScroll()
        lifecycleRegistry?.removeObserver(this)
    }

    private fun stopAutoScroll() {
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private fun startAutoScroll(onTick: () -> Unit) {
        // Blocks a second schedule; only stopAutoScroll clears the task, which lets a new one
        // start.
        if (timerTask != null) return

        timerTask = object : TimerTask() {
            override fun run() {
                if (resumed) {
                    onTick()
                }
            }
        }

        timer = Timer().apply {
            // The first tick comes after 5 seconds, then one every 5 seconds; a tick while resumed
            // is false is skipped, not queued.
            schedule(timerTask, 5000L, 5000L)
        }
    }

    private fun openBookInfo(books: List<Book>, book: Book, mallId: Int) {
        // A click rejected here sends neither navigation nor tracking.
        if (!isValidClick()) return
        EntranceActivity.instance?.get()?.let { activity ->
            BookInfoActivity.startWithIdList(
                activity,
                books.map { it.mId },
                books.indexOf(book),
                mallId.toString(),
                pagePos = "discover",
                tabId = tabId.toString(),
                tabName = tabName,
                startBookId = book.mId.toString()
            )
        }
        // Sent even when no entrance activity is available to open the screen.
        val traceBtnClickEvent =
            MallPageRecClickEvent(
                tabId,
                tabName,
                mallId.toString(),
                book.mId.toString(),
                book.mId.toString(),
                book.traceId
            )

        Trackers.sendTrackData(traceBtnClickEvent)
    }

    private fun openMoreBooks(info: MallTemplate<Book>) {
        if (!isValidClick()) return
        // The list screen opens only if an entrance activity is available, and no tracking event
        // is sent here.
        EntranceActivity.instance?.get()?.let { activity ->
            BooksActivity.start(
                activity,
                mallId = info.mallId,
                title = info.mallTitle,
                tabId = tabId.toString(),
                tabName = tabName,
                page = "discover",
                mallIdTracks = info.mallId.toString()
            )
        }
    }
}
