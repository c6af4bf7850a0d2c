/*
 * Forwards the app's pixel events to the Facebook App Events logger. init creates the logger,
 * stores the config and registers this object with AbstractPixelEvent.registry. Until init has
 * run, logger is null, so each handler drops its event without error. Each event sends a JSON
 * string as its content parameter, built by buildParams from the user id plus a login type or
 * novel id.
 */
package app.evvora

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import pixel.AbstractPixelEvent
import analytics.AnalyticsConfig
import com.blankj.utilcode.util.GsonUtils
import com.valvovia.plugin.evvora.FBLoginInfo
import com.valvovia.plugin.evvora.FBNovelInfo
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.util.Currency

object FbAnalyticsTracker : AbstractPixelEvent() {
    private var logger: AppEventsLogger? = null

    // 内容浏览事件只上报一次
    private var contentViewed: Boolean = false

    private var config: AnalyticsConfig? = null

    fun reset() {
    }

    /**
     * Returns null until init has stored a config.
     */
    fun getUid(): Long? {
        return config?.getUid2()
    }

    fun init(
        context: Context,
        config: AnalyticsConfig,
    ) {
        logger = AppEventsLogger.newLogger(context)
        this.config = config
        // Registration comes after the logger and config are set, so events routed through the
        // registry find both in place.
        AbstractPixelEvent.registry.register(this)
    }

    fun buildParams(content: String): Bundle {
        return bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT to content)
    }

    /////////////// STANDARD PIXEL EVENTS

    override fun onLogin(
        loginType: String,
        onSuccess: () -> Unit,
    ) {
        logger?.apply {
            logEvent(
                AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
                buildParams(
                    GsonUtils.toJson(
                        FBLoginInfo(
                            getUid(),
                            loginType,
                        ),
                    ),
                ),
            )
        }
        // This callback runs whether or not an event was logged.
        onSuccess()
    }

    override fun onNovelChanged(novelId: Long) {
        if (contentViewed) return
        logger?.apply {
            logEvent(
                AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
                buildParams(GsonUtils.toJson(FBNovelInfo(getUid(), novelId))),
            )
        }
        // The flag is set even when the logger is null, so a view that arrives before init is
        // never reported later. Nothing in this object clears the flag.
        contentViewed = true
    }

    override fun trackAddToCart(
        novelId: Long?,
        orderId: String?,
        price: Double,
    ) {
        // Inside apply, price is passed as the event's value to sum, next to the JSON content
        // parameter.
        logger?.apply {
            logEvent(
                AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                price,
                buildParams(GsonUtils.toJson(FBNovelInfo(getUid(), novelId))),
            )
        }
    }

    override fun trackPurchase(
        novelId: Long?,
        orderId: String?,
        price: Double,
    ) {
        // Inside apply this is the logger's own logPurchase; the price is always sent in USD.
        logger?.apply {
            logPurchase(
                price.toBigDecimal(),
                Currency.getInstance("USD"),
                buildParams(GsonUtils.toJson(FBNovelInfo(getUid(), novelId))),
            )
        }
    }
}
