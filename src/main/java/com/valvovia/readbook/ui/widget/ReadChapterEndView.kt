/*
 * The end-of-chapter view in the reader. Its header buttons go to the previous or next chapter or
 * open the action menu, a quick-action panel adds the book to the library or opens the top-fans
 * screen, and an ad panel sits below. init casts the host activity to ICallBack, so the view can
 * only live inside an activity that implements it. showInlineAd reuses an ad view cached for the
 * same book and position, or loads an inline banner and falls back to a native ad if the banner
 * fails. Cached views live in a static map shared by every instance until removeAdView drops them.
 */
package com.valvovia.readbook.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.valvovia.canread.databinding.LayoutChapterEndBinding
import com.valvovia.canread.databinding.LayoutNativeAdBinding
import com.valvovia.canread.rank.TopFansActivity
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.common.AppConfig
import com.valvovia.fanread.R
import com.valvovia.plugin.ads.AdsBannerCallback
import com.valvovia.plugin.ads.AdsNativeCallback
import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.plugin.ads.AidType
import com.valvovia.readbook.ui.ReaderCallback
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.formatCapped
import com.valvovia.util.setOnSafeClickListener
import util.findActivity
import logging.Logger

class ReadChapterEndView : FrameLayout {

    private val callback: ICallBack
    private val binding: LayoutChapterEndBinding
    private var nativeAdBinding: LayoutNativeAdBinding? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        callback = findActivity() as ICallBack
        binding = LayoutChapterEndBinding.inflate(LayoutInflater.from(context), this, true)
        // The stub is inflated before the lookups below, and those lookups are nullable, so any id
        // not found simply gets no listener.
        binding.stub.inflate()

        findViewById<View?>(R.id.top_previous)?.setOnSafeClickListener {
            callback.changeToNextOrPrev(false)
        }
        findViewById<View?>(R.id.top_next)?.setOnSafeClickListener {
            callback.changeToNextOrPrev(true)
        }
        findViewById<View?>(R.id.iv_aa_settings)?.setOnSafeClickListener {
            callback.showActionMenu()
        }
        bindFastOperaClicks()
        bindNoAdsClick()
    }

    /**
     * The loading indicator is closed and the button marked as collected only in the success
     * lambda passed to addToLib.
     */
    private fun addToLib() {
        callback.showLoad()
        callback.addToLib({
            callback.closeLoad()
            setCollectState(true)
        }, "4")
    }

    /**
     * On error it runs onFailed, which in showInlineAd starts the native-ad fallback; on load it
     * caches the banner now sitting in frameLeft.
     */
    private inner class AdsInlineBannerCb(bookId: Long, val position: Int, val onFailed: () -> Unit) :
        AdsBannerCallback(bookId) {
        override fun onError(code: Int?, desc: String?) {
            super.onError(code, desc)
            onFailed.invoke()
        }

        override fun onLoaded() {
            super.onLoaded()
            cacheAdView(bookId, position)
        }
    }

    /**
     * The view is cached on impression rather than on load, so only a native ad that was actually
     * shown is reused.
     */
    private inner class AdsNativeCb(bookId: Long, val position: Int) :
        AdsNativeCallback(bookId) {
        override fun onAdImpression() {
            super.onAdImpression()
            cacheAdView(bookId, position)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            // The layout comes from showInlineAd; if it is still null, the loaded ad is not shown.
            nativeAdBinding?.let {
                AdsProxy.showNativeAd(
                    binding.nativeAdPanel.frameLeft,
                    it.root,
                    it.mediaView,
                    it.headlineView,
                    it.bodyView,
                    it.callToActionView,
                    it.iconView,
                    it.advertiserView,
                    callback = this
                )
            }
        }
    }

    /**
     * The key is bookId and position joined by an underscore, e.g. book 42 at position 3 gives
     * "42_3", and a later call for the same pair replaces the entry.
     */
    fun cacheAdView(bookId: Long, position: Int) {
        findActivity()?.let {
            // Only the first child of frameLeft is cached.
            val childView = binding.nativeAdPanel.frameLeft.children.firstOrNull()
            childView?.apply {
                viewCache["${bookId}_${position}"] = this
            }
        }
    }

    fun showInlineAd(bookId: Long, position: Int) {
        findActivity()?.let { activity ->
            with(binding.nativeAdPanel) {
                // The return leaves showInlineAd itself, not just the with block, so no ad is
                // requested.
                if (AppConfig.freeLimitDays <= 0) {
                    container.visibility = View.GONE
                    return
                }

                // Clears the previous chapter's ad so two ads never stack in the same frame.
                frameLeft.removeAllViews()

                val adView = viewCache["${bookId}_${position}"]
                if (adView != null) {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    frameLeft.addView(adView)
                } else {
                    // 先加载一个inline banner
                    val bannerCb = AdsInlineBannerCb(bookId, position) {
                        // 失败了显示native
                        AdsProxy.loadNativeAd(
                            activity,
                            AidType.native_,
                            AdsNativeCb(bookId, position)
                        )
                    }
                    // The banner is loaded straight into frameLeft, which is the first child
                    // cacheAdView later picks up.
                    AdsProxy.loadInlineBannerAd(
                        activity,
                        AidType.banner,
                        bannerCb,
                        frameLeft
                    )

                    // Inflated without attaching; onAdLoaded places these views into frameLeft and does
                    // nothing while this is still null.
                    nativeAdBinding = LayoutNativeAdBinding.inflate(
                        LayoutInflater.from(activity),
                        rootView as ViewGroup,
                        false
                    )
                }
            }
        }
    }

    private fun bindFastOperaClicks() {
        with(binding.fastOperaPanel) {
            linearLeft.setOnClickListener(::onCollectClick)

            linearRight.setOnClickListener(::onTopFansClick)
        }
    }

    private fun bindNoAdsClick() {
        with(binding.nativeAdPanel) {
            footerLinear.setOnClickListener(::onNoAdsClick)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setGiftCount(giftCount: Long) {
        with(binding.fastOperaPanel) {
            // The count is capped at 999 and followed by the localized send-gifts label.
            textRight.text =
                formatCapped(
                    number = giftCount,
                    maxValue = 999,
                    postString = context.getString(R.string.send_gifts)
                )
        }
    }

    /**
     * Once collected, the button is disabled so the book cannot be added twice; the background is
     * chosen from the current theme on every call.
     */
    fun setCollectState(collected: Boolean) {
        with(binding.fastOperaPanel) {
            if (collected) {
                linearLeft.isEnabled = false
                imageLeft.setImageResource(R.mipmap.ic_collected)
            } else {
                linearLeft.isEnabled = true
                imageLeft.setImageResource(R.mipmap.ic_collect)
            }
            linearLeft.setBackgroundResource(
                if (CanreadConfig.isNightTheme) R.drawable.bg_collect_night else R.drawable.bg_collect
            )
        }
    }

    fun setType(type: Int) {
        // Type 5 shows the ad panel only while freeTrialFlow is true, type 6 hides the
        // quick-action panel, and any other type leaves visibility unchanged.
        when (type) {
            5 -> {
                with(binding.nativeAdPanel) {
                    container.visibility = if (AppConfig.freeTrialFlow.value) View.VISIBLE else View.GONE
                }
            }

            6 -> {
                with(binding.fastOperaPanel) {
                    container.visibility = View.GONE
                }
            }

            else -> {}
        }
    }

    private fun onCollectClick(view: View) {
        addToLib()
    }

    private fun onTopFansClick(view: View) {
        // When the provider has no book, the id passed on is 0.
        callback.readBookSourceProvider().book.let {
            TopFansActivity.launch(context, it?.mId ?: 0L)
        }
    }

    private fun onNoAdsClick(view: View) {
        WebChargeActivity.showNoAds(context, "app_reader", "0")
    }

    interface ICallBack : ReaderCallback

    companion object {
        // key: "bookId_position"
        private val viewCache = HashMap<String, View>()

        /**
         * A null id clears every entry; otherwise it removes keys whose part before the first
         * underscore equals the id, so 42 removes "42_1" and "42_7" but not "420_1". removeIf on
         * the key set also removes the matching map entries, and any exception is logged.
         */
        fun removeAdView(bookId: Long?) {
            if (bookId == null){
                viewCache.clear()
            }
            try {
                viewCache.keys.removeIf{
                    it.split('_')[0] == bookId.toString()
                }
            }catch (e:Exception){
                Logger.error("removeAdView error: $e")
            }
        }
    }
}
