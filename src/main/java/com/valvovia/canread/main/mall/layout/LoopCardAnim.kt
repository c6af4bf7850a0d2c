/*
 * Shows a horizontal carousel of book covers in a ViewPager2 together with the selected book's
 * title and description. bind() stores the tab and mall context, fills CoverAdapter and then posts
 * a reset to page 0. Each page selection goes through updateCurrentBook, which records
 * currentPosition, updates the text and sends a show event. Clicking the current cover, the view
 * or the description opens the detail screen through openCurrentBook, which reads currentPosition
 * and the adapter's list. Clicking another cover scrolls to it, and the "more" row opens the full
 * list for the stored mall template.
 */
package com.valvovia.canread.main.mall.layout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.valvovia.canread.databinding.ItemBannerCardBinding
import com.valvovia.canread.databinding.LayoutLoopCardBinding
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.net.MallPageRecClickEvent
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.util.ScaleFadePageTransformer
import com.valvovia.fanread.EntranceActivity
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.setOnSafeClickListener
import com.welbefen.util.ext.DimensionUtils
import viewholder.BindingViewHolder

class LoopCardAnim : LinearLayout {
    private val binding = LayoutLoopCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A first tap on a side cover only scrolls to it. A tap on the cover that is already selected
     * opens it, because currentPosition follows onPageSelected.
     */
    val adapter = CoverAdapter { _, position ->
        if (position != currentPosition) {
            binding.viewPager.setCurrentItem(position, true)
        } else {
            openCurrentBook()
        }
    }

    val layoutManager = LoopViewManager(context)

    private var currentPosition = 0

    private var paddingOffset = DimensionUtils.dpToPx(120)

    var tabId: Int? = 0
    var tabName: String? = ""
    var page: String? = ""
    var mallId: Int? = 0
    var mallName: String? = ""
    var requestId = System.currentTimeMillis().toString()

    private var mallTemplate: MallTemplate<Book>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr)

    init {
        layoutManager.orientation = HORIZONTAL
        // The first child of ViewPager2 is its internal RecyclerView. Right padding is screen
        // width minus 30dp, 32dp and paddingOffset, for example 1080 - 90 - 96 - 360 = 534px at
        // density 3. With clipToPadding off, the following covers draw into that padding and stay
        // visible.
        val rv = binding.viewPager.getChildAt(0)
        if (rv is RecyclerView) {
            rv.setPadding(
                0,
                0,
                ScreenUtils.getScreenWidth() - DimensionUtils.dpToPx(30) - DimensionUtils.dpToPx(32) - paddingOffset,
                0
            )
            rv.clipToPadding = false
            rv.clipChildren = true
        }

        binding.viewPager.adapter = adapter
        binding.viewPager.apply {
            // Keeps neighbouring pages laid out so that the covers shown in the padding are bound
            // before they scroll into view.
            offscreenPageLimit = 5
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateCurrentBook(position)
                }
            })
            binding.view.setOnSafeClickListener {
                openCurrentBook()
            }
            binding.textView92.setOnSafeClickListener {
                openCurrentBook()
            }
            // 更多
            binding.textView91.linearLayout.setOnSafeClickListener {
                mallTemplate?.let {
                    BooksActivity.start(
                        this@LoopCardAnim.context,
                        mallId = it.mallId,
                        title = it.mallTitle,
                        tabId = tabId.toString(),
                        tabName = tabName,
                        page = "discover",
                        mallIdTracks = it.mallId.toString()
                    )
                }
            }
        }

    }

    private fun openCurrentBook() {
        // Does nothing when the list is empty or the selection is out of range. It also does
        // nothing, with no click event sent, when no EntranceActivity instance is held.
        val current = adapter.books.getOrNull(currentPosition) ?: return
        val activity = EntranceActivity.instance?.get() ?: return
        // Passes every id plus the selected index, so the detail screen can page through the same
        // list.
        BookInfoActivity.startWithIdList(
            context = activity,
            novelIdList = adapter.books.map { it.mId },
            curIndex = currentPosition,
            mallId = mallId.toString(),
            pagePos = "discover",
            tabName = tabName,
            tabId = tabId.toString(),
            startBookId = current.mId.toString()
        )
        Trackers.sendTrackData(
            MallPageRecClickEvent(
                tab_id = tabId ?: 0,
                tab_name = tabName,
                mall_id = mallId.toString(),
                novel_id = current.mId.toString(),
                content_id = current.mId.toString(),
                track_id = current.traceId,
                page = page
            )
        )
    }

    fun updateCurrentBook(position: Int) {
        // The position is stored before the bounds check, so later taps compare against the
        // selected page even if no books are loaded yet.
        currentPosition = position
        if (adapter.books.size <= position) {
            return
        }
        val current = adapter.books[position]
        binding.textView90.text = current.title
        binding.textView92.text = current.description

        Trackers.sendTrackData(
            RecNovelShowEvent(
                mall_id = mallId.toString(),
                page = page,
                tab_id = tabId.toString(),
                tab_name = tabName,
                novel_id = current.mId.toString(),
                content_id = current.mId.toString(),
                track_id = current.traceId
            )
        )
    }

    fun bind(
        tabId: Int?,
        tabName: String?,
        page: String?,
        dataFlushTime: Long,
        novelData: MallTemplate<Book>
    ) {
        requestId = System.currentTimeMillis().toString()
        this.tabId = tabId
        this.tabName = tabName
        this.page = page
        this.mallId = novelData.mallId
        this.mallName = novelData.mallTitle
        mallTemplate = novelData

        binding.textView91.textView94.text = novelData.mallTitle
        // A null list leaves the adapter unchanged, and setBooks also ignores an empty list, so
        // the earlier covers stay shown.
        novelData.list?.let { novels ->
            adapter.setBooks(novels)
            // The reset is posted to run after the current main-thread message, so it follows the
            // data change queued by setBooks.
            binding.viewPager.post {
                currentPosition = 0
                binding.viewPager.setPageTransformer(
                    ScaleFadePageTransformer(
                        0.8F,
                        DimensionUtils.dpToPx(10)
                    )
                )

                // ViewPager2 sends no onPageSelected when asked for the page it is already on, so
                // updateCurrentBook is called directly. Otherwise setCurrentItem scrolls, and the
                // callback updates the text.
                if (binding.viewPager.currentItem == currentPosition) {
                    updateCurrentBook(currentPosition)
                } else {
                    binding.viewPager.setCurrentItem(currentPosition)
                }
            }
        }
    }

    /**
     * Holds its own copy of the books and reports each click together with the position captured
     * when the view was bound.
     */
    class CoverAdapter(
        var itemCall: ((item: Book, position: Int) -> Unit)?
    ) : RecyclerView.Adapter<BindingViewHolder<ItemBannerCardBinding>>() {
        val books = arrayListOf<Book>()
        override fun onBindViewHolder(holder: BindingViewHolder<ItemBannerCardBinding>, position: Int) {
            val book = books[position]
            holder.binding.cardImage.setImageURI(book.coverUrl)
            // Positions captured here stay valid because setBooks rebinds every holder through
            // notifyDataSetChanged.
            holder.itemView.setOnSafeClickListener {
                itemCall?.let { it1 -> it1(book, position) }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<ItemBannerCardBinding> {
            val binding =
                ItemBannerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setBooks(books: List<Book>) {
            if (books.isNotEmpty()) {
                this.books.clear()
                this.books.addAll(books)
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return books.size
        }
    }
}
