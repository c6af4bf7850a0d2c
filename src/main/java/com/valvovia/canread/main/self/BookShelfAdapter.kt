/*
 * Feeds a RecyclerView that shows a reading shelf: an optional header row (a free-reading card or
 * a banner carousel), then some recommended novels, then the user's own books ending in an add
 * tile. Three lists hold the data, and every row is resolved through getItemAt and getShelfItemAt,
 * which both read visibleNovelCount, so getItemCount has to run before positions are resolved.
 * Callers fill the lists with loadTemplates, addNovels and removeNovels and must trigger the
 * refresh themselves. setEditMode hides the header and recommendations, drops the add tile and
 * turns book taps into selection toggles. Binding and clicks also send tracking events.
 */
package com.valvovia.canread.main.self

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.Locale
import com.valvovia.canread.databinding.ExemptionBookShelfBinding
import com.valvovia.canread.databinding.HeaderBookShelfBinding
import com.valvovia.canread.databinding.ItemBookShelfBinding
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.main.mall.BannerImageAdapter
import com.valvovia.canread.main.self.BookShelfAdapter.ShelfWrapItem.Companion.AddEmptyBook
import com.valvovia.canread.main.self.BookShelfAdapter.ShelfWrapItem.Companion.BannerBook
import com.valvovia.canread.main.self.BookShelfAdapter.ShelfWrapItem.Companion.ExemptionBook
import com.valvovia.canread.main.self.BookShelfAdapter.ShelfWrapItem.Companion.LibraryBook
import com.valvovia.canread.net.LibraryClickEvent
import com.valvovia.canread.net.LibraryRecClickEvent
import com.valvovia.canread.net.LibraryRecExposeEvent
import com.valvovia.canread.net.LibraryRecExposeInfo
import com.valvovia.canread.net.MicroBannerRecClickEvent
import com.valvovia.canread.net.MicroBannerRecShowEvent
import com.valvovia.canread.net.MicroBannerRecShowInfo
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.net.service.ReadingCardModel
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.web.WebDialogCustomActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.LibsItem
import com.valvovia.tracker.Trackers
import com.valvovia.util.ClickUtils
import com.welbefen.util.ext.dp
import util.findActivity
import com.zhpan.bannerview.BannerViewPager

/**
 * addShelf runs when the add tile is tapped, selectChange after a selection toggle or when edit
 * mode ends, exemptionClick receives the card's freeHour, and lifecycle is handed to the banner
 * view when it is built.
 */
class BookShelfAdapter(
    val addShelf: () -> Unit,
    val selectChange: () -> Unit,
    val exemptionClick: (Int) -> Unit,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<ViewHolder>(), BannerViewPager.OnPageClickListener {

    /**
     * Only the first template is displayed or clicked; loadTemplates appends here without clearing
     * first.
     */
    private val banners = arrayListOf<MallTemplate<BannerModel>>()
    /**
     * Recommended novels from the first recommendation template; only visibleNovelCount of them
     * are shown, ahead of the shelf rows, and none in edit mode.
     */
    private val recItems = arrayListOf<ShelfWrapItem>()
    /**
     * The user's books, followed outside edit mode by one AddEmptyBook tile that addNovels and
     * setEditMode keep at the end.
     */
    private val shelfItems = arrayListOf<ShelfWrapItem>()

    /**
     * Set by the first banner holder and reused by every later one, so the carousel is configured
     * a single time.
     */
    private var headerBinding: HeaderBookShelfBinding? = null
    private var editMode = false
    /**
     * When set, the free-reading card takes the header row ahead of any banners.
     */
    private var cardModel: ReadingCardModel? = null
    /**
     * Millisecond time string fixed when the adapter is constructed.
     */
    val timestamp = System.currentTimeMillis().toString()

    /**
     * Outside edit mode the count is shelf rows plus shown recommendations plus one header row.
     * For example 6 shelf items, 3 recommendations and a banner give 6 + 1 + 1 = 8; 5 shelf items
     * and 3 recommendations with no header give 5 + 2 = 7; 3 shelf items show all 3
     * recommendations.
     */
    override fun getItemCount(): Int {
        return when {
            // Edit mode lists only shelf items, with no header or recommendations.
            editMode -> shelfItems.size
            else -> {
                //有推荐 推荐占一行
                visibleNovelCount = when {
                    // The fuller the shelf, the fewer recommendations: more than 5 shelf items
                    // leave one, exactly 5 leave two when at least two exist, otherwise all are
                    // shown.
                    shelfItems.size > 5 && recItems.size > 0 -> {
                        1
                    }
                    shelfItems.size == 5 && recItems.size > 1 -> 2
                    else -> recItems.size
                }
                shelfItems.size + visibleNovelCount + if (hasBanners()) 1 else 0
            }
        }
    }

    /**
     * Recomputed only inside getItemCount and reset by clear; getItemViewType, getItemAt and
     * getShelfItemAt use whatever value the last count left.
     */
    private var visibleNovelCount = 0

    override fun getItemViewType(position: Int): Int {
        // In edit mode every row is a book, row 0 included, because the header is not counted.
        if (editMode) return LibraryBook
        // Row 0 is the header when there is one; otherwise it takes the type of the item it shows,
        // and type 1 is also returned when there is nothing to show at all.
        if (position == 0) {
            //免费卡
            return when {
                //免费卡优先载入
                cardModel != null -> ExemptionBook
                //banner位置
                banners.isNotEmpty() -> BannerBook
                //没有书架数据
                shelfItems.size + visibleNovelCount <= 0 -> AddEmptyBook
                else -> getItemAt(position)?.itemType ?: LibraryBook
            }
        }
        return getShelfItemAt(position)?.itemType ?: AddEmptyBook
    }

    /**
     * In edit mode the row is the shelf index. Otherwise row 0 yields, in order, a card item built
     * on the spot, null for a banner row (the header holder reads banners itself), the first
     * recommendation, or the first shelf item; later rows go through getShelfItemAt.
     */
    private fun getItemAt(position: Int): ShelfWrapItem? {
        return if (editMode) {
            shelfItems[position]
        } else {
            if (position == 0) {
                cardModel?.let {
                    return ShelfWrapItem(
                        ExemptionBook,
                        money = it.money,
                        freeHour = it.freeHour
                    )
                }
                if (banners.isNotEmpty()) return null
                if (visibleNovelCount > 0) return recItems[0]
                return shelfItems[0]
            }
            getShelfItemAt(position)
        }
    }

    /**
     * Counts the free-reading card as a header too, so it reserves the same single row as a
     * banner.
     */
    fun hasBanners(): Boolean = cardModel != null || banners.isNotEmpty()

    /**
     * Ignores cardModel, so a card alone still reports empty.
     */
    fun isEmpty(): Boolean = recItems.isEmpty() && shelfItems.isEmpty() && banners.isEmpty()

    /**
     * Maps a non-edit row: one row is skipped for a header, the next visibleNovelCount rows are
     * recommendations, the rest are shelf items. With a header and one shown recommendation, row 1
     * gives recItems[0] and row 3 gives shelfItems[1]. Row 0 and below give null.
     */
    fun getShelfItemAt(p: Int): ShelfWrapItem? {
        var position = p
        if (position <= 0) return null
        if (cardModel != null || banners.isNotEmpty()) position--
        return if (position in 0 until visibleNovelCount) {
            recItems[position]
        } else {
            position -= visibleNovelCount
            //减去推荐数量 可能越界
            if (position >= shelfItems.size) position = shelfItems.size - 1
            shelfItems[position]
        }
    }

    /**
     * Only the first template of each list is read. Recommendations replace recItems, banners are
     * appended, and no notify call is made here.
     */
    fun loadTemplates(
        banners: List<MallTemplate<BannerModel>>?,
        recNovels: List<MallTemplate<Book>>?
    ) {
        // Inside this block it is the banners parameter, not the field.
        banners.let {
            if (!recNovels.isNullOrEmpty()) {
                recItems.clear()
                // Captured before anything is added, so the add tile is appended only when the
                // shelf was still empty.
                val isFirstNovels = shelfItems.isEmpty()
                // Each recommended book uses its id as both novel_id and content_id and gets a
                // LibsItem built from id, title, cover and the current login user id.
                val libsItems = recNovels[0].list?.map { book ->
                    ShelfWrapItem(
                        itemType = LibraryBook,
                        mall_id = recNovels[0].mallId,
                        novel_id = book.mId,
                        content_id = book.mId,
                        trace_id = book.traceId ?: "",
                        childItem =
                        LibsItem.createDefault(
                            book.mId,
                            book.title,
                            book.coverUrl, LoginController.loginUserId
                        )
                    )
                }
                libsItems?.let { recItems.addAll(it) }
                // Left out in edit mode, matching setEditMode, which removes the tile there.
                if (!editMode && isFirstNovels) shelfItems.add(
                    ShelfWrapItem(
                        itemType = AddEmptyBook
                    )
                )
                // Null when the template has no list; the exposure event below is sent for the
                // mall either way, as soon as recommendations load.
                val books: ArrayList<LibraryRecExposeInfo>? =
                    recNovels[0].list?.let { bookList ->
                        arrayListOf<LibraryRecExposeInfo>().also {
                            it.addAll(
                                bookList.map {
                                    LibraryRecExposeInfo(
                                        it.mId.toString(),
                                        it.mId.toString(),
                                        it.traceId
                                    )
                                })
                        }
                    }
                Trackers.sendTrackData(
                    LibraryRecExposeEvent(
                        recNovels[0].mallId.toString(), books
                    )
                )
            }
            if (!it.isNullOrEmpty()) {
                this.banners.addAll(it)
            }
        }
    }

    /**
     * Empties every source and resets visibleNovelCount, so the count is zero until new data
     * arrives; headerBinding is kept.
     */
    fun clear() {
        banners.clear()
        cardModel = null
        shelfItems.clear()
        visibleNovelCount = 0
        recItems.clear()
    }

    /**
     * Removes in place, through the iterator, each shelf entry whose book id equals that of any
     * given novel; recItems is not touched.
     */
    fun removeNovels(novels: Collection<LibsItem>) {
        shelfItems.iterator().apply {
            while (hasNext()) {
                val next = next()
                novels.forEach {
                    if (next.childItem?.bookId == it.bookId) {
                        remove()
                    }
                }
            }
        }
    }

    /**
     * Entries without a book, such as the add tile, are skipped, and recommendations are not
     * included.
     */
    fun getAllNovels(): ArrayList<LibsItem> {
        val libsItems: ArrayList<LibsItem> = arrayListOf()
        shelfItems.map {
            it.childItem?.let {
                libsItems.add(it)
            }
        }
        return libsItems
    }

    /**
     * Selection lives on each LibsItem; BookViewHolder.onClick toggles it and setEditMode clears
     * it when edit mode ends.
     */
    fun getSelectedNovels(): ArrayList<LibsItem> {
        val libsItems: ArrayList<LibsItem> = arrayListOf()
        shelfItems.forEach {
            it.childItem?.let { item ->
                if (item.isSelect) libsItems.add(item)
            }
        }
        return libsItems
    }

    /**
     * Keeps the add tile last: a trailing tile is removed, the books appended, and outside edit
     * mode a new tile added. Passing null only re-seats the tile.
     */
    fun addNovels(novels: Collection<LibsItem>?) {
        if (shelfItems.isNotEmpty() && shelfItems.last().itemType == AddEmptyBook) shelfItems.removeLast()
        novels?.forEach { item ->
            shelfItems.add(ShelfWrapItem(LibraryBook).also { it.childItem = item })
        }
        if (!editMode) shelfItems.add(ShelfWrapItem(itemType = AddEmptyBook))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Add tiles, banner headers and cards get their own holders; type 0 and any other value
        // fall to BookViewHolder.
        return when (viewType) {
            AddEmptyBook -> AddViewHolder(
                layoutInflater.inflate(
                    R.layout.ej, parent, false
                )
            )
            // Reuses the cached header binding when present, so the carousel setup below runs
            // once.
            BannerBook ->
                HeaderViewHolder(
                    headerBinding ?: HeaderBookShelfBinding.inflate(layoutInflater).also { binding ->
                        binding.bannerLayout.setLifecycleRegistry(lifecycle)
                            .setAdapter(BannerImageAdapter())
                            .setAutoPlay(true)
                            .setCanLoop(true)
                            .setScrollDuration(300)
                            .setOnPageClickListener(this@BookShelfAdapter)
                            .setIndicatorGravity(1)
                            .setRoundCorner(8.dp)
                            .setIndicatorMargin(0.dp, 0.dp, 16.dp, 4.dp)
                            .create()
                        headerBinding = binding
                    }
                )
            ExemptionBook ->
                ExemptionViewHolder(
                    ExemptionBookShelfBinding.inflate(layoutInflater, parent, false)
                )
            else -> BookViewHolder(ItemBookShelfBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The banner resumes when its header row is attached and pauses when that row is detached.
        if (holder is HeaderViewHolder) headerBinding?.bannerLayout?.onResume()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is HeaderViewHolder) headerBinding?.bannerLayout?.onPause()
    }

    /**
     * RecyclerView binds through the payload overload below, which this adapter overrides, so this
     * version has nothing to do.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    /**
     * Dispatches on the holder class, not the view type; only book rows use payloads.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is AddViewHolder) {
            holder.bind()
        } else if (holder is ExemptionViewHolder) {
            holder.bind(position)
        } else if (holder is HeaderViewHolder) {
            holder.bindBanners()
        } else if (holder is BookViewHolder) {
            holder.bind(position, payloads)
        }
    }

    /**
     * One row's data: book rows carry childItem and tracking ids, the card row carries money and
     * freeHour, the add tile uses only itemType.
     */
    data class ShelfWrapItem(
        var itemType: Int,
        var mall_id: Int = 0,
        var novel_id: Long = 0,
        var content_id: Long = 0,
        var trace_id: String = "",
        var money: Int = 0,
        var freeHour: Int = 0,
        var childItem: LibsItem? = null
    ) {
        /**
         * View type values; onCreateViewHolder treats LibraryBook and any unknown value alike.
         */
        companion object {
            const val BannerBook = 2
            const val ExemptionBook = 3
            const val LibraryBook = 0
            const val AddEmptyBook = 1
        }
    }

    /**
     * Sent on every book bind, partial rebinds included. A missing childItem makes novel_id the
     * string "null".
     */
    private fun trackNovelShow(shelfItem: ShelfWrapItem) {
        val shelfItemData = shelfItem
        Trackers.sendTrackData(
            RecNovelShowEvent(
                shelfItemData.mall_id.toString(),
                "library",
                novel_id = shelfItemData.childItem?.bookId.toString(),
                content_id = shelfItemData.content_id.toString()
            )
        )
    }

    /**
     * Entering edit mode drops the last shelf item, expected to be the add tile; leaving it clears
     * every selection, appends a fresh tile and calls selectChange. The whole list is redrawn
     * because row count and types change together.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(isEditEnable: Boolean) {
        editMode = isEditEnable
        if (!editMode) {
            shelfItems.forEach { it.childItem?.isSelect = false }
            shelfItems.add(ShelfWrapItem(AddEmptyBook))
            selectChange.invoke()
        } else {
            if (shelfItems.size > 0) shelfItems.remove(shelfItems.last())
        }
        notifyDataSetChanged()
    }

    inner class AddViewHolder(itemView: View) : ViewHolder(itemView) {
        private fun onAddClick(view: View) {
            addShelf.invoke()
        }

        fun bind() {
            // The listener is reset on every bind and calls addShelf.
            itemView.setOnClickListener {
                onAddClick(it)
            }
        }
    }

    /**
     * Routes the tapped banner of the first template. The template's mallId is copied onto each
     * model first so openBanner and the click event carry it; getOrNull ignores a position outside
     * the list. Nothing happens without the entrance activity.
     */
    override fun onPageClick(clickedView: View, position: Int) {
        val instance = EntranceActivity.instance
        instance?.get()?.let { activity ->
            if (banners.isEmpty()) return
            banners[0].list?.forEach {
                it.mallId = banners[0].mallId
            }
            banners[0].list?.getOrNull(position)?.let { bannerModel ->
                RouterHandler.instance.openBanner(bannerModel, activity, "little banner")
                Trackers.sendTrackData(
                    MicroBannerRecClickEvent(
                        bannerModel.mallId.toString(),
                        5,
                        bannerModel.novelId.toString(),
                        bannerModel.id.toString()
                    )
                )
            }
        }
    }

    inner class HeaderViewHolder(
        val binding: HeaderBookShelfBinding,
    ) : ViewHolder(binding.root) {
        /**
         * Pushes the first template's banners into the carousel and reports all of them as shown;
         * this repeats on each bind of the header row.
         */
        fun bindBanners() {
            if (banners.isEmpty()) return
            banners[0].list?.let {
                binding.bannerLayout.refreshData(it)
                val mallId = banners[0].mallId.toString()
                val events = it.map { banner ->
                    MicroBannerRecShowInfo(
                        banner.novelId.toString(),
                        banner.id.toString()
                    )
                }
                val events2 = arrayListOf<MicroBannerRecShowInfo>().apply {
                    addAll(events)
                }
                val recShowEvent = MicroBannerRecShowEvent(
                    mallId,
                    5,
                    events2
                )
                Trackers.sendTrackData(recShowEvent)
            }
        }
    }

    inner class ExemptionViewHolder(val binding: ExemptionBookShelfBinding) :
        ViewHolder(
            binding.root
        ) {

        private fun onExemptionItemClick(data: ShelfWrapItem, view: View) {
            exemptionClick.invoke(data.freeHour)
        }

        private fun onExemptionWebClick(view: View) {
            EntranceActivity.instance?.get()?.let {
                WebDialogCustomActivity.launch(it)
            }
        }

        /**
         * The card data comes from getItemAt, which builds it only for row 0. Tapping the image
         * passes freeHour to exemptionClick; tapping the price opens the web dialog.
         */
        fun bind(position: Int) {
            val data = getItemAt(position) ?: return
            binding.firstText.text =
                "Read All Books for Free within " + data.freeHour + " Hours"
            // money is in cents: 500 shows as "$5.00".
            binding.secondText.text = "$" + String.format(Locale.US, "%.2f", data.money / 100.0)
            binding.secondImage.setOnClickListener {
                onExemptionItemClick(data, it)
            }
            binding.secondText.setOnClickListener {
                onExemptionWebClick(it)
            }
        }
    }

    inner class BookViewHolder(val binding: ItemBookShelfBinding) :
        ViewHolder(
            binding.root
        ), View.OnClickListener {

        /**
         * Item from the latest bind, read by onClick since one listener serves the holder across
         * binds.
         */
        var shelfItem: ShelfWrapItem? = null

        /**
         * A full bind (empty payloads) loads cover, title and progress and attaches the listener;
         * every bind then redoes badge, tag and checkbox. Progress is scaled by 100 and truncated,
         * so 0.456 becomes 45.
         */
        fun bind(position: Int, payloads: MutableList<Any>) {
            val shelfItemData = getItemAt(position) ?: return
            trackNovelShow(shelfItemData)
            shelfItem = shelfItemData
            val data = shelfItemData.childItem ?: return
            val context = binding.root.context
            if (payloads.isEmpty()) {
                //全量更新界面
                binding.drawView.setImageURI(data.coverUrl)
                binding.authorView.text = data.title
                binding.progressBar.progress = (data.readProgress * 100).toInt()
                binding.progressLayout.setOnClickListener(this)
            }
            // Reset first because holders are recycled and the recommend branch hides the progress
            // bar and disables the tag.
            binding.progressBar.isVisible = true
            binding.tagView.enable = true
            binding.tagView.setDiscountInfo(null)
            // An unread update wins over the recommend badge; only plain books show discount info.
            when {
                //有更新
                data.hasUnRead == 1 -> {
                    binding.titleView.isVisible = true
                    binding.titleView.setBackgroundResource(R.drawable.fn)
                    binding.titleView.text = context.getString(R.string.o8)
                }
                //推荐
                data.recommend -> {
                    binding.tagView.enable = false
                    binding.titleView.isVisible = true
                    binding.titleView.setBackgroundResource(R.drawable.hj)
                    binding.titleView.text = context.getString(R.string.n_)
                    binding.progressBar.visibility = View.GONE
                }
                else -> {
                    binding.titleView.isVisible = false
                    binding.tagView.setDiscountInfo(data.discountInfo)
                }
            }
            //隐藏打勾
            binding.coverView.visibility = if (editMode && !data.recommend) View.VISIBLE else View.GONE
            // Selected and unselected books get different checkbox images.
            if (data.isSelect) {
                binding.coverView.setBackgroundResource(R.mipmap.da)
            } else {
                binding.coverView.setBackgroundResource(R.mipmap.db)
            }
        }


        /**
         * In edit mode a non-recommended book toggles its selection, redraws the list and calls
         * selectChange. Otherwise, when ClickUtils allows the click, a recommended book opens
         * BookInfoActivity with its mall and content ids and sends a recommendation click event,
         * while a shelf book opens through RouterHandler only if an activity is found from the
         * view context.
         */
        override fun onClick(v: View) {
            val shelfItemData = shelfItem ?: return
            val item = shelfItemData.childItem ?: return
            if (editMode && item.recommend.not()) {
                item.isSelect = !item.isSelect
                notifyDataSetChanged()
                selectChange.invoke()
            } else if (ClickUtils.isClickAllowed()) {
                if (item.recommend) {
                    BookInfoActivity.startWithNovelId(
                        v.context,
                        item.bookId,
                        shelfItemData.mall_id.toString(),
                        "library",
                        contentId = shelfItemData.content_id.toString()
                    )
                    Trackers.sendTrackData(
                        LibraryRecClickEvent(
                            shelfItemData.mall_id.toString(),
                            shelfItemData.content_id.toString(),
                            shelfItemData.novel_id.toString(),
                            shelfItemData.trace_id
                        )
                    )
                } else {
                    findActivity(v.context)?.let {
                        RouterHandler.instance.openBookDetail(
                            it, item.bookId, "library"
                        )
                        Trackers.sendTrackData(LibraryClickEvent(item.bookId))
                    }
                }
            }
        }
    }
}
