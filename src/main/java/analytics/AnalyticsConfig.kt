package analytics

/** Hands the analytics trackers the current user id. */
interface AnalyticsConfig {
    fun getUid2(): Long

    val uid: Long get() = getUid2()
}
