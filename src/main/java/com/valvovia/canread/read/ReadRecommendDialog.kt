/*
 * Shows a bottom-sheet dialog of recommended books with two linked pagers: a cover pager
 * (viewPager) and a pager of detail pages (vpCoupon), with one ReadRecommendFragment per book.
 * Callers pass the books, mall id and title through showWithData, which sets the fields before
 * showing the dialog. onViewCreated then sizes the sheet and runs initialize, which themes the
 * views, wires listeners and calls populate to build both adapters. Swipes on the detail pager are
 * replayed onto the cover pager, and tapping a cover selects it in both pagers. The read button
 * opens the book at the cover pager's current index.
 */
package com.valvovia.canread.read

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.databinding.DialogReadRecommendBinding
import com.valvovia.canread.detail.CoverPagerAdapter
import com.valvovia.canread.main.guide.FragmentListPagerAdapter
import com.valvovia.canread.net.ReadBackRecClickEvent
import com.valvovia.canread.net.ReadBackRecExposeEvent
import com.valvovia.canread.net.ReadBackRecExposeInfo
import com.valvovia.canread.net.RecNovelShowEvent
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.util.ScaleMarginPageTransformer
import com.valvovia.canread.widget.CompViewPager
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.max
import ext.logTag

open class ReadRecommendDialog : BottomSheetDialogFragment(), CompViewPager.ClickListener {

    /**
     * Order matters: index i here matches page i in both pagers and the position passed to each
     * ReadRecommendFragment.
     */
    private var books: List<Book> = ArrayList()

    private var mallId: Int = 0
    private var mallTitle: String? = null

    private var onCloseClick: (() -> Unit)? = null

    private var onReadClick: (() -> Unit)? = null

    lateinit var mViewBinding: DialogReadRecommendBinding

    private var dismissCallback: ((DialogInterface) -> Unit)? = null

    /**
     * The fields are assigned before showNow, so the view setup that shows the dialog already sees
     * this data. Returns this so the caller can chain the setters.
     */
    fun showWithData(
        fragmentManager: FragmentManager,
        items: List<Book>,
        mallId: Int,
        mallTitle: String?
    ): ReadRecommendDialog {
        books = items
        this.mallId = mallId
        this.mallTitle = mallTitle
        showNow(
            fragmentManager,
            "recommendDialog"
        )
        Log.e(logTag, "showWithData")
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.gp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogReadRecommendBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Runs on every dismissal, including those from the close and read buttons. So a dismiss
     * callback fires in addition to the close or read callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(dialog)
    }

    fun getMallId() = mallId

    override fun onStart() {
        super.onStart()
        Log.e(logTag, "onStart")
        dialog?.window?.apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, 1000)
            navigationBarColor = CanreadConfig.getThemeBackgroundColor()
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // Taps outside the sheet do not dismiss it, which leaves the close image as the user's
            // way out.
            setCanceledOnTouchOutside(false)
            // The peek height and the sheet container's height are both 475dp, so the sheet opens
            // at full height. The container is made transparent so the layout's own rounded
            // background shows.
            val betterBoardHeight=SizeUtils.dp2px(475f)
            val parent=mViewBinding.root.parent as ViewGroup
            val bottomSheetBehavior=BottomSheetBehavior.from(parent)
            bottomSheetBehavior.setPeekHeight(betterBoardHeight)
            window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                setBackgroundColor(Color.TRANSPARENT)
                layoutParams.height=betterBoardHeight
            }
            window?.let { it ->
                applyWindowLayout(it)
            }
        }
        initialize()
    }

    open fun applyWindowLayout(window: Window) {
        val lp = window.attributes
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window fills both dimensions and sits
        // at the bottom with a light dim. The method is open so subclasses can use another layout.
        lp.width = -1
        lp.height = -1
        window.setDimAmount(0.1f)
        window.setGravity(Gravity.BOTTOM)
        window.setAttributes(lp)
    }


    fun initialize() {
        //定制UI
        if (CanreadConfig.isNightTheme()) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }

        mViewBinding.vpCoupon.click = this
        mViewBinding.imageView.setOnClickListener {
            dismissAllowingStateLoss()
            onCloseClick?.invoke()
        }
        // The dialog is dismissed first, and then openCurrentBook reads the cover pager's current
        // index, which PageListener and onClick2 keep in sync with the detail pager.
        mViewBinding.textFirst.setOnClickListener {
            dismissAllowingStateLoss()
            openCurrentBook()
            onReadClick?.invoke()
        }
        mViewBinding.viewPager.setPageTransformer(
            false,
            ScaleMarginPageTransformer(0.85f, SizeUtils.dp2px(12f))
        )


        // One PageListener serves both roles: it forwards touches to the cover pager and syncs the
        // selection back.
        mViewBinding.vpCoupon.apply {
            val pageListener = PageListener()
            setOnTouchListener(pageListener)
            addOnPageChangeListener(pageListener)
        }
        populate()
    }

    // Selects the cover page whose visible area contains the touch point
    override fun onClick2(ev: MotionEvent) {
        val rect = Rect()
        for (i in 0 until mViewBinding.viewPager.childCount) {
            mViewBinding.viewPager[i].getGlobalVisibleRect(rect)
            Log.e("rect", rect.toString()+"  getRawY=${ev.rawY}  getRawX=${ev.rawX}")
            if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                // Both pagers are set to the same index, so the cover under the finger also
                // becomes the visible detail page.
                mViewBinding.viewPager.setCurrentItem(i)
                mViewBinding.vpCoupon.setCurrentItem(i)
                ev.recycle()

                    break

            }
        }

    }

    fun applyLightTheme() {
        mViewBinding.container.setBackgroundResource(R.drawable.fz)
        mViewBinding.textSecond.setTextColor(ColorUtils.getColor(R.color.c2))
        mViewBinding.imageView.setImageResource(R.mipmap.dy)
    }

    fun applyDarkTheme() {
        mViewBinding.container.setBackgroundResource(R.drawable.fy)
        mViewBinding.textSecond.setTextColor(ColorUtils.getColor(R.color.kg))
        mViewBinding.imageView.setImageResource(R.mipmap.eg)
    }

    /**
     * Theme models 1, 2 and 3 map to their own backgrounds, and any other value falls back to n2.
     */
    fun getBackgroundRes() = when (CanreadConfig.getThemeModel()) {
        1 -> R.drawable.n3
        2 -> R.drawable.n1
        3 -> R.drawable.n0
        else -> R.drawable.n2
    }

    private fun populate() {
        // Runs after applyLightTheme/applyDarkTheme in initialize, so this theme-model background
        // replaces the container background they set.
        mViewBinding.container.setBackgroundResource(getBackgroundRes())
        // A null mallTitle falls back to the string resource n0.
        mViewBinding.textSecond.text = mallTitle ?: getString(R.string.n0)
        // With no books, only the title is shown. No adapters are set and no tracking is sent, and
        // the first() calls below would throw on an empty list.
        if (books.isEmpty()) return
        val bookList=books
        val adapter = CoverPagerAdapter()
        val fragmentList = arrayListOf<Fragment>()
        var index = 0;
        val exposeInfos=ArrayList<ReadBackRecExposeInfo>()
        for (book in books) {
            adapter.addCover(
                CoverPagerAdapter.CoverBean(
                    book.coverUrl,
                    book.isFree,
                    book.isWaitFree,
                    book.discountInfo,
                    book.isAdFree
                )
            )
            fragmentList.add(
                ReadRecommendFragment.newInstance(
                    book,
                    index,
                    mallId
                )
            )
            // The book id is sent as both fields of the exposure entry.
            exposeInfos.add(ReadBackRecExposeInfo(
                book.mId.toString(),
                book.mId.toString(),
            ))
            index++
        }

        val listAdapter = FragmentListPagerAdapter(childFragmentManager, fragmentList)
        mViewBinding.viewPager.setAdapter(adapter)
        mViewBinding.vpCoupon.adapter = listAdapter
        // The limit is at least 5 and otherwise the book count. With 3 books it is 5, and with 8
        // books it is 8, so every page stays created and attached.
        mViewBinding.vpCoupon.offscreenPageLimit = max(5, fragmentList.size)
        mViewBinding.viewPager.offscreenPageLimit = max(5, fragmentList.size)

        // A single exposure event lists every recommended book, followed by a show event for the
        // first book, which is the page visible on open.
        Trackers.sendTrackData(ReadBackRecExposeEvent(
            mallId.toString(),
            exposeInfos
        ))
        Trackers.sendTrackData(RecNovelShowEvent(
            mallId.toString(),
            "readback",
            novel_id = bookList.first().mId.toString(),
            content_id = bookList.first().mId.toString()
        ))

    }

    fun openCurrentBook() {
        val index = mViewBinding.viewPager.currentItem
        // Guards against an index past the list, so with no books nothing is opened or tracked.
        if (index < books.size) {
            val id = books[index].mId
            val bookId = books[index].mId
            activity?.let { RouterHandler.openReader(it, id, source = "reader") }
            Trackers.sendTrackData(ReadBackRecClickEvent(
                mallId.toString(),
                bookId.toString(),
                id.toString()
            ))
        }
    }

    fun setOnCloseClick(block: (() -> Unit)?) {
        this.onCloseClick = block
    }

    fun setDismissCallback(block: ((DialogInterface) -> Unit)?) {
        this.dismissCallback = block
    }

    fun setOnReadClick(block: (() -> Unit)?) {
        this.onReadClick = block
    }


    inner class PageListener : ViewPager.OnPageChangeListener, View.OnTouchListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Mirrors the detail pager's selection onto the cover pager and sends a show event for
         * that book. The childCount check skips positions that have no attached cover view.
         */
        override fun onPageSelected(position: Int) {
            if (mViewBinding.viewPager.childCount > position) {
                mViewBinding.viewPager.currentItem = position
                val book=books[position]
                Trackers.sendTrackData(RecNovelShowEvent(
                    getMallId().toString(),
                    "readback",
                    novel_id = book.mId.toString(),
                    content_id = book.mId.toString()
                ))

            }
        }

        // Forwards a horizontally scaled copy of the touch to the cover pager so both pagers move together
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val eventCopy = MotionEvent.obtain(event)
            // Only x is kept, scaled by 0.256, and y is zeroed. A touch at x=500px reaches the
            // cover pager at x=128px. Returning false lets vpCoupon still handle the original
            // event.
            eventCopy.setLocation(event.x * 0.256F, 0f)
            mViewBinding.viewPager.onTouchEvent(eventCopy)
            eventCopy.recycle()
            return false;
        }
    }
}
