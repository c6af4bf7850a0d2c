/*
 * Shows a bottom-sheet dialog that loads a book's batch-unlock price tiers and the user's coin
 * balance, lets the user pick a tier, and then unlocks and downloads chapters or sends the user to
 * a charge page. refreshShow is the entry point: it stores the book, chapter and entry context in
 * fields, fetches both network results in sequence, and builds the content through updateContent
 * and addPriceItem. Selecting a tier goes through selectPrice, which sets pricesPosition and
 * enoughCoins; onClick later reads these to choose between a retry, unlockOrPay or the charge
 * page. The dialog registers with EventBus when it is built, so a ChargeSuccessEvent can refresh
 * the balance, and release must be called to unregister it.
 */
package com.valvovia.canread.views

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.valvovia.canread.databinding.DialogDownloadBinding
import com.valvovia.canread.databinding.ItemBatchUnlockBinding
import com.valvovia.canread.net.service.BatchUnlockInfo
import com.valvovia.canread.net.service.PayUnlockInfo
import com.valvovia.canread.net.service.PayUnlockParams
import com.valvovia.canread.net.service.PricesPositionInfo
import com.valvovia.canread.net.service.UserBalanceModel
import com.valvovia.canread.read.ReaderActivity
import com.valvovia.canread.web.WebDialogActivity
import com.valvovia.fanread.R
import com.valvovia.plugin.pay.ChargeSuccessEvent
import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.pipeline.ChapterDataFetcher
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.ToastHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welbefen.network.BaseModel
import com.welbefen.network.RetrofitManager
import api.BookUnlockApi
import v1.ChapterUnlockedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The loading callbacks are shown and hidden around every network or fetch step. unlockSucceed
 * receives the unlock result only when a paid batch unlock returns code 0.
 */
class DownloadDialog(
    val act: Activity,
    val scope: CoroutineScope,
    val showLoading: () -> Unit,
    val dismissLoading: () -> Unit,
    val unlockSucceed: (PayUnlockInfo?) -> Unit,
    val readBookSource: ReadBookSource? = null,
) : BottomSheetDialog(act, R.style.gu), View.OnClickListener {

    companion object {
        private const val TAG = "DownloadDialog"
    }

    /**
     * Cached from the latest refreshShow, and read again by updateContent when it builds the list.
     */
    private var batchUnlockInfo: BatchUnlockInfo? = null
    /**
     * Replaced after a ChargeSuccessEvent, so item clicks that prefer this value over their
     * captured balance see the new coin totals.
     */
    private var userBalance: UserBalanceModel? = null
    /**
     * Set only by selectPrice. When it is null, unlockOrPay does nothing.
     */
    private var pricesPosition: PricesPositionInfo? = null
    private var enoughCoins = false
    /**
     * When true, the main button retries refreshShow instead of unlocking.
     */
    private var loadFailed = false
    private var binding: DialogDownloadBinding? = null
    private var book: Book? = null
    /**
     * These fields keep the arguments of the last refreshShow so that the retry in onClick can
     * repeat the same request.
     */
    private var chapterId: Long = 0L
    private var entryPoint: Int = -1
    private var chapterTitle: String = ""
    private var chapterList: List<Chapter>? = null
    private var isWaitFree: Boolean = false

    /**
     * Registration happens for every instance, so each dialog needs a matching release call or the
     * bus keeps a reference to it.
     */
    init {
        // 注册事件
        EventBus.getDefault().register(this)
    }


    /**
     * 批量解锁
     */
    fun batchUnlock(book: Book, chapterId: Long, info: PricesPositionInfo) {
        // The paid path sends the book id, the current chapter and the tier's batchUnlockId. Only
        // code 0 counts as success; any other code just shows the server message.
        showLoading()
        RetrofitManager.request(BookUnlockApi::class.java, {
            it.batchUnlock(
                PayUnlockParams(
                    book.mId,
                    chapterId,
                    info.batchUnlockId,
                )
            )
        }, {
            if (it.code == 0) {
                unlockSucceed(it.data)
                if (isWaitFree) {
                    EventBus.getDefault().post(ChapterUnlockedEvent())
                }
                val unlockInfo = it.data
                if (unlockInfo != null) {
                    // The range is inclusive on both ends. If startChapterSort is 3 and
                    // endChapterSort is 5, the chapters with index 3, 4 and 5 are kept and their
                    // ids are joined as "id3,id4,id5". A null chapterList gives an empty string.
                    val unlockIds = chapterList?.filter {
                        it.index >= unlockInfo.startChapterSort && it.index <= unlockInfo.endChapterSort
                    }?.map {
                        it.chapterId
                    }?.joinToString(",") ?: ""
                    // The pending chapter ids and book id are saved before the download starts, in
                    // the same way as the free path.
                    CanreadConfig.setWaitUnlockChapterIds(unlockIds)
                    CanreadConfig.setWaitUnlockBookId(book.mId)
                    startBatchDownload(book.mId, book.title)
                }
            } else {
                it.msg?.let { m -> ToastHelper.showLong(m) }
            }
            dismissLoading()
        }, {
            dismissLoading()
            Logger.e(TAG, "payUnlock fail, ${it.code}, ${it.msg}")
        }, onError = {
            dismissLoading()
            Logger.e(TAG, "payUnlock error, $it")
        })
    }

    /**
     * Suspends until the request finishes. It returns the whole BaseModel on success and null on a
     * failure code or an exception, so callers must handle null.
     */
    suspend fun batchUnlockInfo(bookId: Long, chapterId: Long): BaseModel<BatchUnlockInfo>? {
        return RetrofitManager.requestAsync(BookUnlockApi::class.java, {
            it.getBatchUnlockConfig(bookId, chapterId)
        }, {
            it
        }, {
            Logger.e(TAG, "batchUnlock fail, ${it.code}, ${it.msg}")
            null
        }, onError = {
            it.printStackTrace()
            Logger.e(TAG, "batchUnlock errorHandler, ${Unit}")
            null
        }, scope = scope).await()
    }

    /**
     * Night mode uses one fixed palette. Otherwise themeModel 2 and 1 each get their own
     * background, and any other value falls back to a default.
     */
    fun applyTheme(useNight: Boolean) {
        binding?.run {
            if (useNight) {
                root.setBackgroundResource(R.drawable.mw)
                textView3.setTextColor(context.getColor(R.color.kg))
                view.setBackgroundColor(context.getColor(R.color.b5))
            } else {
                textView3.setTextColor(context.getColor(R.color.jn))
                when (CanreadConfig.themeModel) {
                    2 -> {
                        root.setBackgroundResource(R.drawable.n1)
                        view.setBackgroundColor(context.getColor(R.color.jp))
                    }

                    1 -> {
                        root.setBackgroundResource(R.drawable.n3)
                        view.setBackgroundColor(context.getColor(R.color.jp))
                    }

                    else -> {
                        root.setBackgroundResource(R.drawable.n2)
                        view.setBackgroundColor(context.getColor(R.color.gd))
                    }
                }
            }
        }
    }

    /**
     * dismiss runs only when the dialog is showing, but the unregister always runs.
     */
    fun release() {
        if (isShowing) {
            dismiss()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * The free path needs no server unlock. It downloads chapters that are already bought (isBuyed
     * == 1) or unlocked (unlock == 1) and are not cached yet.
     */
    fun findFreeAndUnlockChapters(bookId: Long, title: String) {
        showLoading()
        scope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO. A null chapter list is treated the same as an empty one.
            val chapters = ChapterDataFetcher.fetchChapterList(bookId, false)

            val unlockChapters = mutableListOf<Chapter>()
            val waitUnlockIds = mutableListOf<String>()
            chapters?.forEach {
                if (it.isBuyed == 1 || it.unlock == 1) {
                    if (!ChapterDataFetcher.isCached(it)) {
                        unlockChapters.add(it)
                        waitUnlockIds.add(it.chapterId.toString())
                    }
                }
            }

            // UI work is launched again on the scope's own context instead of the IO dispatcher.
            // It hides the loading indicator and the dialog in every case, and shows a toast only
            // when there is nothing to download.
            scope.launch {
                dismissLoading()
                dismiss()
                if (unlockChapters.isEmpty()) {
                    ToastHelper.showLong(R.string.gu)
                }
            }

            // This second check returns early on the IO coroutine, so no pending ids are stored
            // when the list is empty.
            if (unlockChapters.isEmpty()) {
                Logger.log("findFreeAndUnlockChapters no chapter")
                return@launch
            }

            // This path stores chapterIds, like the batch unlock path.
            CanreadConfig.setWaitUnlockChapterIds(waitUnlockIds.joinToString(","))
            CanreadConfig.setWaitUnlockBookId(bookId)
            // The last argument is true when the host activity is not a ReaderActivity.
            ChapterDataFetcher.batchFetchChapterContent(bookId, unlockChapters, act !is ReaderActivity)
        }

    }

    /**
     * Inflates one tier row and attaches it to parent. The row at index itemCount - 1 starts
     * selected, so the last tier is the default choice.
     */
    @SuppressLint("ResourceType")
    fun addPriceItem(
        parent: ViewGroup,
        index: Int,
        itemCount: Int,
        info: PricesPositionInfo,
        coinsData: UserBalanceModel,
        useNight: Boolean
    ) {
        val inflater = LayoutInflater.from(context)
        val view = ItemBatchUnlockBinding.inflate(inflater, parent, true)
        if (useNight) {
            view.contentLayout.setBackgroundResource(R.drawable.m9)
            view.dividerView.setBackgroundResource(R.drawable.m8)
            view.hintView.setTextColor(context.getColor(R.color.kg))
            view.priceView.setTextColor(Utils.getApp().getColorStateList(R.drawable.ma))
        } else {
            view.contentLayout.setBackgroundResource(R.drawable.m6)
            view.dividerView.setBackgroundResource(R.drawable.m7)
            view.hintView.setTextColor(context.getColor(R.color.jn))
            view.priceView.setTextColor(Utils.getApp().getColorStateList(R.drawable.m_))
        }

        // The tier name goes to hintView, and the price shown is discountPrice.
        view.hintView.text = info.name
        if (index == itemCount - 1) {
            view.root.isSelected = true
            selectPrice(info, coinsData)
        }

        view.priceView.text = "${info.discountPrice}"
        // A positive discount shows the discount label and originPrice with a strike-through.
        // Otherwise both views are hidden.
        if (info.discount > 0) {
            view.countView.text = context.getString(R.string.f_, info.discount)
            view.titleView.text = " ${info.originPrice} "
            // This assignment replaces all the paint flags with only the strike-through flag.
            view.titleView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            view.countView.visibility = View.GONE
            view.titleView.visibility = View.GONE
        }

        // Selection depends on parent holding only these rows, in list order, so that child i
        // matches tier i. updateContent keeps this true by clearing the container before it adds
        // rows.
        view.root.setOnClickListener {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                child.isSelected = i == index
            }
            // Prefers the latest balance field over the balance captured when the row was built,
            // so a charge made while the dialog is open is taken into account.
            selectPrice(info, userBalance ?: coinsData)
        }
    }

    fun canUnlock(chapterId: Long): Boolean {
        return true
    }

    /**
     * A tier with originPrice 0 takes the free download path. Any other tier goes through the paid
     * batch unlock.
     */
    fun unlockOrPay(book: Book, chapterId: Long) {
        val priceInfo = pricesPosition ?: return
        if (priceInfo.originPrice == 0L) {
            findFreeAndUnlockChapters(book.mId, book.title)
        } else {
            batchUnlock(book, chapterId, priceInfo)
        }
    }

    /**
     * Like batchUnlockInfo, it returns the whole model or null. A non-empty failure message is
     * also shown as a short toast.
     */
    private suspend fun queryCoins(): BaseModel<UserBalanceModel>? {
        return RetrofitManager.requestAsync(BookUnlockApi::class.java, {
            it.getUserBalance()
        }, {
            it
        }, {
            if (!it.msg.isNullOrEmpty()) {
                ToastHelper.showShort(it.msg!!)
            }
            Logger.e(TAG, "queryCoin fail, ${it.code}, ${it.msg}")
            null
        }, onError = {
            Logger.e(TAG, "queryCoin error, $it")
            null
        }, scope = scope).await()
    }

    /**
     * A null book returns without any feedback, and a null chapterId shows a toast. The dialog is
     * dismissed before the reload, so a retry rebuilds it from scratch.
     */
    fun refreshShow(
        book: Book?, chapterId: Long?, chapterTitle: String,
        chapterList: List<Chapter>?, from: Int, isWaitFree: Boolean = false, showDialog: Boolean = true
    ) {
        if (book == null) {
            return
        }
        if (chapterId == null) {
            ToastUtils.showLong(R.string.ou)
            return
        }
        this.entryPoint = from
        this.book = book
        this.chapterId = chapterId
        this.chapterTitle = chapterTitle
        this.isWaitFree = isWaitFree
        this.chapterList = chapterList
        dismiss()
        showLoading()
        scope.launch {
            // The two requests run one after the other. Each result may be null, and updateContent
            // shows a null result as a network error.
            val batchUnlockInfo = batchUnlockInfo(book.mId, chapterId)?.data
            val userBalance = queryCoins()?.data
            this@DownloadDialog.batchUnlockInfo = batchUnlockInfo
            this@DownloadDialog.userBalance = userBalance

            // 显示弹框
            dismissLoading()
            // With showDialog false, only the fetched data is cached and no view is built.
            if (showDialog) {
                // isShow == 0 stops the flow with a toast, and the dialog is not shown.
                if (batchUnlockInfo != null && batchUnlockInfo.isShow == 0) {
                    ToastUtils.showLong(R.string.ou)
                    return@launch
                }
                // A new binding is inflated on every refresh. The click listeners are attached
                // again, and the old binding is replaced.
                val dialogContent = DialogDownloadBinding.inflate(LayoutInflater.from(act))
                setContentView(dialogContent.root)
                dialogContent.button1.setOnClickListener(this@DownloadDialog)
                dialogContent.imageView.setOnClickListener(this@DownloadDialog)
                this@DownloadDialog.binding = dialogContent
                updateContent()
                show()
            }
        }
    }

    /**
     * Uses the night palette when the night theme is on or when the host is not a ReaderActivity.
     */
    private fun updateContent() {
        val bindingItem = binding ?: return

        val useNight = if (CanreadConfig.isNightTheme || act !is ReaderActivity) {
            true
        } else {
            false
        }

        applyTheme(useNight)
        val batchUnlockInfo = batchUnlockInfo
        val userBalance = userBalance
        // If either request failed, loadFailed is set and the network-error state is shown, so the
        // main button becomes a retry.
        if (batchUnlockInfo == null || userBalance == null) {
            // 接口错误
            loadFailed = true
            showErrorState(true, useNight)
        } else {
            // 接口成功
            loadFailed = false

            val priceArray = batchUnlockInfo.pricesPositions
            // An empty tier list is not treated as a load failure. loadFailed stays false and the
            // error state hides the main button.
            if (priceArray.isNullOrEmpty()) {
                showErrorState(false, useNight)
                return
            }
            // 显示列表
            bindingItem.apply {
                // 没有错误
                textView2.visibility = View.GONE
                textView1.visibility = View.VISIBLE
                linearLayout.visibility = View.VISIBLE
                button1.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE

                // 创建每一项价格
                linearLayout.removeAllViews()
                // Because the last row is selected during building, selectPrice runs here, and
                // pricesPosition and enoughCoins are set before the dialog is shown.
                priceArray.forEachIndexed { index, priceItem ->
                    addPriceItem(linearLayout, index, priceArray.size, priceItem, userBalance, useNight)
                }

                // 底部提示信息和按钮
                if (chapterTitle.isEmpty()) {
                    textView1.text = act.getString(R.string.pl)
                } else {
                    textView1.text = act.getString(R.string.pk, chapterTitle)
                }

                // The balance line goes to textView only.
                val secondTextView = act.getString(R.string.ce, userBalance.gold, userBalance.bonus)
                textView.text = secondTextView
            }
        }
    }

    /**
     * isNetError picks both the image and the text. Only the network case keeps button1 visible,
     * relabelled, so it can trigger a retry.
     */
    fun showErrorState(isNetError: Boolean, useNight: Boolean) {
        binding?.apply {
            val imageId = if (isNetError) {
                R.mipmap.by
            } else {
                R.mipmap.bx
            }

            textView2.setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0)
            if (isNetError) {
                button1.text = act.getString(R.string.na)
                button1.visibility = View.VISIBLE
                textView2.text = act.getString(R.string.ko)
            } else {
                button1.visibility = View.GONE
                textView2.text = act.getString(R.string.fe)
            }

            // 接口错误、没有价格位，只显示加载状态图片
            textView1.visibility = View.GONE
            textView2.visibility = View.VISIBLE
            linearLayout.visibility = View.GONE

            // 已有币 不显示
            textView.visibility = View.INVISIBLE
        }
    }

    /**
     * The bonus and gold balances are added together and compared with the discounted price. For
     * example, with bonus 30 and gold 50, a tier with discountPrice 80 counts as enough, but one
     * with discountPrice 81 does not.
     */
    private fun selectPrice(pricesPositionInfo: PricesPositionInfo?, coinsData: UserBalanceModel) {
        val bonus = coinsData.bonus
        val gold = coinsData.gold
        // A null tier clears pricesPosition but leaves enoughCoins and the button text unchanged.
        pricesPosition = pricesPositionInfo

        pricesPositionInfo?.let { info ->
            enoughCoins = bonus + gold >= info.discountPrice
            binding?.button1?.text = if (enoughCoins) {
                context.getString(R.string.fg)
            } else {
                context.getString(R.string.pa)
            }
        }
    }

    /**
     * 开始批量下载
     * @param bookId 书籍id
     * @param title 书籍名称
     */
    fun startBatchDownload(bookId: Long, title: String) {
        // Downloads whatever getBatchChapters returns for the book. The dialog and the loading
        // indicator are closed on the scope's context, even when there are no chapters.
        showLoading()
        scope.launch(Dispatchers.IO) {
            val chapters = ChapterDataFetcher.getBatchChapters(bookId)
            scope.launch {
                dismissLoading()
                dismiss()
            }
            if (chapters.isNullOrEmpty()) {
                Logger.log("startBatchDownload no chapter")
                return@launch
            }

            ChapterDataFetcher.batchFetchChapterContent(bookId, chapters, act !is ReaderActivity)
        }
    }

    override fun onClick(v: View?) {
        // R.id.n1 releases the dialog. R.id.em either retries after a load failure, or chooses
        // between unlocking and charging.
        when (v?.id) {
            R.id.n1 -> {
                // 悬浮窗关闭
                release()
            }

            R.id.em -> {
                if (loadFailed) {
                    // Repeats the stored request. showDialog keeps its default value, so the
                    // dialog is rebuilt.
                    refreshShow(book, chapterId, chapterTitle, chapterList, entryPoint, isWaitFree)
                } else {
                    if (enoughCoins) {
                        // While ChapterDataFetcher.fetching is set, a new unlock is refused with a
                        // toast.
                        if (ChapterDataFetcher.fetching.get()) {
                            ToastHelper.showLong(R.string.d0)
                        } else {
                            // 金币足够
                            book?.let {
                                unlockOrPay(it, chapterId)
                            }
                        }
                    } else {
                        // 金币不足，去充值
                        // 点击“去充值”入口
                        val entrancePoint = if (entryPoint == 1) "6" else "1"
                        book?.let {
                            WebDialogActivity.showCharge(
                                context,
                                it.mId, "3", entrancePoint
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread. It fetches the balance again, updates the balance text, and
     * re-evaluates the selected tier so that the button can change from charging to unlocking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChargeSuccessEvent) {
        // 刷新数据
        scope.launch {
            queryCoins()?.data?.let { balanceModel: UserBalanceModel ->
                userBalance = balanceModel
                val gold = balanceModel.gold
                val bonus = balanceModel.bonus
                binding?.textView?.text = context.getString(R.string.ce, gold, bonus)
                pricesPosition?.let {
                    selectPrice(it, balanceModel)
                }
            }
        }
    }
}
