/*
 * Binds a mall template into a horizontal, scrollable book row with a title, a "more" link and a
 * countdown view. Binding attaches the layout manager and adapter, loads the books and section
 * info into the adapter, and sets up exposure tracking for each visible book. startCountDownTime
 * can then replace the title with discount text and start the timer. Subclasses supply a different
 * adapter or layout manager through the two open getters.
 */
package com.valvovia.canread.main.mall.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.main.mall.BookListAdapter
import com.valvovia.canread.main.mall.CrosswiseItemAdapter
import com.valvovia.canread.main.mall.CustomScrollbarListView
import com.valvovia.canread.main.mall.GridSpacingItemDecoration
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.views.LastedTimeView
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener
import com.welbefen.util.ext.dp

/**
 * When isUpdateCard is set, it is passed to the CrosswiseItemAdapter created for this holder.
 */
open class CountDownCardViewHolder(itemView: View, private val tabId: Int, private val tabName: String?, isUpdateCard: Boolean = false) :
    MallItemViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val moreView: TextView = itemView.findViewById(R.id.tv_more)
    val updateTimeView: LastedTimeView = itemView.findViewById(R.id.update_time_view)
    private val listView: CustomScrollbarListView = itemView.findViewById(R.id.rv)
    /**
     * This is the inner list of the custom scrollbar view, so the decoration and adapter go onto
     * the list that actually scrolls.
     */
    val recyclerView: RecyclerView

    private val adapter: BookListAdapter = CrosswiseItemAdapter(isUpdateCard = isUpdateCard)
    private val layoutManager: LinearLayoutManager

    init {
        recyclerView = listView.recyclerView
        // The layout manager is built once here, but it is attached only at bind time through
        // getLayoutManager.
        layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // The decoration is added once, in init, so that repeated binds do not stack spacing.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(dp(4)))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindBookTemplate(data: MallTemplate<Book>, lifecycleRegistry: Lifecycle?) {
        super.bindBookTemplate(data, lifecycleRegistry)
        // A null list skips all row setup, and only the title is updated.
        data.list?.let { items ->
            recyclerView.layoutManager = getLayoutManager()
            recyclerView.adapter = getAdapter()
            getAdapter().books = items
            getAdapter().notifyDataSetChanged()
            getAdapter().sectionIndex = tabId
            getAdapter().sectionId = tabName
            getAdapter().sectionName = data.mallId.toString()
            listView.setupScrollbar()

            // The callback receives an adapter position. Positions at or beyond the list size, and
            // empty lists, send no event.
            RvTrackersExpUtils(recyclerView, lifecycleRegistry) {
                if (items.isEmpty() || it >= items.size) {
                    return@RvTrackersExpUtils
                }
                val book = items[it]
                // The book id is passed twice, once for each of the two positional id arguments.
                Trackers.sendTrackData(
                    RecNovelShowEvent(
                        data.mallId.toString(),
                        page = "discover",
                        tabId.toString(),
                        tabName,
                        book.mId.toString(),
                        book.mId.toString(),
                        book.traceId,
                    )
                )

                // This listener is registered inside the exposure callback, so it is set whenever
                // that callback fires rather than once per bind.
                moreView.setOnSafeClickListener {
                    BooksActivity.start(
                        itemView.context,
                        mallId = data.mallId,
                        title = data.mallTitle,
                        tabId = tabId.toString(),
                        tabName = tabName,
                        page = "discover",
                        mallIdTracks = data.mallId.toString()
                    )
                }
            }
        }
        // The title is set on every bind, even when the list is null. A later startCountDownTime
        // call may replace it.
        titleView.text = data.mallTitle
    }

    open fun getAdapter(): BookListAdapter {
        return adapter
    }

    open fun getLayoutManager(): LinearLayoutManager {
        return layoutManager
    }

    /**
     * Zero or negative time does nothing. The title becomes the discount text only when
     * EntranceActivity.instance still yields an instance.
     */
    fun startCountDownTime(discount: Int, time: Long, lifecycleRegistry: Lifecycle?, onFinish: (() -> Unit)?) {
        if (time <= 0) return
        EntranceActivity.instance?.get()?.apply {
            val str = getString(R.string.discount)
            val activityStr = String.format(str, discount)
            titleView.text = activityStr
        }
        // The lifecycle and callbacks are handed over before the countdown starts, so the view has
        // them in place when the timer begins.
        updateTimeView.setLifecycleRegistry(lifecycleRegistry)
        // Wrapping the nullable onFinish lets the view always receive a non-null callback.
        updateTimeView.setCallbacks(onFinish = {
            onFinish?.invoke()
        })
        updateTimeView.startCountdown(time)
    }
}
