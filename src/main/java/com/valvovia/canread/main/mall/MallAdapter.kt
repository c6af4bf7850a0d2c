/*
 * Feeds a RecyclerView for a mall page. Template rows come first, then, when books exist, one
 * title row and one row per book. loadRecommend rebuilds all of this from a RecommendModel:
 * addTemplates tags each template group with a view type, the templates are ordered by dataIndex,
 * and the first verticals entry supplies the books; appendBooks adds later pages of books at the
 * end. getItemViewType maps positions to types, onCreateViewHolder picks a holder and layout for
 * each type, and onBindViewHolder fills the holder and for many rows sends a MallPageRecEvent
 * through Trackers. Banner holders are kept in a list so pauseBanners and resumeBanners can stop
 * and restart their loops.
 */
package com.valvovia.canread.main.mall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemLayoutMultiCardBinding
import com.valvovia.canread.databinding.ItemRankingBinding
import com.valvovia.canread.main.mall.viewholder.BannerViewHolder
import com.valvovia.canread.main.mall.viewholder.CountDownCardViewHolder
import com.valvovia.canread.main.mall.viewholder.CrosswiseViewHolder
import com.valvovia.canread.main.mall.viewholder.GroupViewHolder
import com.valvovia.canread.main.mall.viewholder.IconsViewManager
import com.valvovia.canread.main.mall.viewholder.MallItemViewHolder
import com.valvovia.canread.main.mall.viewholder.MultiCardViewHolder
import com.valvovia.canread.main.mall.viewholder.NovelViewHolder
import com.valvovia.canread.main.mall.viewholder.OneWithThreeViewHolder
import com.valvovia.canread.main.mall.viewholder.RankingViewHolder
import com.valvovia.canread.main.mall.viewholder.SingleCardViewHolder
import com.valvovia.canread.main.mall.viewholder.TagsViewHolder
import com.valvovia.canread.main.mall.viewholder.ThreeRowsViewHolder
import com.valvovia.canread.main.mall.viewholder.TitleViewHolder
import com.valvovia.canread.main.mall.viewholder.TwoRowsViewHolder
import com.valvovia.canread.main.mall.viewholder.VerticalNewViewHolder
import com.valvovia.canread.net.MallPageRecEvent
import com.valvovia.canread.net.MallRecShowInfo
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.net.service.IconItem
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.net.service.RecommendModel
import com.valvovia.canread.net.service.TagListData
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import logging.Logger

/**
 * lifecycleRegistry is handed to several holders at creation or bind time; onBookStateChanged,
 * when not null, is invoked from the callback given to CountDownCardViewHolder.startCountDownTime.
 */
class MallAdapter(
    val lifecycleRegistry: LifecycleRegistry,
    private val onBookStateChanged: (() -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copied into each holder when it is created and read for every tracking event, so holders
     * created before this changes keep the value they were given.
     */
    var pageName: String? = null
    /**
     * Set only by loadRecommend, to true when the first verticals entry has hasMore == 1; the
     * adapter itself does not read it.
     */
    var hasMore: Boolean = false
    /**
     * Taken from the first verticals entry; it is stamped on every book at bind time, passed to
     * each NovelViewHolder when created and sent by reportBookRecShow.
     */
    var mallId: Int = 0
    /**
     * Time of the last loadRecommend call, handed to multi-card holders as they bind.
     */
    private var lastUpdateTime = 0L
    /**
     * Stays -1 until a caller sets it; it goes into every holder and tracking event together with
     * pageName.
     */
    var pageId = -1

    /**
     * Rebinds every row whose template has type TYPE_TAGS and a positive size; template indexes
     * equal adapter positions because templates come first.
     */
    fun notifyTagsChanged() {
        templates.forEachIndexed { index, mallTemplate ->
            if (mallTemplate.type == TYPE_TAGS && mallTemplate.size > 0) {
                notifyItemChanged(index)
            }
        }
    }

    companion object {
        /**
         * Only a banner at position 0 keeps this type; getItemViewType rewrites banners at any
         * other position to the horizontal banner type.
         */
        const val TYPE_BANNER = 1

        //文章封面样式
        const val TYPE_DYNAMIC = -2

        //男生,女生
        const val TYPE_TAG = 0

        //推荐
        const val TYPE_RECOMMEND = 2

        //分类导航
        const val TYPE_GROUP = 4

        //标签
        const val TYPE_TAGS = -5

        //书名竖向列表
        const val TYPE_VERTICAL_LIST = 3

        const val TYPE_TWO_ROWS = 9

        //章节标题
        const val TYPE_CHAPTERS = -6

        //章节卡片-横滑
        private const val TYPE_CHAPTERS_HORIZONTAL = -4

        //双排三列
        const val TYPE_ONE_WITH_THREE = 11

        //书架（三排：排行，书库，管家）
        const val TYPE_BOOK_SHELF = -1
        const val TYPE_SINGLE_CARD = -8
        const val TYPE_MULTI_CARD = -7

        //排行榜
        const val TYPE_RANKING = 12
        /**
         * Shares GroupViewHolder and its layout with TYPE_GROUP; the holder receives the view type
         * to tell them apart.
         */
        const val TYPE_Group_BANNER = 13

        //书籍，书列
        const val TYPE_NOVEL = 5

        //倒数的卡片
        const val TYPE_COUNTDOWN_CARD = 14
        const val TYPE_ICONS = -9
        const val TYPE_CROSSWISE = -10
    }

    /**
     * Index i is adapter position i; each entry's type is set by addTemplates and may later be
     * rewritten by getItemViewType.
     */
    var templates: MutableList<MallTemplate<out Any>> = mutableListOf()
        private set
    /**
     * Shown after the templates and the single title row, so book k sits at position
     * templates.size + 1 + k.
     */
    var books = mutableListOf<Book>()
        private set

    //Mall page title like "书库"
    private var title: String = ""
    /**
     * Last page accepted by appendBooks; it starts at 1 and loadRecommend resets it to 1, so a
     * later append that says page 1 is ignored.
     */
    private var page = 1
    /**
     * Every BannerViewHolder this adapter creates is kept here so the loop controls can reach it,
     * attached or not.
     */
    private val viewHolders: ArrayList<BannerViewHolder> = arrayListOf()
    /**
     * Reports every loaded book, using the adapter-wide mallId and the book's mId for both id
     * fields; it runs each time the title row binds.
     */
    private fun reportBookRecShow() {
        val recItemData = books.map {
            MallRecShowInfo(it.mId.toString(), it.mId.toString())
        }
        Trackers.sendTrackData(
            MallPageRecEvent(
                pageId,
                pageName,
                mallId.toString(),
                recItemData
            )
        )
    }

    /**
     * Adds a page of books and inserts only the new rows, so the existing rows are not rebound.
     */
    fun appendBooks(data: List<Book>, page: Int) {
        if (data.isEmpty()) {
            return
        }
        // A repeated page number is treated as a duplicate and dropped, which keeps the same page
        // from being added twice.
        if (page == this.page) {
            return
        }
        this.page = page
        if (data.isNotEmpty()) {
            // With 5 templates and no books, itemCount is 5; appending 10 books inserts 11 rows
            // from position 5, the title row plus 10 books; a second page of 10 then inserts 10
            // rows from position 16.
            val startIndex = itemCount
            val titleAdded = books.isEmpty()
            books.addAll(data)
            notifyItemRangeInserted(startIndex, data.size + if (titleAdded) 1 else 0)
        }
    }

    /**
     * Templates whose size is 0 or less, and a null list, add nothing; kept templates have their
     * type overwritten with the given type and are appended in list order.
     */
    fun addTemplates(list: List<MallTemplate<out Any>>?, type: Int) {
        list?.forEach { template ->
            if (template.size > 0) {
                template.type = type
                templates.add(template)
            }
        }
    }

    /**
     * Only attached banners are stopped; setting the current item again with smoothScroll false
     * settles any running scroll animation before the loop stops.
     */
    fun pauseBanners() {
        viewHolders.forEach {
            if (it.getBannerLayout().isAttachedToWindow) {
                it.getBannerLayout().setCurrentItem(it.getBannerLayout().currentItem, false)
                it.getBannerLayout().stopLoop()
            }
        }
    }

    /**
     * Restarts every kept banner, including detached ones.
     */
    fun resumeBanners() {
        viewHolders.forEach {
            it.getBannerLayout().startLoop()
        }
    }

    /**
     * Rebuilds the whole list, so a full notifyDataSetChanged is used instead of ranged
     * notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadRecommend(data: RecommendModel) {
        // Recorded first, so every multi-card bound after this reload receives the same timestamp.
        lastUpdateTime = System.currentTimeMillis()
        this.templates.clear()
        this.books.clear()
        this.page = 1
        val banners: List<MallTemplate<BannerModel>> = data.banners

        addTemplates(banners, TYPE_BANNER)
        addTemplates(data.crosswise, TYPE_RECOMMEND)
        addTemplates(data.classifies, TYPE_GROUP)
        addTemplates(data.twoRows, TYPE_TWO_ROWS)
        addTemplates(data.verticalsNew, TYPE_VERTICAL_LIST)
        addTemplates(data.oneWithThree, TYPE_ONE_WITH_THREE)
        addTemplates(data.ranking, TYPE_RANKING)
        addTemplates(data.bookBanner, TYPE_Group_BANNER)
        addTemplates(data.countDownCard, TYPE_COUNTDOWN_CARD)
        // The sort is stable, so templates with equal dataIndex keep the group order of the
        // addTemplates calls above; for example banners stay ahead of crosswise rows.
        if (templates.size > 1) {
            templates.sortWith(compareBy { it.dataIndex })
        }

        // Only the first verticals entry is used, and only when its list is non-empty; otherwise
        // books stay empty and hasMore, mallId and title keep their earlier values.
        val firstVerticals = data.verticals.firstOrNull()
        if (firstVerticals != null) {
            val list = firstVerticals.list
            if (!list.isNullOrEmpty()) {
                this.hasMore = firstVerticals.hasMore == 1
                this.mallId = firstVerticals.mallId
                title = firstVerticals.mallTitle
                books.addAll(list)
            }
        }
        // Covers both template changes and the book rows, including the title row appearing or
        // disappearing.
        notifyDataSetChanged()
    }

    /**
     * The title row is counted only when books exist: 4 templates and 0 books give 4 rows, while 4
     * templates and 20 books give 25.
     */
    override fun getItemCount(): Int {
        return if (books.isEmpty()) {
            0
        } else {
            books.size + 1
        } + templates.size
    }

    /**
     * The type change below is written into the template itself, so it persists for later calls
     * and for bind checks.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < templates.size) {
            if (templates[position].type == TYPE_BANNER && position != 0) {
                // Banners after the first position use the horizontal layout
                templates[position].type = TYPE_CHAPTERS_HORIZONTAL
            }
        }
        // Positions past the templates map to the title row at templates.size and to book rows
        // after it, which matches the layout counted by getItemCount.
        return if (position < templates.size) {
            templates[position].type
        } else if (position == templates.size) {
            TYPE_TAG
        } else {
            TYPE_NOVEL
        }
    }

    /**
     * Each type inflates its own layout; several types share a holder class and receive the
     * viewType to tell them apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val r: RecyclerView.ViewHolder
        r = when (viewType) {
            // The three banner variants share BannerViewHolder and differ only in layout and the
            // viewType passed in.
            TYPE_BANNER, TYPE_CHAPTERS, TYPE_CHAPTERS_HORIZONTAL -> {
                val itemView = if (viewType == TYPE_CHAPTERS) {
                    inflater.inflate(R.layout.mall_item_banner_title, parent, false)
                } else if (viewType == TYPE_CHAPTERS_HORIZONTAL) {
                    inflater.inflate(R.layout.mall_item_banner_horizontal, parent, false)
                } else {
                    inflater.inflate(R.layout.mall_item_banner, parent, false)
                }
                BannerViewHolder(
                    itemView,
                    lifecycleRegistry,
                    viewType,
                    pageId,
                    pageName
                )
                    .also {
                        // The holder is registered here so pauseBanners and resumeBanners can
                        // reach it later.
                        if (!viewHolders.contains(it)) {
                            viewHolders.add(it)
                        }
                    }
            }
            TYPE_TAGS -> {
                val itemView =
                    inflater.inflate(R.layout.mall_item_tags, parent, false)
                TagsViewHolder(
                    itemView,
                    lifecycleRegistry,
                    pageName,
                    pageId
                )
            }
            TYPE_TWO_ROWS -> {
                val itemView =
                    inflater.inflate(R.layout.mall_item_two_rows, parent, false)
                TwoRowsViewHolder(itemView, pageName, pageId)
            }
            TYPE_TAG -> {
                TitleViewHolder(
                    inflater.inflate(
                        R.layout.mall_item_tag,
                        parent,
                        false
                    )
                )
            }
            TYPE_RECOMMEND -> {
                val itemView =
                    inflater.inflate(R.layout.mall_item_crosswise, parent, false)
                CrosswiseViewHolder(itemView, pageId, pageName)
            }
            // Same layout and holder as TYPE_RECOMMEND, with the extra true flag passed to the
            // holder.
            TYPE_CROSSWISE -> {
                val itemView =
                    inflater.inflate(R.layout.mall_item_crosswise, parent, false)
                CrosswiseViewHolder(itemView, pageId, pageName, true)
            }

            TYPE_DYNAMIC -> {
                ThreeRowsViewHolder(
                    inflater.inflate(
                        R.layout.mall_item_dynamic,
                        parent,
                        false
                    ), pageId, pageName
                )
            }
            TYPE_ONE_WITH_THREE -> {
                OneWithThreeViewHolder(
                    inflater.inflate(
                        R.layout.mall_item_one_with_three,
                        parent,
                        false
                    ), pageId, pageName
                )
            }
            TYPE_GROUP, TYPE_Group_BANNER -> {
                GroupViewHolder(
                    inflater.inflate(
                        R.layout.mall_item_group,
                        parent,
                        false
                    ), pageId, pageName, viewType
                )
            }

            // This branch returns directly instead of going through r, and so do the icon and
            // single-card branches; the result is the same.
            TYPE_VERTICAL_LIST -> {
                val itemView =
                    inflater.inflate(R.layout.mall_item_vertical_new, parent, false)
                return VerticalNewViewHolder(itemView, pageName, pageId)
            }
            TYPE_ICONS -> {
                val itemView =
                    inflater.inflate(R.layout.mall_item_icons, parent, false)
                return IconsViewManager(itemView, pageId, pageName, lifecycleRegistry)
            }
            TYPE_SINGLE_CARD -> {
                val itemView =
                    inflater.inflate(R.layout.item_layout_single_card, parent, false)
                return SingleCardViewHolder(itemView, pageName, pageId)
            }
            TYPE_MULTI_CARD -> {
                ItemLayoutMultiCardBinding.inflate(inflater, parent, false).run {
                    MultiCardViewHolder(this)
                }
            }
            TYPE_RANKING -> {
                val binding = ItemRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RankingViewHolder(parent.context, binding, pageId, pageName, false, lifecycleRegistry)
            }
            TYPE_COUNTDOWN_CARD -> {
                CountDownCardViewHolder(inflater.inflate(R.layout.mall_item_count_down_card, parent, false), pageId, pageName)
            }
            else -> {
                val itemView =
                    inflater.inflate(R.layout.mall_item_novel, parent, false)
                NovelViewHolder(
                    itemView,
                    pageId,
                    pageName,
                    mallId
                )
            }
        }
        return r
    }

    /**
     * Shared bind path for holders that show a list of books; when it binds, it also reports that
     * template's books.
     */
    fun bindBookTemplate(position: Int, itemViewHolder: MallItemViewHolder) {
        val template = templates[position] as MallTemplate<Book>
        val list = template.list
        // A null list, an empty list, or a first element that is not a Book skips both binding and
        // reporting.
        if (list?.isNullOrEmpty() == true || list?.firstOrNull() !is Book) {
            return
        }
        itemViewHolder.bindBookTemplate(template, lifecycleRegistry)
        reportBookTemplate(template)
    }

    /**
     * Templates are read by adapter position directly, which relies on templates occupying
     * positions 0 to templates.size - 1; each bind may send a tracking event again when a row
     * scrolls back into view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                // The title row reports the whole book list every time it is bound.
                reportBookRecShow()
                holder.titleView.text = this.title
            }
            is BannerViewHolder -> {
                templates[position]
                    .also {
                        // The holder is bound only when the template field matches TYPE_BANNER;
                        // the type field may already have been rewritten by getItemViewType.
                        if (it.template == TYPE_BANNER) {
                            holder.bindBanner(
                                templates[position] as MallTemplate<BannerModel>,
                                position
                            )
                            reportBannerTemplate(templates[position] as MallTemplate<BannerModel>)
                        }
                    }
            }
            is OneWithThreeViewHolder -> {
                templates[position]
                    .also {
                        if (it.template == TYPE_ONE_WITH_THREE) {
                            holder.refreshOneWithThree(it as MallTemplate<Book>)
                            bindBookTemplate(position, holder)
                        }
                    }
            }
            is ThreeRowsViewHolder -> {
                bindBookTemplate(position, holder)
            }
            is GroupViewHolder -> {
                templates[position]
                    .also {
                        if (it.template == TYPE_GROUP || it.template == TYPE_Group_BANNER) {
                            holder.bindBannerByTitle(it as MallTemplate<BannerModel>)
                            reportBannerTemplate(it as MallTemplate<BannerModel>)
                        }
                    }
            }
            is NovelViewHolder -> {
                // The current mallId is stamped on every book before each bind, so all books carry
                // the value from the latest loadRecommend.
                books.forEach { book ->
                    book.mallId = mallId
                }
                // The holder gets the whole book list, the unchanged adapter position and the
                // templates list.
                holder.refreshData(books, position, templates)
            }

            is TwoRowsViewHolder -> {
                bindBookTemplate(position, holder)
            }
            is CrosswiseViewHolder -> {
                bindBookTemplate(position, holder)
            }
            is TagsViewHolder -> {
                val tagData = templates[position]
                if (tagData.template == TYPE_TAGS) {
                    holder.bindTags(tagData as MallTemplate<TagListData>)
                }
            }
            is VerticalNewViewHolder -> {
                bindBookTemplate(position, holder)
            }
            is SingleCardViewHolder -> {
                bindBookTemplate(position, holder)
            }
            is MultiCardViewHolder -> {
                // Binds only templates whose template field is TYPE_RECOMMEND, passing "discover"
                // and the last reload time.
                val template = templates[position]
                if (template.template == TYPE_RECOMMEND) {
                    holder.bindCardData(
                        pageId,
                        pageName,
                        "discover",
                        lastUpdateTime,
                        template as MallTemplate<Book>
                    )
                    reportBookTemplate(template)
                }
            }
            is IconsViewManager -> {
                // A template that does not match TYPE_ICONS is not bound and is only logged.
                templates[position].also {
                    if (it.template == TYPE_ICONS) {
                        holder.bindIcons(it as MallTemplate<IconItem>)
                        reportIconTemplate(it)
                    } else {
                        Logger.log("mall recycler position : $position is not a KingKongData!")
                    }
                }
            }
            is RankingViewHolder -> {
                templates[position]
                    .also {
                        if (it.template == TYPE_RANKING) {
                            @Suppress("UNCHECKED_CAST")
                            holder.bindBookInfo(it as MallTemplate<Book>)
                        }
                    }
            }
            is CountDownCardViewHolder -> {
                // Missing discount and effectCountdown default to 0, so the countdown still
                // starts.
                templates[position].also {
                    bindBookTemplate(position, holder)
                    val discount = it.discount ?: 0
                    val endCountdown = it.effectCountdown ?: 0L
                    holder.startCountDownTime(
                        discount,
                        endCountdown,
                        lifecycleRegistry,
                    ) {
                        onBookStateChanged?.invoke()
                    }
                }
            }
        }
    }

    /**
     * Sends only the page fields and the template's mallId, with no item list.
     */
    fun reportIconTemplate(data: MallTemplate<IconItem>) {
        val mallId = data.mallId.toString()
        Trackers.sendTrackData(
            MallPageRecEvent(pageId, pageName, mallId)
        )
    }

    /**
     * Each banner contributes its novelId and its id; a null list is reported as an empty list.
     */
    fun reportBannerTemplate(bannerData: MallTemplate<BannerModel>) {
        val mallId = bannerData.mallId.toString()
        val recItemData = bannerData.list?.map {
            MallRecShowInfo(
                it.novelId.toString(), it.id.toString()
            )
        } ?: emptyList()
        Trackers.sendTrackData(
            MallPageRecEvent(
                pageId,
                pageName,
                mallId,
                recItemData
            )
        )
    }

    /**
     * Uses the book's mId for both id fields; a null list is reported as an empty list.
     */
    fun reportBookTemplate(novelData: MallTemplate<Book>) {
        val mallId = novelData.mallId.toString()
        val recItemData = novelData.list?.map {
            MallRecShowInfo(
                it.mId.toString(), it.mId.toString()
            )
        } ?: emptyList()
        Trackers.sendTrackData(
            MallPageRecEvent(
                pageId,
                pageName,
                mallId,
                recItemData
            )
        )
    }
}
