/*
 * A mutable holder for a rewarded ad's extra, response id and local-report flag, which defaults to
 * true.
 */
package com.cymeren.adsbox.base.bean

class RewardAdModel {
    /**
     * 操作标识，缓存唯一标识
     */
    var extra: Any? = null

    /**
     * 奖励标识
     */
    var responseId: String? = null

    /**
     * 是否是本地上报
     */
    var isLocalReport = true
}
