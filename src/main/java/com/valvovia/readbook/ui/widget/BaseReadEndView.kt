/*
 * Shows an end-of-book panel whose layout comes from a subclass through getEndView, with every
 * child view looked up by id on each access, so each lookup is null when that method returns null.
 * Construction resolves the host activity as CallBack, records the current book and source ids,
 * and fetches recommended books on a coroutine. Once the fetch succeeds, the main-thread block
 * attaches the adapter and the click and touch listeners, and shows or hides the recommendation
 * area. Picking a recommendation rebinds the title, author and description and asks the callback
 * to load that book's first chapter. setEnd chooses the theme and switches between completed and
 * ongoing states, and the urge button's touch handling separates quick taps from held presses that
 * repeat an animation through run().
 */
package com.valvovia.readbook.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.valvovia.canread.main.mall.MallItemDecoration
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.UrgeUpdateClick
import com.valvovia.canread.net.UrgeUpdateShowEvent
import com.valvovia.canread.rank.TopFansActivity
import com.valvovia.canread.views.EllipsizeTextLayout
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.canread.views.thumb.ArticleRl
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.help.coroutine.Coroutine
import com.valvovia.readbook.ui.EndViewRecyclerView
import com.valvovia.readbook.ui.ReaderCallback
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import util.ActivityResolver

import kotlinx.coroutines.Dispatchers

/**
 * Implements ArticleRl.ClickCall to count article clicks and Runnable as the repeating animation
 * tick during a held press. The `as CallBack` cast in init throws ClassCastException unless the
 * resolved activity implements CallBack.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class BaseReadEndView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs),
    ArticleRl.ClickCall, Runnable {

    /**
     * Taken from the current book at construction, falling back to 0 when there is none; it is
     * used in tracking events, the urge storage key and the gift screen launch.
     */
    private val bookId: Long
    private val sourceId: Long

    /**
     * Incremented once per onArticleClick callback from the registered ArticleRl.
     */
    var times = 0
    /**
     * Set on ACTION_DOWN and compared on UP or CANCEL against a 100 ms tap threshold.
     */
    private var touchDownTime = 0L
    val callBack: CallBack
    private val adapter: ReadEndBookAdapter
    private var touchX = 0f
    private var touchY = 0f

    /**
     * The recommendation currently shown, set by refreshData and by the adapter's item callback;
     * onAttachedToWindow treats null as nothing loaded yet.
     */
    private var book: Book? = null

    /**
     * May return null, in which case every lookup below yields null and each call on it is
     * skipped.
     */
    abstract fun getEndView(): View?
    private val endView @JvmName("currentEndView") get() = getEndView()
    private val groupRecommend get() = endView?.findViewById<Group>(R.id.kj)
    private val recyclerView get() = endView?.findViewById<EndViewRecyclerView>(R.id.v8)
    private val tvEndType get() = endView?.findViewById<TextView>(R.id.a0p)
    private val tvLastUpdate get() = endView?.findViewById<TextView>(R.id.a34)
    private val tvLike get() = endView?.findViewById<TextView>(R.id.a0q)
    private val tvBookName get() = endView?.findViewById<TextView>(R.id.a18)
    private val tvAuthor get() = endView?.findViewById<TextView>(R.id.a0y)
    private val textEllipsize get() = endView?.findViewById<EllipsizeTextLayout>(R.id.zs)
    private val llUrgeBtn get() = endView?.findViewById<LinearLayout>(R.id.qi)

    private val llGiftBtn get() = endView?.findViewById<LinearLayout>(R.id.ps)

    private val llCollectBtn get() = endView?.findViewById<LinearLayout>(R.id.pn)

    private val viewLeft get() = endView?.findViewById<View>(R.id.a88)

    private val viewRight get() = endView?.findViewById<View>(R.id.a89)

    private val articleThumbRl get() = endView?.findViewById<ArticleRl>(R.id.articleView)

    private val viewBottom get() = endView?.findViewById<View>(R.id.a8_)

    private val clLayoutDetail get() = endView?.findViewById<ConstraintLayout>(R.id.fx)

    private val clLayoutEnd get() = endView?.findViewById<ConstraintLayout>(R.id.fy)
    override fun onArticleClick(clickTimes: Int) {
        times++
    }

    init {
        callBack = ActivityResolver.findActivity(this) as CallBack
        val book = callBack.readBookSourceProvider().currentBook()
        bookId = book?.mId ?: 0
        sourceId = callBack.readBookSourceProvider().currentSourceId()
        // When a recommended book is picked, its info is bound, its first chapter is loaded with
        // isFirst false, and it becomes the remembered book.
        adapter = ReadEndBookAdapter(arrayListOf()) {
            bindBookInfo(it)
            callBack.loadRecommendFirstChapter(it, false)
            this.book = it
        }
        // The fetch runs inside Coroutine.launch and all wiring below runs on Main only on
        // success, so the listeners and adapter stay unattached if the fetch fails.
        Coroutine.launch {
            callBack.fetchRecommendBooks()
        }.onSuccess(Dispatchers.Main) { list ->
            // 将推荐书籍设置给适配器并展示
            tvEndType?.typeface = CanreadConfig.instance.fontList.getOrNull(1) ?: Typeface.DEFAULT
            recyclerView?.adapter = adapter
            recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView?.addItemDecoration(MallItemDecoration())
            clLayoutEnd?.setOnClickListener {
                callBack.showActionMenu()
            }
            // A non-empty list replaces the adapter contents and shows the first book; an empty or
            // null list hides the recommendations and stops load-more on the enclosing refresh
            // layout.
            if (!list.isNullOrEmpty()) {
                viewBottom?.visibility = View.VISIBLE
                groupRecommend?.isVisible = true
                adapter.books.clear()
                adapter.books.addAll(list)
                refreshData()
            } else {
                groupRecommend?.isVisible = false
                resetRefreshLayout()
                viewBottom?.visibility = View.INVISIBLE
            }
            // Returning true consumes every touch event, so this layout receives no ordinary click
            // handling.
            llUrgeBtn?.setOnTouchListener { v, event ->
                Log.i("setOnTouchListener", "ACTION=${event.action}")
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis()
                    // x is the button's horizontal centre and y is its top edge. These are used only for
                    // the single-tap animation.
                    touchX = (v.left + v.right) / 2f
                    touchY = v.top.toFloat()
                    Log.i(
                        "setOnTouchListener",
                        "ACTION_DOWN = ${System.currentTimeMillis() - touchDownTime}"
                    )
                    // Schedules run() after 100 ms; run() reposts itself every 100 ms, so a held
                    // press keeps animating until UP or CANCEL removes the callback.
                    handler?.postDelayed(this@BaseReadEndView, 100)
                }
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    Log.i(
                        "setOnTouchListener",
                        "${event.action}-ACTION_UP_CANCEL=${System.currentTimeMillis() - touchDownTime}"
                    )
                    // Example: UP 60 ms after DOWN counts as a tap, animates once from the
                    // button's top centre and sends a count of 1; UP after 450 ms instead sends
                    // the ArticleRl's reported clickTimes, or 1 if that view is absent.
                    if (System.currentTimeMillis() - touchDownTime < 100L) {
                        articleThumbRl?.visibility = View.VISIBLE
                        articleThumbRl?.animateTo(touchX, touchY, articleThumbRl!!)
                        handler?.removeCallbacks(this@BaseReadEndView)
                        onUrgeClick(1)
                    } else {
                        handler?.removeCallbacks(this@BaseReadEndView)
                        onUrgeClick(articleThumbRl?.clickTimes ?: 1)
                    }
                }
                true
            }
            llGiftBtn?.setOnClickListener {
                TopFansActivity.launch(context, bookId)
            }
            // Registering here routes the ArticleRl's click callbacks into onArticleClick.
            articleThumbRl?.clickCall = this@BaseReadEndView
        }
    }

    /**
     * Implemented by the host activity that init resolves; it supplies recommendations and
     * receives urge, chapter-loading and menu actions.
     */
    interface CallBack : ReaderCallback {
        suspend fun fetchRecommendBooks(): List<Book>
        fun goSettingNotification(hasAddLib: Boolean)
        fun onDiscover()
        fun sendUrge(count: Int)
        fun loadRecommendFirstChapter(book: Book, isFirst: Boolean)
        fun onClose()

    }

    /**
     * Applies the day palette, with backgrounds chosen by themeModel: 1 and 2 each have their own
     * colours, and any other value falls through to the default set.
     */
    fun applyThemeColors() {
        tvEndType?.setTextColor(ContextCompat.getColor(context, R.color.c2))
        viewLeft?.setBackgroundResource(R.color.c2)
        viewRight?.setBackgroundResource(R.color.c2)
        tvLastUpdate?.setTextColor(ContextCompat.getColor(context, R.color.ch));
        tvLike?.setTextColor(ContextCompat.getColor(context, R.color.c2))
        tvBookName?.setTextColor(ContextCompat.getColor(context, R.color.c2))
        tvAuthor?.setTextColor(ContextCompat.getColor(context, R.color.c9))
        tvAuthor?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dx, 0, 0, 0)
        textEllipsize?.applyTextColor(R.color.c9)
        llCollectBtn?.setBackgroundResource(R.drawable.mb)
        when (CanreadConfig.instance.themeModel) {
            1 -> {
                clLayoutEnd?.setBackgroundResource(R.color.j3)
                clLayoutDetail?.setBackgroundResource(R.color.j3)
                viewBottom?.setBackgroundResource(R.drawable.ht)
            }
            2 -> {
                clLayoutEnd?.setBackgroundResource(R.color.j2)
                clLayoutDetail?.setBackgroundResource(R.color.j2)
                viewBottom?.setBackgroundResource(R.drawable.hr)
            }
            else -> {
                // In the default theme the end layout gets a flat colour when a detail layout
                // exists, and the hq drawable otherwise.
                clLayoutEnd?.setBackgroundResource(if (clLayoutDetail != null) R.color.kg else R.drawable.hq)
                clLayoutDetail?.setBackgroundResource(R.drawable.hq)
                viewBottom?.setBackgroundResource(R.drawable.ii)
            }
        }
    }

    /**
     * Night counterpart of applyThemeColors; setEnd picks one of the two from the config's night
     * flag.
     */
    fun applyNightTheme() {
        clLayoutEnd?.setBackgroundResource(R.drawable.hp)
        viewBottom?.setBackgroundResource(R.drawable.fh)
        clLayoutDetail?.setBackgroundResource(R.drawable.hp)
        tvEndType?.setTextColor(ContextCompat.getColor(context, R.color.kg))
        tvLastUpdate?.setTextColor(ContextCompat.getColor(context, R.color.k5))
        viewLeft?.setBackgroundResource(R.color.kg)
        viewRight?.setBackgroundResource(R.color.kg)
        tvLike?.setTextColor(ContextCompat.getColor(context, R.color.kg))
        tvBookName?.setTextColor(ContextCompat.getColor(context, R.color.kg))
        tvAuthor?.setTextColor(ContextCompat.getColor(context, R.color.k5))
        tvAuthor?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ed, 0, 0, 0)
        textEllipsize?.applyTextColor(R.color.k5)
        llCollectBtn?.setBackgroundResource(R.drawable.mc)
    }

    fun bindBookInfo(book: Book) {
        tvBookName?.text = book.title
        if (!TextUtils.isEmpty(book.penName)) {
            tvAuthor?.text = book.penName
            tvAuthor?.visibility = View.VISIBLE
        } else {
            tvAuthor?.visibility = View.GONE
        }
        // The description is set in a later main-thread message through post; if tvEndType is
        // null, the description is never set.
        tvEndType?.post {
            showDescription(book)
        }
    }

    private fun showDescription(book: Book) {
        textEllipsize?.mText = book.description
    }

    /**
     * A null book leaves the text untouched. With no refresh info or a rate of 0, the text is the
     * mw string when completed is 0 and mv otherwise.
     */
    fun showRefreshRate(book: Book?) {
        if (book != null) {
            val novelRefreshRate = book.novelRefreshRate
            if (novelRefreshRate == null || novelRefreshRate.refresh_rate == 0) {
                val string =
                    resources.getString(if (book.completed == 0) R.string.mw else R.string.mv)
                tvLastUpdate?.text = string
                return
            }
            // refresh_way 2 selects the j plural for the unit and any other value selects f, both
            // quantified by refresh_rate. Example: chapter 3, rate 2, way 2 formats plural d with
            // quantity 3 and arguments 3, 2 and the j text for 2.
            val unit = if (novelRefreshRate.refresh_way == 2) {
                resources.getQuantityString(R.plurals.j, novelRefreshRate.refresh_rate)
            } else {
                resources.getQuantityString(R.plurals.f, novelRefreshRate.refresh_rate)
            }
            tvLastUpdate?.text = resources.getQuantityString(
                R.plurals.d,
                novelRefreshRate.refresh_chapter,
                novelRefreshRate.refresh_chapter,
                novelRefreshRate.refresh_rate,
                unit
            )
        }
    }

    /**
     * With no book yet, load-more on the refresh layout is stopped. Otherwise, each reattach
     * rebinds the book and reloads its first chapter with isFirst true, unless the adapter list is
     * empty.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val book = book
        if (book == null) {
            resetRefreshLayout()
        } else {
            if (adapter.books.isEmpty()) {
                return
            }
            book.mallName?.let {
                tvLike?.text = it
            }
            bindBookInfo(book)
            callBack.loadRecommendFirstChapter(book, true)
        }
    }

    /**
     * Animates the ArticleRl at its own position and reposts this runnable 100 ms later, looping
     * until the touch listener removes it.
     */
    override fun run() {
        articleThumbRl?.run {
            this.visibility = View.VISIBLE
            this.animateTo(this.x, this.y, this)
            this.handler?.postDelayed(this@BaseReadEndView, 100)
        }
    }

    /**
     * A completed book hides the urge button and shows the gift button. Otherwise the urge button
     * and the refresh rate are shown, and an urge-show tracking event is sent on every call.
     */
    fun setEnd(book: Book?) {
        if (CanreadConfig.instance.isNightTheme) {
            applyNightTheme()
        } else {
            applyThemeColors()
        }
        adapter.notifyDataSetChanged()
        if (book != null && book.isCompleted) {
            tvEndType?.text = resources.getString(R.string.mn)
            llUrgeBtn?.visibility = View.GONE
            llGiftBtn?.visibility = View.VISIBLE
        } else {
            tvEndType?.text = resources.getString(R.string.mm)
            llUrgeBtn?.visibility = View.VISIBLE
            llGiftBtn?.visibility = View.GONE
            showRefreshRate(book)
            Trackers.sendTrackData(
                UrgeUpdateShowEvent(
                    bookId.toString(),
                    sourceId.toString()
                )
            )
        }
    }

    /**
     * Forwards the count to the callback and stores a flag under "UrgeUpdate" plus bookId, which
     * becomes "UrgeUpdate0" when no current book existed at construction.
     */
    fun submitUrge(times: Int) {
        this.callBack.sendUrge(times)
        CanreadConfig.instance.mmkvLazy.value.putBoolean("UrgeUpdate$bookId", true)
    }

    /**
     * Sends the click tracking event before submitting the urge count.
     */
    fun onUrgeClick(times: Int) {
        Trackers.sendTrackData(
            UrgeUpdateClick(
                bookId.toString(),
                sourceId.toString()
            )
        )
        submitUrge(times)
    }

    /**
     * Walks up the parent chain to the nearest SmartRefreshLayout, then finishes any load-more and
     * disables it; nothing happens when no such ancestor exists.
     */
    fun resetRefreshLayout() {
        var parent = parent
        while (parent != null && parent !is SmartRefreshLayout) {
            parent = parent.parent
        }
        if (parent is SmartRefreshLayout) {
            parent.finishLoadMore()
            parent.setEnableLoadMore(false)
        }
    }

    /**
     * Shows the first book and loads its first chapter. Nothing happens on an empty list.
     */
    fun refreshData() {
        val books = adapter.books
        if (books.isEmpty()) return
        adapter.notifyDataSetChanged()
        val book = books[0]
        this.book = book
        book.mallName?.let {
            tvLike?.text = it
        }
        bindBookInfo(book)
        callBack.loadRecommendFirstChapter(book, true)

        // A new exposure tracker is created on each call, with a null lifecycle when the activity
        // is not a LifecycleOwner; each reported position sends a book_end show event, and
        // positions at or beyond the list size are ignored.
        RvTrackersExpUtils(recyclerView, (ActivityResolver.findActivity(this) as? LifecycleOwner)?.lifecycle) { positions ->
            if (books.isEmpty() || positions >= books.size) {
                return@RvTrackersExpUtils
            }
            books[positions].apply {
                Trackers.sendTrackData(
                    RecNovelShowEvent(
                        mallId.toString(),
                        page = "book_end",
                        novel_id = mId.toString(),
                        content_id = mId.toString(),
                        track_id = traceId
                    )
                )
            }
        }
    }
}
