/*
 * Shows a bottom sheet of recommended books as two linked pagers: a cover carousel (vp) and a
 * detail pager (vp1) of GuideDetailFragment pages. showAds stores the templates and shows the
 * sheet. onCreateDialog then sizes the sheet, wires listeners and calls requestData, which fetches
 * book details and fills both adapters, the collect icon and the exposure events. books and
 * exposeEvents are filled in the same loop, so one index serves both lists, and reading,
 * collecting and tracking all look up the current page in them.
 */
package com.valvovia.canread.main.guide

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.databinding.DialogAdsBinding
import com.valvovia.canread.net.ReadGuideCollectEvent
import com.valvovia.canread.net.ReadGuideExposeEvent
import com.valvovia.canread.net.ReadGuideReadEvent
import com.valvovia.canread.net.service.CollectOpParam
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.util.ScalePageTransformer
import com.valvovia.canread.widget.CompViewPager
import com.valvovia.canread.widget.DrawScrollview
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.tracker.Trackers
import com.valvovia.util.ToastHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welbefen.network.RetrofitManager
import api.BookApi
import v1.BookAddedEvent
import logging.Logger
import ext.TitleBarUtils
import statusbar.WindowHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * dismissCallback is invoked only from the dismissAllowingStateLoss override below.
 */
class AdsDialog(
    private var dismissCallback: (() -> Unit)? = null
) : BottomSheetDialogFragment(), CompViewPager.ClickListener,
    View.OnClickListener {

    private lateinit var binding: DialogAdsBinding
    private lateinit var coverAdapter: BookCoverPagerAdapter
    /**
     * Set by showAds before showNow; only ads[0] is ever read.
     */
    private var ads: List<MallTemplate<Book>> = ArrayList()
    private val novelIds = ArrayList<Long>()
    /**
     * Replaced on each successful detail response; holds the per-page collect state read by
     * updateCollectIcon.
     */
    private val books = ArrayList<Book>()
    /**
     * One exposure event per fetched book, appended in response order and indexed by pager
     * position.
     */
    private val exposeEvents = ArrayList<ReadGuideExposeEvent>()

    private fun setupListeners() {
        binding.vp.setPageTransformer(false, ScalePageTransformer(0.8f, SizeUtils.dp2px(24.0f)))
        binding.imageView.setOnClickListener(this)
        binding.textView.setOnClickListener(this)
        binding.imageView1.setOnClickListener(this)
        // Pull-up gesture: a negative desY means the content was dragged upward.
        binding.drawScrollview.setICallback(object : DrawScrollview.ScrollCallback {
            override fun onRelease(desY: Int) {
                Log.e(TitleBarUtils.classTagOf(this), "onUP = $desY")
                // A downward release returns early and leaves the layout alphas as they are.
                if (desY > 0) return
                // For example, desY -250 gives 250 > 200 and opens the reader, while -150 only
                // resets the layouts.
                if (abs(desY) > 200) {
                    openReader()
                }
                binding.linearLayout1.alpha = 1f
                binding.linearLayout2.alpha = 0f
            }

            override fun onScroll(desY: Int) {
                // For example, with height 400 and desY -240, fl = 160/400 = 0.4, below 0.5, so
                // linearLayout2 replaces linearLayout1; with desY -100, fl = 0.75 and
                // linearLayout1 fades to 0.75.
                val fl = (desY + binding.linearLayout1.measuredHeight).toFloat() / binding.linearLayout1.measuredHeight
                if (fl < 0.5f) {
                    binding.linearLayout2.alpha = 1f
                    binding.linearLayout1.alpha = 0f
                } else {
                    binding.linearLayout2.alpha = 0f
                    binding.linearLayout1.alpha = min(1f, fl)
                }
            }
        })

        // Fades the view in over the first 300 px of scroll, so scrollY 150 gives alpha 0.5.
        binding.drawScrollview.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            binding.view.alpha = min(1f, scrollY / 300f)
        }

        binding.vp1.click = this
        // One listener object serves as both the touch forwarder and the page-change handler for
        // the detail pager.
        val coverPageListener = CoverPageListener()
        binding.vp1.setOnTouchListener(coverPageListener)
        binding.vp1.addOnPageChangeListener(coverPageListener)
    }

    /**
     * Hit-tests the tap's raw screen point against each cover child's visible rectangle and moves
     * both pagers to the first child index that contains it.
     */
    override fun onClick2(ev: MotionEvent) {
        val rect = Rect()
        for (i in 0 until binding.vp.childCount) {
            binding.vp[i].getGlobalVisibleRect(rect)
            Log.e("rect", rect.toString())
            if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                binding.vp.currentItem = i
                binding.vp1.currentItem = i
                // Stops at the first hit; a tap outside every cover leaves both pagers unchanged.
                ev.recycle()
                return
            }
        }
    }

    private fun requestCollect(novelId: Long, curIndex: Int) {
        // An out-of-range index gives a null event, so the tracking fields are then sent as null.
        val event = if (curIndex >= 0 && curIndex < exposeEvents.size) {
            exposeEvents[curIndex]
        } else {
            null
        }

        RetrofitManager.request(BookApi::class.java,
            {
                addCollect(CollectOpParam(novelId.toString(), 1, 1))
            }, {
                // On success the book is marked collected, so updateCollectIcon disables the
                // button; failure and error only log.
                books[curIndex].isCollect = 1
                updateCollectIcon()
                ToastHelper.showLong(R.string.de)
                org.greenrobot.eventbus.EventBus.getDefault().post(BookAddedEvent(novelId, true))
                Trackers.sendTrackData(
                    ReadGuideCollectEvent(
                        event?.mall_id,
                        event?.content_id,
                        event?.novel_id
                    )
                )
            }, {
                Logger.e(TitleBarUtils.tagOf(this), "addCollect fail, ${it.code}, ${it.msg}")
            },
            scope = lifecycleScope,
            onError = {
                Logger.e(TitleBarUtils.tagOf(this), "addCollect error, $it")
            })
    }

    /**
     * The callback runs after the superclass has dismissed the sheet.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissCallback?.invoke()
    }

    /**
     * Returns the mId of the matching entry in ads[0].list as a string, or an empty string when
     * the list is null or has no match.
     */
    private fun findNovelId(novelId: Long): String {
        return ads[0].list?.find { it.mId == novelId }?.mId?.toString() ?: ""
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.a49 -> openReader()
            R.id.n2 -> {
                val curIndex = binding.vp1.currentItem
                // Skips collecting while no details have loaded or when the page index has no
                // event.
                if (exposeEvents.isNotEmpty() && curIndex < exposeEvents.size) {
                    requestCollect(exposeEvents[curIndex].novel_id.toLong(), curIndex)
                }
            }
            R.id.n1 -> dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DialogAdsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        // For example, a 2400 px screen with an 80 px status bar gives 1920 - 80 = 1840 px.
        val height = ScreenUtils.getScreenHeight() * 4 / 5 - WindowHelper.getStatusBarHeight(requireContext())
        // After setContentView the root's parent is the bottom-sheet container, so this line must
        // follow that call.
        val sheetInternal = binding.root.parent as ViewGroup
        val behavior = BottomSheetBehavior.from(sheetInternal)
        // Giving the peek height and the container the same height opens the sheet directly at
        // that size.
        behavior.peekHeight = height

        dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams.height = height
        }
        setupListeners()
        // Uses the list stored by showAds, which runs before showNow creates the dialog.
        requestData(ads)
        Log.e(TitleBarUtils.tagOf(this), "onCreateDialog")
        return dialog
    }

    /**
     * Reads the detail pager's position; does nothing until exposure events exist for it.
     */
    private fun openReader() {
        val curIndex = binding.vp1.currentItem
        if (exposeEvents.isNotEmpty() && curIndex < exposeEvents.size) {
            val event = exposeEvents[curIndex]
            activity?.apply {
                RouterHandler.openReader(this, event.novel_id.toLong(), "deeplink")
            }
            Trackers.sendTrackData(
                ReadGuideReadEvent(
                    event.mall_id,
                    event.content_id,
                    event.novel_id
                )
            )
        }
    }

    /**
     * Joins the ids of ads[0].list with commas, so ids 11, 22 and 33 become "11,22,33".
     */
    private fun requestData(ads: List<MallTemplate<Book>>) {
        val builder = StringBuilder()
        if (ads.isNotEmpty()) {
            val adList = ads[0].list
            adList?.forEachIndexed { index, book ->
                novelIds.add(book.mId)
                builder.append(book.mId)
                if (index < adList.size - 1) builder.append(",")
            }
        }
        // With no ids there is no request, and both pagers stay without adapters.
        if (builder.isEmpty()) {
            return
        }

        RetrofitManager.request(BookApi::class.java,
            {
                getBookDetail(builder.toString())
            }, {
                // A null payload ends the callback before any list or adapter is touched.
                val books = it.data ?: return@request
                this@AdsDialog.books.clear()
                this@AdsDialog.books.addAll(books)
                val fragmentList = ArrayList<Fragment>()
                coverAdapter = BookCoverPagerAdapter()
                this@AdsDialog.books.forEachIndexed { index, book ->
                    coverAdapter.addBook(book)
                    fragmentList.add(GuideDetailFragment.newInstance(book, index))
                    exposeEvents.add(ReadGuideExposeEvent(ads[0].mallId.toString(), findNovelId(book.mId), book.mId.toString()))
                }
                val adapter = FragmentListPagerAdapter(childFragmentManager, fragmentList)
                binding.vp.adapter = coverAdapter
                binding.vp1.adapter = adapter
                // The limit is at least 3 or the full page count, so every page stays alive.
                binding.vp1.offscreenPageLimit = max(3, fragmentList.size)
                binding.vp.offscreenPageLimit = max(3, fragmentList.size)
                adapter.notifyDataSetChanged()
                updateCollectIcon()
                // Only the first page's exposure is sent here; later pages are sent from
                // onPageSelected.
                val event = exposeEvents.firstOrNull() ?: return@request
                Trackers.sendTrackData(ReadGuideExposeEvent(event.mall_id, event.content_id, event.novel_id))
            }, {
                ToastHelper.showLong("request data failed")
                Logger.e(TitleBarUtils.tagOf(this), "batchNovelInfo fail, ${it.code}, ${it.msg}")
            },
            scope = lifecycleScope,
            onError = {
                ToastHelper.showLong("request data failed")
                Logger.e(TitleBarUtils.tagOf(this), "batchNovelInfo error, $it")
            })
    }

    fun showAds(fragmentManager: FragmentManager, ads: List<MallTemplate<Book>>) {
        this.ads = ads
        // Skips showNow when the fragment is already added, so repeated calls only replace ads.
        if (!isVisible && !isAdded) {
            showNow(fragmentManager, "AdsDialog")
        }
    }

    /**
     * Reads the cover pager's position; an index past the loaded books leaves the icon unchanged.
     */
    private fun updateCollectIcon() {
        val curIndex = binding.vp.currentItem
        if (curIndex < books.size) {
            if (books[curIndex].isCollect == 1) {
                binding.imageView1.setImageResource(R.mipmap.e_)
                binding.imageView1.isEnabled = false
            } else {
                binding.imageView1.setImageResource(R.mipmap.s)
                binding.imageView1.isEnabled = true
            }
        }
    }

    inner class CoverPageListener : ViewPager.OnPageChangeListener, View.OnTouchListener {

        fun requestPagerLayout(dialog : AdsDialog){
            dialog.binding.vp1.requestLayout()
        }

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        /**
         * Syncs the cover pager only while it has more children than the selected position, then
         * refreshes the icon and sends that page's exposure event.
         */
        override fun onPageSelected(position: Int) {
            if (binding.vp.childCount > position) {
                binding.vp.currentItem = position
                binding.vp.setCurrentItem(position, true)
                updateCollectIcon()
                val event = exposeEvents[position]
                Trackers.sendTrackData(ReadGuideExposeEvent(event.mall_id, event.content_id, event.novel_id))
            }
            // Posts a relayout of the detail pager so it runs after the current selection pass.
            binding.vp1.post { requestPagerLayout(this@AdsDialog) }
            Log.e(TitleBarUtils.classTagOf(this), "onPageSelected")
        }

        // Forwards the horizontal drag, scaled down, to the cover pager so both pagers move together
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Works on a copy because the original event still goes to the detail pager: x is
            // scaled by 0.378, y is zeroed, and returning false keeps vp1's own handling.
            val motionEvent = MotionEvent.obtain(event)
            motionEvent.setLocation(event.x * 0.378f, 0.0f)
            binding.vp.onTouchEvent(motionEvent)
            motionEvent.recycle()
            return false
        }
    }
}
