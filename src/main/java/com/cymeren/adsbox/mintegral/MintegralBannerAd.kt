/*
 * Wraps a Mintegral MBBannerView behind BannerAdInitCallback. loadAd fails at once with code "0"
 * unless MintegralAdsBox.isInitSuccess is set. Otherwise it builds a view from the split id, wires
 * the view's listener to the caller's BannerAdCallback and starts the load. On success the view
 * replaces everything in the container.
 */
package com.cymeren.adsbox.mintegral

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cymeren.adsbox.base.cakllback.BannerAdCallback
import com.cymeren.adsbox.base.cakllback.BannerAdInitCallback
import com.cymeren.adsbox.utils.AdSizeUtils
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds

class MintegralBannerAd : BannerAdInitCallback {
    /**
     * loadAd reads this size when it starts, so a change applies to the next load; on success its
     * height of 50 also sets the layout height through AdSizeUtils.dp2px.
     */
    var customAdSize: BannerSize = BannerSize(4, 320, 50)
    private var bannerAd: MBBannerView? = null

    // "placementId,unitId"
    private fun getAdId(adId: String): String =
        if (MintegralAdsBox.isTest) "YOUR_TEST_PLACEMENT_ID,YOUR_TEST_UNIT_ID" else adId

    override fun loadAd(
        context: Activity,
        adId: String,
        container: ViewGroup,
        isInline: Boolean,
        adCb: BannerAdCallback?,
    ) {
        if (!MintegralAdsBox.isInitSuccess) {
            adCb?.onFailedToLoad("0", "not init")
            return
        }
        // The id needs a comma: "p,u" gives placement p and unit u. When isTest is set, a fixed
        // pair is used instead.
        val ipids = getAdId(adId).split(',')
        val view = MBBannerView(context)
        // Only the latest view is kept. A second loadAd releases the previous view and replaces
        // the reference, and onPause, onResume and onDestroy act on the new one.
        bannerAd?.setBannerAdListener(null)
        bannerAd?.release()
        bannerAd = view
        view.apply {
            init(customAdSize, ipids[0], ipids[1])
            setBannerAdListener(object : BannerAdListener {
                override fun closeFullScreen(p0: MBridgeIds?) {

                }

                override fun onClick(p0: MBridgeIds?) {
                    adCb?.onClicked()
                }

                override fun onCloseBanner(p0: MBridgeIds?) {
                    adCb?.onClosed()
                }

                override fun onLeaveApp(p0: MBridgeIds?) {

                }

                override fun onLoadFailed(
                    p0: MBridgeIds?,
                    errorMsg: String?,
                ) {
                    // Every load failure uses code "0" with the SDK's message, the same code as
                    // the not-init case.
                    adCb?.onFailedToLoad("0", errorMsg)
                }

                override fun onLoadSuccessed(p0: MBridgeIds?) {
                    bannerAd?.apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            AdSizeUtils.dp2px((customAdSize.height.toFloat()))
                        )
                        // A view that has a parent cannot be added again, so it is detached first;
                        // the container is then cleared so that it holds only this banner.
                        if (parent is ViewGroup) {
                            (parent as ViewGroup).removeView(this)
                        }
                        container.removeAllViews()
                        container.addView(this)
                    }
                    adCb?.onLoaded()
                }

                override fun onLogImpression(p0: MBridgeIds?) {
                    // The SDK's impression log is forwarded as onOpened, not as onImpression.
                    adCb?.onOpened()
                }

                override fun showFullScreen(p0: MBridgeIds?) {

                }

            })
            setAllowShowCloseBtn(false)
            load()
        }
    }

    override fun cacheSize(context: Activity, width: Int, maxHeight: Int?, isInline: Boolean) {
    }

    override fun onDestroy() {
        // The listener is cleared before release so that no later event reaches the caller, and
        // the null reference turns onPause and onResume into no-ops.
        bannerAd?.setBannerAdListener(null)
        bannerAd?.release()
        bannerAd = null
    }

    override fun onPause() {
        bannerAd?.onPause()
    }

    override fun onResume() {
        bannerAd?.onResume()

    }
}
