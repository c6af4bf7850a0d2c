/*
 * Shows a book's detail screen built from a Book passed in the fragment arguments: title, author,
 * status, view count, a description with a More/Less toggle, a first-chapter preview, recommended
 * books, top fans and a discount countdown. onCreate unpacks the values that newInstance packs,
 * and onCreateView then fills the views through initView, which starts several independent network
 * loads that each write only their own views when they answer. Every handler reads the shared book
 * field, which a discount refresh can replace and onDestroy clears. Clicks on the bound views
 * reach onViewClick, which branches on view id.
 */
package com.valvovia.canread.detail

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.databinding.FragmentBookDetailBinding
import com.valvovia.canread.main.ContentCopyrightDialog
import com.valvovia.canread.main.mall.GridSpacingItemDecoration
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.net.AMainPageShowEvent
import com.valvovia.canread.net.AuthorNameClickEvent
import com.valvovia.canread.net.ChapterListClickEvent
import com.valvovia.canread.net.DetailPreviewShowEvent
import com.valvovia.canread.net.DetailRecShowEvent
import com.valvovia.canread.net.DetailRecShowInfo
import com.valvovia.canread.net.MallRecShowInfo
import com.valvovia.canread.net.ReadMoreClickEvent
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.rank.TopFansActivity
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.util.ChapterContentCleaner
import com.valvovia.canread.views.RvTrackersExpUtils
import com.valvovia.canread.web.WebActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.ReadSettings
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.util.CryptUtils
import com.valvovia.util.formatCompactCount
import com.welbefen.network.RetrofitManager
import com.welbefen.util.ext.dp
import api.BookApi
import api.GiftApi
import ext.TitleBarUtils as AopUtils
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.math.min

/**
 * Rank data is loaded both from initView and on every onResume, so it is requested twice when the
 * screen first appears; the rank adapter is created only once.
 */
class BookDetailFragment : BaseFragment<FragmentBookDetailBinding>() {
    private var book: Book? = null
    private var position = 0
    /**
     * Always the negation of the last isShow passed to toggleDescription, so passing it back flips
     * the description state.
     */
    private var descriptionCollapsed: Boolean = false

    // 等待解锁多少章
    private var waitUnlockTimes = 0
    private var rankAdapter: FansRankAdapter? = null

    private var tabId = ""
    private var tabName = ""
    private var mallId = ""
    private var pagePos: String = ""

    /**
     * The keys written here must match those read in onCreate. Null strings are stored as null and
     * come back as "" because onCreate reads them with a default.
     */
    companion object Factory {
        fun newInstance(
            novel: Book?,
            position: Int,
            waitUnlockTimes: Int,
            tabId: String?,
            tabName: String?,
            mallId: String?,
            pagePos: String?,
        ): Fragment {
            // The arguments Bundle survives fragment re-creation, which is why values travel
            // through it and not through constructor parameters.
            return BookDetailFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("NOVEL", novel)
                bundle.putInt("POSITION", position)
                bundle.putInt("WAIT_UNLOCK_TIMES", waitUnlockTimes)
                bundle.putString("tabId", tabId)
                bundle.putString("tabName", tabName)
                bundle.putString("mallId", mallId)
                bundle.putString("pagePos", pagePos)
                arguments = bundle
            }
        }
    }

    // Negative left offset makes the fan avatars overlap each other
    inner class ItemSpacingDecoration(val offset: Int): RecyclerView.ItemDecoration() {
        /**
         * Every item except the one at the last adapter position gets a negative left inset.
         * Example: with offset 24 and three items, positions 0 and 1 get left = -24 and position 2
         * gets 0. The value is in pixels because it is written straight into outRect.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) != state.itemCount - 1) {
                outRect.left = -offset
            }
        }
    }

    /**
     * onCreate has already run by now, so book holds the parcelled novel. initView writes to
     * mViewBinding, so it must run after the base call has created the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // With no book in the arguments nothing is filled in and no data is loaded.
        book?.let { initView(it) }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            it.getParcelable<Book?>("NOVEL")?.also { novel ->
                book = novel
            }
            position = it.getInt("POSITION")
            tabId = it.getString("tabId", "")
            tabName = it.getString("tabName", "")
            mallId = it.getString("mallId", "")

            waitUnlockTimes = it.getInt("WAIT_UNLOCK_TIMES")
            pagePos = it.getString("pagePos", "")
            Log.d(AopUtils.getTag(this), "onCreate: waitUnlockTimes:$waitUnlockTimes")
        }
    }

    /**
     * Builds "prefix + link + suffix" and makes only the middle part clickable. The link opens the
     * report page for the current book, or does nothing if book has been cleared.
     */
    private fun setupReportLink() {
        val clickSpan = getString(R.string.nh)
        val preSpan = getString(R.string.ex)
        val nextSpan = getString(R.string.ey)
        val clickedText = "$preSpan$clickSpan$nextSpan"

        val posStart = clickedText.indexOf(clickSpan)
        val posEnd = clickedText.indexOf(clickSpan) + clickSpan.length
        // Bails out, leaving text7 unchanged, when the link text is not found or sits at index 0.
        // An empty prefix therefore also skips the link.
        if (posStart <= 0 || posEnd <= 0 || posStart >= posEnd) {
            return
        }
        val spanText = SpannableString(clickedText)
        val clickSpanObj: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                context?.let { context ->
                    book?.let {
                        WebActivity.goReport(context, it.mId, null)
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.isUnderlineText = true
            }
        }
        spanText.setSpan(clickSpanObj, posStart, posEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is required for the ClickableSpan to receive taps. The transparent
        // highlight hides the selection colour on press.
        mViewBinding.text7.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.text7.text = spanText
        mViewBinding.text7.highlightColor = Color.TRANSPARENT
    }

    /**
     * isShow = true shows the short ellipsized view with "More" and hides the full text9. isShow =
     * false does the reverse with "Less". Trace: at first descriptionCollapsed is false, so the
     * first click calls toggleDescription(false), which sets it to true; the next click calls
     * toggleDescription(true).
     */
    private fun toggleDescription(isShow: Boolean) {
        descriptionCollapsed = !isShow
        mViewBinding.ellipsizeText.visibility = if(isShow) View.VISIBLE else View.GONE
        val drawableId = if (isShow) R.mipmap.eb else R.mipmap.ec

        context?.let {
            mViewBinding.text10.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(it, drawableId),
                null
            )
        }

        mViewBinding.text10.text = if (isShow) "More" else "Less"
        // The full text is reassigned from book on each toggle, so after onDestroy it becomes
        // null.
        mViewBinding.text9.text = book?.description
        mViewBinding.text9.visibility = if (!isShow) View.VISIBLE else View.GONE
    }

    private fun initView(novel: Book) {
        mViewBinding.text11.text = novel.title
        val id = String.format(getString(R.string.ci), novel.mId)
        mViewBinding.text3.text = id

        val status = if (novel.isCompleted) {
            getString(R.string.el)
        } else {
            getString(R.string.la)
        }

        mViewBinding.text1.text = novel.authorInfo?.penName

        mViewBinding.text12.text = status

        mViewBinding.text16.text = String.format(getString(R.string.ch), novel.userViews.formatCompactCount())

        if (!novel.businessName.isNullOrEmpty()) {
            mViewBinding.text14.visibility = View.VISIBLE
            mViewBinding.text14.text = novel.businessName
            mViewBinding.separator1.visibility = View.VISIBLE
        } else {
            mViewBinding.text14.visibility = View.GONE
            mViewBinding.separator1.visibility = View.GONE
        }

        // Groups the recommendation section's views so that hiding groupTwo hides them all
        // together. groupOne groups the chapter preview views.
        mViewBinding.groupTwo.setReferencedIds(intArrayOf(mViewBinding.scrollableView.id, mViewBinding.titleLayout.root.id, mViewBinding.separator3.id))
        mViewBinding.groupOne.setReferencedIds(intArrayOf(mViewBinding.separator3.id, mViewBinding.text5.id, mViewBinding.text4.id, mViewBinding.separator5.id, mViewBinding.text13.id))

        val barArray = mutableListOf<Int>();
        barArray.add(mViewBinding.ellipsizeText.id)
        barArray.add(mViewBinding.text9.id)
        // Ties the barrier to both description views so that content constrained below it follows
        // whichever of them is visible.
        mViewBinding.barrier.setReferencedIds(barArray.toIntArray())

        mViewBinding.text6.text = getString(R.string.cz, novel.chapterNum)
        // Posted so that the description is set and checked for truncation after text7 has been
        // laid out. If the text fits, the toggle is forced to its shown state instead of revealing
        // text10.
        mViewBinding.text7.post {
            mViewBinding.ellipsizeText.setText(novel.description)

            if (mViewBinding.ellipsizeText.isEllipsized()) {
                mViewBinding.text10.visibility = View.VISIBLE
            } else {
                toggleDescription(true)
            }
        }
        // The fragment itself is the listener for these views; onViewClick decides what each one
        // does by its id.
        mViewBinding.text10.setOnClickListener(this)
        mViewBinding.text6.setOnClickListener(this)
        mViewBinding.text12.setOnClickListener(this)

        mViewBinding.imageView.setOnClickListener(this)
        mViewBinding.text1.setOnClickListener(this)
        mViewBinding.text9.setOnClickListener(this)
        mViewBinding.ellipsizeText.setOnClickListener(this)
        mViewBinding.text2.setOnClickListener(this)

        mViewBinding.rankNoneLayout.emptyContainer.setOnClickListener(this)
        mViewBinding.rankArrayLayout.rankContainer.setOnClickListener(this)

        // The loads below run concurrently, and each updates only its own part of the layout.
        setupReportLink()
        loadChapterPreview(novel)
        fetchRecommendData()
        fetchRankData()
        updateDiscountState()
    }

    override fun onResume() {
        super.onResume()
        // Forces a layout pass when returning to the screen. Rank data is refetched so the fan
        // list reflects changes made elsewhere.
        mViewBinding.root.requestLayout()

        fetchRankData()
    }

    /**
     * Replaces book with the first entry of the returned list and refreshes only the discount
     * views. Other fields shown by initView are not redrawn. An empty or null list leaves book
     * unchanged.
     */
    private fun fetchBookDetail() {
        val current = book
        if (current != null) {
            RetrofitManager.request(BookApi::class.java, { it.getBookDetail("${current.bookId}") }, {
                val novel = it.data
                if (novel?.isNotEmpty() == true) {
                    book = novel.first()
                    updateDiscountState()
                }
            })
        }
    }

    /**
     * The preview body uses the reader's letter spacing, text size and the font at index 1 of
     * CanreadConfig.fontList, so it matches the reading screen.
     */
    private fun loadChapterPreview(novel: Book) {
        mViewBinding.text4.letterSpacing = ReadSettings.letterSpacing

        mViewBinding.text4.textSize = ReadSettings.textSize.toFloat()
        mViewBinding.text4.typeface = CanreadConfig.fontList[1]
        mViewBinding.text5.typeface = CanreadConfig.fontList[1]
        lifecycleScope.launch {
            // A fresh 16-character key is made for each request and sent RSA-encrypted. The
            // returned chapter content is then decrypted with that same key, so the key must stay
            // in scope until the response arrives.
            val key = CryptUtils.randomString(16)
            RetrofitManager.request(BookApi::class.java,
                { it.getChapterContent(novel.mId, 0L, CryptUtils.rsaEncrypt(key)) },
                {
                    it.data?.let { chapter ->
                        mViewBinding.text5.text = chapter.title
                        val temp = CryptUtils.decryptAes(chapter.content, key)
                        // The chapter title is passed to the cleaner along with the text, so the
                        // body shown under text5 is cleaned with that title in mind.
                        val content = ChapterContentCleaner.cleanContent(temp, chapter.title)
                        mViewBinding.text4.text = content
                        // 详情页面章节预览拉取成功上报
                        (Trackers.sendTrackData(DetailPreviewShowEvent(novel.mId.toString())))
                    }
                },
                {
                    Logger.log("从网络获取章节内容failed:" + "${novel.mId}" + " - 0，" + "${it.code}, ${it.msg}")
                },
                onError = {
                    Logger.log("error:" + "${novel.mId}" + " - 0，" + "$it")
                })
        }

        // Tapping text13 opens the reader for the previewed novel.
        mViewBinding.text13.setOnClickListener {
            onReadMoreClick(novel, it)
        }
    }

    /**
     * The adapter, layout manager and decoration are set up only once, so repeated calls from
     * onResume do not stack decorations. The horizontal list is reversed, so item 0 sits at the
     * right end.
     */
    private fun fetchRankData() {
        if (rankAdapter == null) {
            rankAdapter = FansRankAdapter {
                // A tap on a fan item takes the same path as a tap on the rank container.
                onViewClick(mViewBinding.rankArrayLayout.rankContainer, R.id.l4)
            }
            mViewBinding.rankArrayLayout.rankList.adapter = rankAdapter

            mViewBinding.rankArrayLayout.rankList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            mViewBinding.rankArrayLayout.rankList.addItemDecoration(ItemSpacingDecoration(24))
        }

        RetrofitManager.request(GiftApi::class.java,
            {
                // With no book, id 0 is requested.
                it.getFansRank(book?.mId ?: 0L)
            },
            { resp ->
                mViewBinding.rankArrayLayout.rankContainer.visibility = View.GONE
                // Both containers are hidden first, so that exactly one is shown again below,
                // whatever the previous response showed.
                mViewBinding.rankNoneLayout.emptyContainer.visibility = View.GONE

                resp.data?.let { it ->
                    mViewBinding.rankArrayLayout.rankText2.text = String.format(getString(R.string.m3), it.rank)
                }

                if (resp.data != null && resp.data!!.fansRank != null) {
                    if (resp.data!!.fansRank!!.isEmpty()) {
                        mViewBinding.rankNoneLayout.emptyContainer.visibility = View.VISIBLE
                    } else {
                        mViewBinding.rankArrayLayout.rankContainer.visibility = View.VISIBLE

                        // At most three fans are shown: a list of 5 gives subList(0, 3), and a
                        // list of 2 gives subList(0, 2). toList copies the sub-list view before it
                        // is handed to the adapter.
                        rankAdapter?.setRanks(resp.data!!.fansRank!!.subList(0, min(3, resp.data!!.fansRank!!.size)).toList())
                    }
                } else {
                    // A missing data object or a null fan list is treated the same as an empty
                    // list.
                    mViewBinding.rankNoneLayout.emptyContainer.visibility = View.VISIBLE
                }
            },
            {
                Logger.e(AopUtils.getTag(this@BookDetailFragment), "fetchRankData fail, ${it.code}, ${it.msg}")
                // A failed response hides groupTwo, which is the recommendation group set up in
                // initView.
                mViewBinding.groupTwo.visibility = View.GONE
            },
            onError = {
                Logger.e(AopUtils.getTag(this@BookDetailFragment), "fetchRankData error, $it" )
            },
            scope = lifecycleScope)
    }

    /**
     * Asks for recommendations related to the current book id and shows only the first row
     * returned, with the current book filtered out.
     */
    private fun fetchRecommendData() {
        val ad = CrosswiseBookDetailRecommendAdapter(activity, startBookId = book?.mId?.toString())
        mViewBinding.recyclerView.adapter = ad
        mViewBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration())

        RetrofitManager.request(BookApi::class.java,
            {
                it.getRecommend(
                    5,
                    category = book?.mId ?: 0L
                )
            },
            onSuccess = {
                val list = it.data?.twoRows
                if (list != null && list.isNotEmpty()) {
                    val first = list.first()
                    val list = first.list?.filter { it.mId != book?.mId }
                    mViewBinding.titleLayout.textView94.text = first.mallTitle
                    if (list != null && list.isNotEmpty()) {
                        var itemHeight = 180.dp

                        val layoutManager: LinearLayoutManager
                        // More than four books switch the list to a two-row horizontal grid of
                        // double height. Example: 6 books use a 2-row grid at 360dp, while 4 books
                        // use a single row at 180dp.
                        if (list.size > 4) {
                            layoutManager =
                                GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
                            itemHeight *= 2
                        } else {
                            layoutManager = LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        }
                        mViewBinding.recyclerView.layoutParams.height = itemHeight
                        mViewBinding.recyclerView.layoutManager = layoutManager
                        // The section id is set on the adapter before the books, so the adapter
                        // can attach it to what it shows.
                        ad.sectionName = first.mallId.toString()
                        ad.setBooks2(list)
                        list.let {
                            // One show event is sent for the whole filtered list as soon as it is
                            // bound. Separate per-item exposure events come from
                            // RvTrackersExpUtils below.
                            val shows = it.map {
                                DetailRecShowInfo(it.mId.toString(), it.mId.toString())
                            }
                            (Trackers.sendTrackData(DetailRecShowEvent(first.mallId.toString(), shows)))
                        }
                        mViewBinding.titleLayout.linearLayout.setOnClickListener {
                            // Navigation goes through the activity instance held by
                            // EntranceActivity. If that instance is gone, the tap does nothing.
                            EntranceActivity.instance?.get()?.let { activity ->
                                BooksActivity.start(
                                    activity,
                                    mallId = first.mallId,
                                    title = first.mallTitle,
                                    tabId = "bookDetail",
                                    tabName = "bookDetail",
                                    page = "detail",
                                    mallIdTracks = first.mallId.toString(),
                                    lastNovelId = book?.mId ?: 0
                                )
                            }

                        }

                        val dataList = list.map { MallRecShowInfo(it.mId.toString(), it.mId.toString()).toString() }
                        val startTime = System.currentTimeMillis().toString()

                        val rvExposureUtils =
                            RvTrackersExpUtils(mViewBinding.recyclerView, lifecycle) { position: Int ->
                                if (list.isNotEmpty() && position < list.size) {
                                    val item = list[position]
                                    Trackers.sendTrackData(
                                        RecNovelShowEvent(
                                            mall_id = first.mallId.toString(),
                                            page = "detail",
                                            tab_id = "bookDetail",
                                            tab_name = "bookDetail",
                                            novel_id = item.mId.toString(),
                                            content_id = item.mId.toString(),
                                            track_id = item.traceId,

                                        )
                                    )
                                }
                            }
                    } else {
                        // Hides the whole section when every recommended book was the current one,
                        // or when no row came back.
                        mViewBinding.groupTwo.visibility = View.GONE
                    }
                } else {
                    mViewBinding.groupTwo.visibility = View.GONE
                }
            },
            onFail = {
                Logger.e(AopUtils.getTag(this@BookDetailFragment), "fetchRecommendData fail, ${it.code}, ${it.msg}")
                mViewBinding.groupTwo.visibility = View.GONE
            },
            onError = {
                Logger.e(AopUtils.getTag(this@BookDetailFragment), "fetchRecommendData error, $it" )
            },
            scope = lifecycleScope)
    }

    /**
     * Opens the reader through EntranceActivity's instance with source "<pagePos>_detail" and 1L.
     * The click is tracked only when that instance exists.
     */
    private fun onReadMoreClick(novel: Book, view: View) {
        EntranceActivity.instance?.get()?.let {
            ReaderActivity.start(
                it, novel,
                "${pagePos}_detail",
                1L,
                tabId = tabId,
                mallId = mallId,
                tabName = tabName
            )
            (Trackers.sendTrackData(ReadMoreClickEvent(novel.mId.toString())))
        }
    }

    /**
     * Clearing book makes any late callback see null: the report link and chapter menu then do
     * nothing, and rank requests fall back to id 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        book = null
    }

    /**
     * Needs both a context and a book. A non-positive countdown hides the discount bar.
     */
    private fun updateDiscountState() {
        context?.let {
            val novel = book ?: return
            mViewBinding.discountLayout.apply {
                val remain = novel.discountInfo?.effectCountdown ?: 0L
                if (remain > 0) {
                    this.contentLayout.visibility = View.VISIBLE
                    val disStr = String.format(getString(R.string.fa), novel.discountInfo?.discount)
                    val span = SpannableString(disStr)
                    // Colours the text from just after the first ':' or '：' through the last '%'.
                    // Example: "Discount: 30% off" gives beginIdx 9 and endIdx 13, so " 30%" is
                    // coloured. With no colon, the span starts at 0.
                    val beginIdx = disStr.indexOfFirst{ it == ':' || it == '：' } + 1
                    val endIdx = disStr.lastIndexOf("%") + 1
                    val colorSpan = DiscountSpan()
                    span.setSpan(colorSpan, beginIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.titleView.text = span
                    // When the countdown calls back, the book detail is refetched. That runs
                    // updateDiscountState again, which restarts the countdown with the new
                    // remaining time or hides the bar when it is zero.
                    this.timeView.setCallbacks {
                        refreshBookDetail()
                    }
                    this.timeView.startCountdown(remain)
                } else {
                    this.contentLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun refreshBookDetail() {
        fetchBookDetail()
    }

    override fun createViewBinding(inflater: LayoutInflater): FragmentBookDetailBinding {
        return FragmentBookDetailBinding.inflate(inflater)
    }

    /**
     * Every branch reads book when the click happens, so it acts on the latest detail and skips or
     * falls back when book is null.
     */
    override fun onViewClick(v: View, id: Int) {
        when (id) {
            // Opens the top-fans screen for the current book, with id 0 when there is none. The
            // rank adapter's item taps also arrive here with R.id.l4.
            R.id.l4, R.id.l5 -> {
                context?.let {
                    TopFansActivity.launch(it, book?.mId ?: 0)
                }
            }
            R.id.mr -> {
                context?.let {
                        ContentCopyrightDialog(it).show()

                    (Trackers.sendTrackData(AMainPageShowEvent("copyright claim")))
                }
            }
            R.id.a1j, R.id.a3u -> {
                val novel = book
                // The chapter menu is shown only when the host is a BookInfoActivity. In any other
                // host the click is ignored and not tracked.
                if (novel != null && activity is BookInfoActivity) {
                    (activity as BookInfoActivity).showChapterMenu(novel)
                    (Trackers.sendTrackData(ChapterListClickEvent(book?.mId.toString(), "detail")))
                }
            }
            R.id.a0y, R.id.a16 -> {
                activity?.let {
                    // Leaves the let block without navigating or tracking when book is null.
                    val author = book ?: return@let
                    RouterHandler.openAuthorDetail(it, author.authorId)
                    Trackers.sendTrackData(
                        AuthorNameClickEvent(
                            author.authorInfo?.penName ?: "",
                            author.authorId.toString(),
                            it.javaClass.simpleName
                        )
                    )
                }
            }
            // Passing the flag back flips the description between its short and full forms.
            R.id.a31, R.id.a2i, R.id.a30 -> toggleDescription(descriptionCollapsed)
        }
    }
}
