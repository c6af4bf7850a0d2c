/*
 * Shows the signed-in user's book shelf as a three-column grid. The grid is filled from the
 * server's collection list, or from a local database copy when the network gives nothing, and
 * recommendation banners and books are added after. refreshNovels loads page one and the
 * recommendation, clears the adapter, refills it and then redraws the header for edit mode.
 * onLoadMore continues from the shared `page` counter, which fetchCollectList advances on every
 * non-null list. setEditMode switches editing on or off. Removing books goes through a confirm
 * dialog, a server call, a database delete and a full reload, while flows keep the inbox icon and
 * limit-free banner current.
 */
package com.valvovia.canread.main.self

import android.annotation.SuppressLint
import android.app.Dialog
import android.database.sqlite.SQLiteConstraintException
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.valvovia.canread.databinding.DialogShelfMoreLayoutBinding
import com.valvovia.canread.databinding.FragmentShelfBinding
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.main.BaseMainFragment
import com.valvovia.canread.net.AppLibraryShowEvent
import com.valvovia.canread.net.IconClickEvent
import com.valvovia.canread.net.RemovBookEvent
import com.valvovia.canread.net.RemoveNovelIdInfo
import com.valvovia.canread.net.TaskEntranceClickEvent
import com.valvovia.canread.net.TaskEntranceShowEvent
import com.valvovia.canread.net.service.CollectModel
import com.valvovia.canread.net.service.CollectOpParam
import com.valvovia.canread.net.service.RecommendModel
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.views.BubbleDialog
import com.valvovia.canread.web.WebActivity
import com.valvovia.canread.widget.BookTagView
import com.valvovia.canread.widget.ExemptionQuestionDialog
import com.valvovia.common.AppConfig
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.appDatabase
import com.valvovia.readbook.data.entities.LibsItem
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage
import com.valvovia.widget.dialog.DialogTwoButton
import com.welbefen.network.RetrofitManager
import com.welbefen.svgaplayer.SvgaLoaderFactory
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.util.RequestUtils
import com.welbefen.util.ext.splitCountdown
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger as LogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import v1.BookAddedEvent
import v1.EditModeEvent
import v1.PullRefreshEvent
import v1.ShelfReloadEvent
import ext.TAG
import api.BookApi

class ShelfFragment : BaseMainFragment<FragmentShelfBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * True only between this fragment showing the bubble and hiding it, so dismissMoreDialog does
     * nothing when the bubble is already hidden.
     */
    private var moreDialogShowing = false
    /**
     * Set on the first show so onDestroy only reads moreDialog once it exists; reading the lazy
     * property earlier would build a dialog just to dismiss it.
     */
    private var moreDialogCreated = false
    /**
     * Next server page for onLoadMore, starting at 1. refreshNovels sets it to 2 after a network
     * page, or to the cached row's page plus one.
     */
    private var page = 1L
    /**
     * Built on the first remove tap and reused on later taps.
     */
    private var removeDialog: Dialog? = null
    /**
     * Readable from outside but written only through setEditMode, which keeps the adapter, span
     * sizes and header in step with it.
     */
    var editMode = false
        private set

    /**
     * Created on first access from the main thread, with no locking because of mode NONE. It
     * evaluates to null when the fragment has no context at that moment.
     */
    private val moreDialog by lazy(mode = LazyThreadSafetyMode.NONE){
        context?.let { context ->
            BubbleDialog(context).apply {
                val contentView = DialogShelfMoreLayoutBinding.inflate(this.layoutInflater)
                setContent(contentView.root)
                attachToAnchor(mViewBinding.rightImage)
                resetBubble()
                setCancelable(true)
                setBubbleColor(
                    ContextCompat.getColor(
                        context,
                        R.color.shelf_more_bubble
                    )
                )
                // The edit row starts visible only if the shelf has novels when the bubble is
                // built; later changes come from updateEditModeUi through editIconView and
                // editTextView.
                val isVisible =  adapter.getAllNovels().isNotEmpty()
                contentView.imageFirst.visibility = if (isVisible) View.VISIBLE else View.GONE
                contentView.textFirst.visibility = if (isVisible) View.VISIBLE else View.GONE
                editIconView = contentView.imageFirst
                editTextView = contentView.textFirst
                // All four rows use the fragment as click listener, so taps arrive in onViewClick
                // and are told apart by view id.
                contentView.imageFirst.setOnClickListener(this@ShelfFragment)
                contentView.textFirst.setOnClickListener(this@ShelfFragment)
                contentView.imageSecond.setOnClickListener(this@ShelfFragment)
                contentView.textSecond.setOnClickListener(this@ShelfFragment)
            }
        }
    }


    /**
     * Stay null until moreDialog is built, which is why updateEditModeUi reaches them with safe
     * calls.
     */
    var editIconView: ImageView?= null
    var editTextView: TextView?= null

    /**
     * Adapter callbacks, in order: open the discover tab, refresh the remove button after the
     * selection changes, and show an ExemptionQuestionDialog for the passed value. The third one
     * does nothing when EntranceActivity.instance holds no activity.
     */
    val adapter = BookShelfAdapter(
        { entranceActivity?.selectDiscoverTab() },
        {updateRemoveButton()},
        {
            val dialog = ExemptionQuestionDialog(EntranceActivity.instance?.get() ?: return@BookShelfAdapter, it)
            dialog.show()
            },
        this@ShelfFragment.lifecycle
    )

    var cachedUid: Long? = null
    /**
     * Returns the cached uid, or reads LoginStorage once and stores the result for later calls.
     */
    private fun loadCachedUid(): Long = cachedUid ?: LoginStorage.getUid().also { cachedUid = it }!!

    /**
     * Lets the first onResume skip the show tracking, so events are sent only from the second
     * resume on.
     */
    private var shownOnce = false
    override fun createViewBinding(inflater: LayoutInflater): FragmentShelfBinding {
        return FragmentShelfBinding.inflate(inflater)
    }

    /**
     * Latest value from the version point flow; updateDividerVisibility reads it.
     */
    private var inboxCount = 0
    /**
     * Starts two separate collectors on the same flow: one stores the count and updates the
     * divider, the other swaps the inbox icon. For example, a value of 3 gives the unread icon and
     * shows the divider unless editing. If the activity or its flow is null, the coroutine just
     * ends.
     */
    private fun observeInbox() {
        lifecycleScope.launch {
            entranceActivity?.getVersionPointFlow()?.collect {
                inboxCount = it
                updateDividerVisibility()
            }?: return@launch
        }
        lifecycleScope.launch {
            entranceActivity?.getVersionPointFlow()?.collect {
                mViewBinding.leftImage.setImageResource(
                    if (it > 0) R.mipmap.ic_inbox_unread else R.mipmap.ic_inbox
                )
            }?: return@launch
        }
    }

    /**
     * The divider needs both a positive count and edit mode off; a count of 2 while editing still
     * gives GONE.
     */
    private fun updateDividerVisibility() {
        mViewBinding.dividerView.visibility = if (inboxCount > 0 && !editMode) View.VISIBLE else View.GONE
    }

    /**
     * A uid of 0 is logged and ignored. Any other uid resets paging and reloads without the
     * loading overlay. cachedUid is filled only when it is still empty, so a later different uid
     * does not replace it.
     */
    override fun loadUser(uid: Long) {
        if (uid != 0L) {
            page = 1L
            if (cachedUid == null) {
                cachedUid = uid
            }
            refreshNovels(false)
        } else {
            LogUtil.e(TAG, "Uid is invalid")
        }
    }

    /**
     * Adding a book reloads the shelf on the main thread with the cached uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookAddedEvent) {
        loadUser(loadCachedUid())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShelfReloadEvent) {
        loadUser(loadCachedUid())
    }


    override fun onPause() {
        super.onPause()
        // Hides the bubble so it does not stay over the screen after leaving.
        dismissMoreDialog()
    }

    override fun onDestroy() {
        if (moreDialogCreated) {
            moreDialog?.dismiss()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val imageView = mViewBinding.svgaImage
        // Requeues the reward animation from the bundled asset on every resume.
        SvgaLoaderFactory.getLoader(imageView.context).enqueue(
            SvgaRequest.Builder(imageView.context)
                .data(RequestUtils.toUri("svga/reward_inter.svga"))
                .target(imageView)
                .build()
        )
        if (shownOnce) {
            Trackers.sendTrackData(TaskEntranceShowEvent("library"))
            Trackers.sendTrackData(
                AppLibraryShowEvent()
            )
        }
        shownOnce = true
    }


    private fun observeLimitFree(){
        lifecycleScope.launch {
            // combine emits whenever either flow emits, each time pairing the latest ad-hidden
            // flag with the latest expiry.
            AppConfig.adHiddenFlow.combine(AppConfig.expiredTimeFlow){ isAdHidden, expiredTime -> Pair(isAdHidden, expiredTime) }.apply {
                collect {
                    val isAdHidden = it.first
                    val expiredTime = it.second
                    // With ads not hidden and no time left, the banner is hidden and book tags
                    // drop the limit-free mark.
                    if(!isAdHidden && expiredTime <= 0){
                        mViewBinding.limitFreeBinding.root.visibility = View.GONE
                        BookTagView.setLimitFreeAll(false)
                        return@collect
                    }
                    with(mViewBinding.limitFreeBinding){
                        root.visibility = View.VISIBLE
                        root.setOnClickListener(this@ShelfFragment)
                        // Ads hidden with no countdown left: a static clickable message, with one
                        // part highlighted.
                        if(expiredTime <= 0){
                            val textStr = getString(R.string.read_all_book_for_free)
                            val blueText = getString(R.string.read_free)
                            line.visibility = View.GONE
                            switcher.visibility = View.VISIBLE
                            // If the highlighted word begins at index 5 and has length 4, the span
                            // covers characters 5 to 9. When the word is missing (-1), plain text
                            // is used.
                            val index = textStr.indexOf(blueText)
                            if(index == -1){
                                textView4.text = textStr
                            }else{
                                val sb = SpannableStringBuilder()
                                sb.append(textStr)
                                // The colour span is applied only while the activity is present;
                                // the text is set either way.
                                entranceActivity?.let { context ->
                                    sb.setSpan(ForegroundColorSpan(context.getColor(R.color.limit_free_highlight)), index, index + blueText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                                }
                                textView4.text = sb
                            }
                            BookTagView.setLimitFreeAll(false)
                        }else{
                            // During a countdown the banner is not clickable, and the code reads
                            // three parts of splitCountdown's result into the three fields.
                            root.setOnClickListener(null)
                            line.visibility = View.VISIBLE
                            switcher.visibility = View.GONE
                            textView4.text = getString(R.string.limit_free_countdown)
                            val countdownTime = splitCountdown(expiredTime)
                            textView1.text = countdownTime[0]
                            textView2.text = countdownTime[1]
                            textView3.text = countdownTime[2]
                            BookTagView.setLimitFreeAll(true)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        with(mViewBinding) {
            refreshLayout.setOnRefreshLoadMoreListener(this@ShelfFragment)
            recyclerView.apply {
                // Three columns per row; setSpanSize may later widen position 0 to all three.
                layoutManager = GridLayoutManager(this@ShelfFragment.context, 3)
                adapter = this@ShelfFragment.adapter
            }
            titleText.setOnClickListener(this@ShelfFragment)
            svgaImage.setOnClickListener(this@ShelfFragment)
            netErrorLayout.setOnRefreshClickListener(this@ShelfFragment)
            rightImage.setOnClickListener(this@ShelfFragment)
            leftImage.setOnClickListener(this@ShelfFragment)
            emptyLayout.setOnRefreshClickListener {
                entranceActivity?.selectDiscoverTab()
            }
            emptyLayout.setText(getString(R.string.shelf_empty_tip))
            emptyLayout.setTextColor(R.color.shelf_empty_text)
            emptyLayout.setBtnText(getString(R.string.go_to_discover))
        }
        // The remove button belongs to the activity, but its clicks are still handled in
        // onViewClick here.
        entranceActivity?.getRemoveView()?.setOnClickListener(this)
        observeInbox()
        observeLimitFree()
    }

    private fun updateEditModeUi() {
        with(mViewBinding) {
            // Edit mode swaps the header: it shows the title and hides the animation and both
            // corner icons.
            titleText.visibility = if (editMode) View.VISIBLE else View.GONE
            svgaImage.visibility = if (!editMode) View.VISIBLE else View.GONE
            rightImage.visibility = if (!editMode) View.VISIBLE else View.GONE
            leftImage.visibility = if (!editMode) View.VISIBLE else View.GONE
            // dividerView 由 updateDividerVisibility 单独管理
        }
        updateDividerVisibility()
        // The remove button appears only while editing with at least one novel; the edit row in
        // the bubble follows the data alone.
        val hasData = adapter.getAllNovels().isNotEmpty()
        entranceActivity?.getRemoveView()?.visibility = if (editMode && hasData) View.VISIBLE else View.GONE
        editTextView?.visibility = if (hasData) View.VISIBLE else View.GONE
        editIconView?.visibility = if (hasData) View.VISIBLE else View.GONE
        setMainVisible(!editMode)
        // An empty adapter shows the empty view. Otherwise the list is shown and any empty or
        // error layout left from earlier is hidden.
        if (adapter.isEmpty()) showEmptyView() else {
            mViewBinding.emptyLayout.visibility = View.GONE
            mViewBinding.netErrorLayout.visibility = View.GONE
            mViewBinding.refreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Asks for the recommendation with argument 3 and suspends until it arrives. Failure and error
     * are logged and both give null.
     */
    private suspend fun fetchRecommend(): RecommendModel? = RetrofitManager.requestAsync(
        api = BookApi::class.java,
        call = { api -> api.getRecommend(3) },
        onSuccess = { it.data },
        onFail = {
            LogUtil.e(
                TAG,
                "getShelfRecommend fail, ${it.code}, ${it.msg}"
            )
            null
        },
        onError = {
            LogUtil.e(
                TAG,
                "getShelfRecommend error, $it"
            )
            null
        },
        scope = lifecycleScope
    ).await()

    /**
     * On a non-null list, this advances the fragment's page field; the parameter `page` shadows
     * it, hence the qualified name. Each item is stamped with the user id, the requested page and
     * hasMore. The list is then deduplicated by bookId: for [A(1), B(2), C(1)] it yields [C, B],
     * because the key keeps its first position but takes the last value.
     */
    private suspend fun fetchCollectList(page: Long): CollectModel? = RetrofitManager.requestAsync(
        api = BookApi::class.java,
        call = { api -> api.getCollect(page) },
        onSuccess = { model ->
            model.data?.list?.let { list ->
                this@ShelfFragment.page++
                list.forEach { item ->
                    item.userId = LoginController.loginUserId
                    item.page = page
                    item.hasMore = model.data!!.hasMore
                }
                val distinctList = list.associateBy { it.bookId }.values.toList()
                // The database write runs in its own IO coroutine, so the result comes back
                // without waiting for it. Page 1 replaces the user's cached rows, and later pages
                // are appended.
                lifecycleScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        if(page == 1L){
                            appDatabase().shelfDao().replaceNovels(LoginController.loginUserId, distinctList)
                        }else{
                            appDatabase().shelfDao().insertAll(distinctList)
                        }
                    }.onFailure {
                        // On a constraint failure the user's whole cache is deleted rather than
                        // left partly written.
                        if(it is SQLiteConstraintException){
                            appDatabase().shelfDao().deleteByUser(LoginController.loginUserId)
                        }
                    }
                }
            }
            return@requestAsync model.data
        },
        onFail = {
            LogUtil.e(
                TAG,
                "getCollectList fail, ${it.code}, ${it.msg}"
            )
            null
        },
        onError = {
            LogUtil.e(
                TAG,
                "getCollectList error, $it"
            )
            null
        },
        scope = lifecycleScope
    ).await()

    /**
     * Reads one cached page for the current login on the IO dispatcher and returns it to the
     * caller's context.
     */
    private suspend fun loadDbShelfItems(page: Long): List<LibsItem> {
        return withContext(lifecycleScope.coroutineContext + Dispatchers.IO) {
            appDatabase().shelfDao().getShelfPage(LoginController.loginUserId, page)
        }
    }

    /**
     * Waits for the collection and then the recommendation in turn. The adapter is cleared only
     * after both return, so the old items stay visible while the network calls run.
     */
    fun refreshNovels(showLoad: Boolean) {
        lifecycleScope.launch {
            if (showLoad) {
                showLoad2()
            }
            val collect = fetchCollectList(1)
            val recommend = fetchRecommend()
            var loadedFromNetwork = false
            adapter.clear()
            collect?.list?.let { list ->
                if (list.isNotEmpty()) {
                    adapter.addNovels(list)
                    page = 2L
                    mViewBinding.refreshLayout.setEnableLoadMore(collect.hasMore == 1)
                    loadedFromNetwork = true
                }
            }
            // Falls back to the cache only when the network gave no non-empty list. For example, a
            // cached first row with page 1 and hasMore 1 sets page to 2 and enables load more.
            if (!loadedFromNetwork) {
                val dbList = loadDbShelfItems(1)
                if (dbList.isNotEmpty()) {
                    adapter.addNovels(dbList)
                    page = dbList[0].page + 1
                    mViewBinding.refreshLayout.setEnableLoadMore(dbList[0].hasMore == 1)
                }
            }
            recommend?.let {
                // Any template -6 image makes the first cell full width, which happens only if the
                // adapter has banners.
                recommend.image.filter { item -> item.template == -6 }.let { array ->
                    if (array.isNotEmpty()) {
                        setSpanSize(false)
                    }
                }
                // Only template 2 books are passed on, together with the template -6 images.
                recommend.book.filter { item -> item.template == 2 }.let { books ->
                    adapter.loadTemplates(
                        recommend.image.filter { item -> item.template == -6 },
                        books
                    )
                }
            }
            adapter.notifyDataSetChanged()
            mViewBinding.refreshLayout.finishRefresh()
            hideLoading()
            // Runs last so the empty view and edit controls reflect the newly loaded data.
            updateEditModeUi()
            if (showLoad) {
                closeLoad2()
            }
        }
    }


    /**
     * With b true every cell takes one column. With b false and banners present, position 0 takes
     * all 3 columns and the rest take 1 each.
     */
    fun setSpanSize(b: Boolean) {
        val layoutManager = mViewBinding.recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.hasBanners() && !b && position == 0) 3 else 1
                }
            }
        }
    }

    /**
     * Span sizes are reset first so a banner is not full width while editing. Pull-to-refresh is
     * turned off during editing, and the posted event carries the opposite of isEdit.
     */
    fun setEditMode(isEdit: Boolean) {
        setSpanSize(isEdit)
        adapter.setEditMode(isEdit)
        editMode = isEdit
        updateEditModeUi()
        mViewBinding.refreshLayout.setEnableRefresh(!isEdit)
        EventBus.getDefault().post(
            EditModeEvent(!isEdit)
        )
    }

    /**
     * Also resets the button text to a fixed literal and the click to the discover tab, matching
     * what initViews set up.
     */
    fun showEmptyView() {
        mViewBinding.apply {
            emptyLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            netErrorLayout.visibility = View.GONE
            emptyLayout.setBtnText("Go to Discover")
            emptyLayout.setOnRefreshClickListener {
                entranceActivity?.selectDiscoverTab()
            }
        }
    }


    /**
     * Requests the current page, which fetchCollectList advances on success. Data is appended and
     * load more follows hasMore; a null result only stops the footer spinner.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        lifecycleScope.launch {
            fetchCollectList(page)?.let { data ->
                mViewBinding.refreshLayout.finishLoadMore()
                adapter.addNovels(data.list)
                adapter.notifyDataSetChanged()
                mViewBinding.refreshLayout.setEnableLoadMore(data.hasMore == 1)
            } ?: mViewBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page is reset first so the reload starts at the top. The event is posted right away,
        // before the launched reload ends.
        page = 1
        refreshNovels(false)
        EventBus.getDefault().post(PullRefreshEvent())
    }


    override fun onLoginFailed(errorCode: Int?, errorMsg: String?, platform: String?) {
        super.onLoginFailed(errorCode, errorMsg, platform)
        // A login failure shows only the network error layout.
        mViewBinding.netErrorLayout.visibility = View.VISIBLE
        mViewBinding.emptyLayout.visibility = View.GONE
        mViewBinding.refreshLayout.visibility = View.GONE
    }

    override fun onViewClick(view: View, id: Int) {
        when (id) {
            R.id.yo-> {
                // Switches the activity to tab index 2 and records the click.
                entranceActivity?.selectTab(2)
                Trackers.sendTrackData(TaskEntranceClickEvent("library"))
            }

            R.id.a1e -> setEditMode(false)

            // Does nothing when EntranceActivity.instance has no activity. On confirm, removal
            // starts before the dialog closes.
            R.id.a4f -> {
                val entranceActivity = EntranceActivity.instance?.get() ?: return
                if (removeDialog == null) {
                    val title: String = entranceActivity.getString(R.string.sure_to_remove_book)
                    removeDialog =
                        object : DialogTwoButton(entranceActivity, title) {
                            override fun onCancelClick() {
                                dismiss()
                            }

                            override fun onConfirmClick() {
                                removeSelected()
                                dismiss()
                            }
                        }
                }
                removeDialog?.show()
            }

            R.id.o_ -> {
                // The first read builds the lazy bubble; a tap while it is showing hides it, and
                // any other tap shows it.
                val dialog = moreDialog
                if (dialog?.isShowing == true) {
                    dismissMoreDialog()
                } else {
                    moreDialog?.show()
                    moreDialogShowing = true
                    moreDialogCreated = true
                }
            }

            R.id.btn_refresh -> {
                // Shows the loading overlay, then calls refreshData.
                showLoad2()
                refreshData()
            }


            R.id.a4y, R.id.o8 -> {
                // Both ids enter edit mode, close the bubble and record the click.
                setEditMode(true)
                dismissMoreDialog()
                Trackers.sendTrackData(IconClickEvent("edit_library", "library"))
            }

            R.id.a4z, R.id.o9 -> {
                // Opens the reading record only while the fragment has an activity; the tracking
                // call sits inside that check.
                activity?.let {
                    RouterHandler.openReadRecord(it)
                    Trackers.sendTrackData(IconClickEvent("viewed", "library"))
                }
            }
            R.id.nl ->{
                activity?.let { RouterHandler.openInbox(it) }
                Trackers.sendTrackData(IconClickEvent("inbox", "library"))
            }

            R.id.r5 ->{
                activity?.let { WebActivity.goLimitFree(it, "app_main") }
            }
        }
    }

    /**
     * The selection is kept in `selected` before the request, so later removal and deletion use
     * the same books.
     */
    private fun removeSelected() {
        showLoad2()
        val selected = adapter.getSelectedNovels()

        // 生成数字ID列表
        val numericIdList = selected.map { it.bookId.toString() }

        // 生成NovelIdInfo列表
        val novelIdInfoList = numericIdList.map {
            RemoveNovelIdInfo(it)
        }

        // 生成完整ID更新参数
        val idParams = numericIdList.joinToString(",")

        Trackers.sendTrackData(
            RemovBookEvent(novelIdInfoList)
        )

        // 调用API
        RetrofitManager.request(
            api = BookApi::class.java,
            call = { api -> api.collectOp(CollectOpParam(idParams, 0)) },
            onSuccess = {
                adapter.removeNovels(selected)
                lifecycleScope.launch(Dispatchers.IO) {
                    // The adapter drops the books at once, and the cache delete runs on IO.
                    // Leaving edit mode and the full reload then run in a new lifecycleScope
                    // coroutine, on the main dispatcher. On failure or error only the overlay is
                    // closed, and the selection stays.
                    appDatabase().shelfDao().deleteBook(LoginController.loginUserId, selected)
                    lifecycleScope.launch {
                        setEditMode(false)
                        refreshNovels(true)
                        closeLoad2()
                    }
                }

            },
            onFail = {
                LogUtil.e(
                    TAG,
                    "removeCollect fail, ${it.code}, ${it.msg}"
                )
                closeLoad2()
            },
            onError = {
                LogUtil.e(
                    TAG,
                    "removeCollect error, $it"
                )
                closeLoad2()
            }
        )
    }

    /**
     * Shows the selection count in full-width brackets; 3 selected gives the label text plus
     * "（3）".
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun updateRemoveButton() {
        val selected = adapter.getSelectedNovels()
        entranceActivity?.getRemoveView()?.let {
            removeButton ->
            if (selected.isEmpty()) {
                // With nothing selected the button cannot be clicked and gets the disabled
                // background.
                removeButton.isClickable = false
                removeButton.text = resources.getString(R.string.shelf_remove) + "（0）"
                context?.let { c ->
                    removeButton.setTextColor(ContextCompat.getColor(c, R.color.shelf_remove_text))
                    removeButton.background = ContextCompat.getDrawable(c, R.drawable.bg_shelf_remove_disabled)
                }
            } else {
                removeButton.isClickable = true
                removeButton.text = resources.getString(R.string.shelf_remove) + "（" + selected.size + "）"
                context?.let { c ->
                    removeButton.setTextColor(ContextCompat.getColor(c, R.color.shelf_remove_text))
                    removeButton.background = ContextCompat.getDrawable(c, R.drawable.bg_shelf_remove_enabled)
                }
            }
        }
    }

    /**
     * Uses hide rather than dismiss so the same dialog can be shown again; onDestroy dismisses it
     * for good.
     */
    private fun dismissMoreDialog() {
        if (moreDialogShowing) {
            moreDialog?.hide()
            moreDialogShowing = false
        }
    }
}
