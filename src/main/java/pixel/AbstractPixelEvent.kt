package pixel

/**
 * One tracker of the app's pixel events: a payment started or paid, the first launch, a login and
 * the book being read. Trackers register themselves; the companion hands each event on to every
 * registered tracker, which overrides only the events it reports.
 */
abstract class AbstractPixelEvent {

    open fun trackPurchase(novelId: Long?, orderId: String?, price: Double) {}

    open fun trackAddToCart(novelId: Long?, orderId: String?, price: Double) {}

    open fun sendFirstLaunch() {}

    open fun onLogin(loginType: String, onSuccess: () -> Unit) {}

    open fun onNovelChanged(novelId: Long) {}

    class Registry {
        val trackers = java.util.concurrent.CopyOnWriteArrayList<AbstractPixelEvent>()

        fun register(tracker: AbstractPixelEvent) {
            trackers.addIfAbsent(tracker)
        }
    }

    companion object {
        val registry = Registry()

        val ins get() = this

        fun register(tracker: AbstractPixelEvent) = registry.register(tracker)

        fun reportFirstLaunch() = registry.trackers.forEach { it.sendFirstLaunch() }

        fun onOrderCreated(novelId: Long?, orderId: String?, price: Double) =
            registry.trackers.forEach { it.trackAddToCart(novelId, orderId, price) }

        fun onOrderPaid(novelId: Long?, orderId: String?, price: Double) =
            registry.trackers.forEach { it.trackPurchase(novelId, orderId, price) }

        fun recordPayStart(novelId: Long?, orderId: String?, price: Double) = onOrderCreated(novelId, orderId, price)

        fun sendPayCreatedEventPixel(novelId: Long?, orderId: String?, price: Double) = onOrderCreated(novelId, orderId, price)

        fun recordPaySuccess(novelId: Long?, orderId: String?, price: Double) = onOrderPaid(novelId, orderId, price)

        fun sendEventPixel(novelId: Long?, orderId: String?, price: Double) = onOrderPaid(novelId, orderId, price)

        fun sendBookId(novelId: Long) = registry.trackers.forEach { it.onNovelChanged(novelId) }

        fun track(loginType: String, onSuccess: () -> Unit) = registry.trackers.forEach { it.onLogin(loginType, onSuccess) }
    }
}
