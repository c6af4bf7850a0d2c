/*
 * A reader overlay that shows recommended books fetched through the host activity and lets the
 * reader refresh them, add them all to the library, or move between chapters. The host activity
 * must implement ICallBack, which supplies the data, the loading indicator, library adds and
 * chapter navigation. setAdapter must run before data arrives, because fetched books only reach
 * the screen through the adapter. Attaching to a window starts requestData when no books are held
 * yet. A non-empty result fills the adapter, shows the view, enables the add button and sends
 * tracking events, while an empty result hides the view.
 */
package com.valvovia.readbook.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvovia.canread.databinding.LayoutFlagRecommendBinding
import com.valvovia.canread.net.AddBookEvent
import com.valvovia.canread.net.ChapterRecShowEvent
import com.valvovia.canread.net.ChapterRecShowInfo
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.help.coroutine.Coroutine
import com.valvovia.readbook.ui.ReaderCallback
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.util.ToastHelper
import com.valvovia.util.setOnSafeClickListener
import util.ActivityResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadFlagRecommendView : FrameLayout {
    private var binding: LayoutFlagRecommendBinding
    /**
     * Property initializers run before the init block, so this is resolved during construction;
     * the cast throws if the found activity is not an ICallBack.
     */
    val callBack: ICallBack = ActivityResolver.findActivity(this) as ICallBack
    /**
     * Holds the last non-empty result of requestData; onAttachedToWindow fetches again only while
     * this is null or empty.
     */
    var addedBooks: MutableList<Book>? = null
    /**
     * Stays null until setAdapter runs; while it is null, fetched books are not shown and
     * addAllLib adds nothing.
     */
    private var adapter: BaseBookAdapter? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding = LayoutFlagRecommendBinding.inflate(LayoutInflater.from(context), this, true)
        // The stub is inflated right away so that the chapter and menu views looked up below are
        // already in the tree; any id that is not found is skipped by the null-safe calls.
        binding.viewStub.inflate()
        findViewById<View?>(com.valvovia.fanread.R.id.next_chapter)?.setOnSafeClickListener {
            callBack.changeToNextOrPrev(true)
        }
        findViewById<View?>(com.valvovia.fanread.R.id.prev_chapter)?.setOnSafeClickListener {
            callBack.changeToNextOrPrev(false)
        }
        findViewById<View?>(com.valvovia.fanread.R.id.menu)?.setOnSafeClickListener {
            callBack.showActionMenu()
        }
        // A refresh passes true, so the loading indicator is shown and later closed.
        binding.secondTextView.setOnClickListener { requestData(true) }
        binding.view.setOnClickListener { addAllLib() }
        this.setOnClickListener { callBack.showActionMenu() }
    }

    /**
     * Sends every book currently held by the adapter to callBack off the main thread. On success
     * it disables the add button and sends one AddBookEvent per book, and on failure it shows a
     * toast.
     */
    fun addAllLib() {
        callBack.showLoad()
        adapter?.let { adapter ->
            Coroutine.async {
                return@async callBack.allAddToLib(adapter.books, "8")
            }.onSuccess(Dispatchers.Main) {
                callBack.closeLoad()
                if (it) {
                    setButtonsEnabled(false)
                    ToastHelper.showLong(R.string.bu)
                    for (book in adapter.books) {
                        Trackers.sendTrackData(
                            AddBookEvent(
                                book.mId.toString(),
                                book.isCollect,
                                "5"
                            )
                        )
                    }
                } else {
                    ToastHelper.showLongText(context.getString(R.string.add_lib_failed))
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun requestData(isRefresh: Boolean = false) {
        Log.e("RecommendView", "requestData")
        if (isRefresh) {
            callBack.showLoad()
        }
        Coroutine.async {
            // On failure the loader is closed only when this call opened it, switching to the main
            // thread first; rethrowing keeps onSuccess from running.
            return@async try {
                callBack.fetchFlagRecommendBooks(isRefresh)
            } catch (e: Exception) {
                Log.e("RecommendView", "requestData failed", e)
                if (isRefresh) {
                    withContext(Dispatchers.Main) { callBack.closeLoad() }
                }
                throw e
            }
        }.onSuccess(Dispatchers.Main) {
            // This is called even for non-refresh loads that never showed the loader.
            callBack.closeLoad()
            if (!it.isNullOrEmpty()) {
                // The cast succeeds only if the returned list is mutable at runtime.
                addedBooks = it as MutableList<Book>
                binding.root.visibility = VISIBLE
                setButtonsEnabled(true)
                // The adapter's own list is cleared and refilled, so it keeps the same list
                // instance.
                adapter?.run {
                    books.clear()
                    books.addAll(it)
                    notifyDataSetChanged()
                }
                val book = callBack.readBookSourceProvider().currentBook()
                val bookId = book?.mId
                val chapter =
                    callBack.readBookSourceProvider().chapterList()
                        ?.getOrNull(callBack.readBookSourceProvider().chapterIndex())
                // When chapterIndex is out of range, getOrNull yields null and the event carries
                // an empty chapter id.
                val chapterId: Any = chapter?.chapterId ?: ""
                // Sends one summary event per successful load, carrying the current book, the
                // chapter, the first book's mallId (the list is known to be non-empty here) and
                // one entry per recommended book.
                Trackers.sendTrackData(
                    ChapterRecShowEvent(
                        bookId.toString(),
                        chapterId.toString(),
                        it[0].mallId.toString(),
                        it.map {
                            ChapterRecShowInfo(
                                it.mId.toString(),
                                it.mId.toString()
                            )
                        })
                )
                // Reports each recommended book when its item becomes visible
                val listener = fun(position: Int) {
                    // Positions outside the loaded list are ignored; with three books, position 3
                    // sends nothing.
                    if (it.isNotEmpty() && position < it.size) {
                        val book =
                            it[position]
                        Trackers.sendTrackData(
                            RecNovelShowEvent(
                                book.mallId.toString(),
                                "chapter_end",
                                null,
                                null,
                                book.mId.toString(),
                                book.mId.toString(),
                                book.traceId,
                                null
                            )
                        )
                    }
                }
                // A new tracker is created on every successful load, bound to the activity's
                // lifecycle when that activity is a LifecycleOwner.
                RvTrackersExpUtils(
                    binding.recyclerView,
                    (ActivityResolver.findActivity(this@ReadFlagRecommendView) as? LifecycleOwner)?.lifecycle,
                    listener
                )
            } else {
                // A null or empty result hides the whole view and disables the add button.
                setButtonsEnabled(false)
                binding.root.visibility = GONE
            }
        }
    }

    /**
     * The add view and its label are enabled or disabled together, and the label text changes with
     * the state.
     */
    private fun setButtonsEnabled(enable: Boolean) {
        if (enable) {
            binding.view.isEnabled = true
            binding.firstTextView.isEnabled = true
            binding.firstTextView.text = context.getString(R.string.a7)
        } else {
            binding.view.isEnabled = false
            binding.firstTextView.isEnabled = false
            binding.firstTextView.text = context.getString(R.string.bu)
        }
    }

    /**
     * Picks day or night colours, background and icon for the refresh text, then rebinds the list
     * so the items can follow the same theme.
     */
    fun updateTheme() {
        binding.apply {
            if (CanreadConfig.isNightTheme()) {
                secondTextView.setTextColor(ContextCompat.getColor(context, com.valvovia.fanread.R.color.k5))
                secondTextView.setBackgroundResource(com.valvovia.fanread.R.drawable.n_)
                secondTextView.setCompoundDrawablesWithIntrinsicBounds(com.valvovia.fanread.R.mipmap.er, 0, 0, 0)
            } else {
                secondTextView.setTextColor(ContextCompat.getColor(context, com.valvovia.fanread.R.color.ch))
                secondTextView.setBackgroundResource(com.valvovia.fanread.R.drawable.na)
                secondTextView.setCompoundDrawablesWithIntrinsicBounds(com.valvovia.fanread.R.mipmap.e3, 0, 0, 0)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.e("RecommendView", "onAttachedToWindow")
        // The adapter gets callBack again on every attach.
        adapter?.callBack = callBack
        if (addedBooks.isNullOrEmpty()) {
            requestData()
        }
    }

    /**
     * When isSlide is true, a vertical list is used; otherwise a three-column grid with spacing is
     * used. Each call installs a new empty adapter in place of any earlier one.
     */
    fun setAdapter(isSlide: Boolean = false) {
        if (isSlide) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = ChapterEndAdapter(arrayListOf())
        } else {
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(5f, 0f)
            )
            binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
            adapter = RecommendBookAdapter(arrayListOf())
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Extends ReaderCallback with recommendation loading and item clicks; fetchFlagRecommendBooks
     * is called off the main thread.
     */
    interface ICallBack : ReaderCallback {
        suspend fun fetchFlagRecommendBooks(isRefresh: Boolean): List<Book>?
        fun onRecommendClick(book: Book)
    }
}
