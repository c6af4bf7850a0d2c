/*
 * Lists the rewarded-ad events from loading through showing, reward and dismissal; getCustomData
 * returns a string for a response id and extra before play, and onAdDismissed says whether a
 * reward was earned.
 */
package com.cymeren.adsbox.base.cakllback

import com.cymeren.adsbox.base.bean.RewardAdModel

/**
 * des:  广告回调
 */
interface RewardAdCallback {

    /**
     * 广告加载失败
     */
    fun onFailToLoad(code: Int? = null, message: String?)

    /**
     * 广告加载成功
     */
    fun onLoaded()
    /**
     * 广告展示成功
     */
    fun onShowed()

    /**
     * 广告展示失败
     */
    fun onFailedToShow(code: Int? = null, message: String?)

    /**
     * 广告关闭或消失
     */
    fun onAdDismissed(earnedReward: Boolean)


    /**
     * 用户获取激励
     */
    fun onEarnedReward(rewardItem: RewardAdModel)

    /**
     *  在激励广告开始播放视频之前调用
     */
    fun onStartPlay(loadState: Int,  isAdPreLoad: Boolean)
    /**
     *  开始播放视频失败的加载状态
     */
    fun onPlayFailed(adState: Int)
    /**
     * 如果在激励广告播放广告前动态为用户设置奖励，使用这个方法
     */
    fun getCustomData(responseId: String, callbackExtra: Any?): String

    /**
     * Reports a click together with its placement id.
     */
    fun onClick(placementId: String)

}
