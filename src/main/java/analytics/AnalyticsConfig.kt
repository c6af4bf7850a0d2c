package analytics

/** Hands the analytics trackers the current user id. */
interface AnalyticsConfig {
    fun getUid2(): Long
}
