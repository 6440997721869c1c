/*
 * Wraps the TopOn auto-loading rewarded video ad for one screen. initListener builds one event
 * listener that logs each playback event, reports start and click events to RangersHelper under
 * AD_TYPE, and forwards non-null payloads to the caller's lambdas. show then plays the ad for
 * GMInfoHelper.rewardCode with that listener, so initListener must run first or the listener
 * passed is null.
 */
package com.example.gemdungeon.topon.reward

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.blankj.utilcode.util.LogUtils
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.utils.RangersHelper

class TopOnRewardUtils {
    private companion object {
        /**
         * Event label passed to RangersHelper for play-start and click events.
         */
        const val AD_TYPE = "AD_激励"
    }

    /**
     * Holds the listener built by initListener; it is null before that call and after onDestory.
     */
    private var adRewardListener: ATRewardVideoAutoEventListener? = null

    /**
     * Set to true on the first show call and never set back to false in this class.
     */
    private var isLoadSuccess = false

    fun isLoadSuccess(): Boolean {
        return isLoadSuccess
    }

    /**
     * Every handler defaults to a no-op, so callers pass only the events they need; calling again
     * replaces the stored listener for later show calls.
     */
    fun initListener(
        onRewardedVideoAdPlayStart: (ATAdInfo) -> Unit = { _ -> },
        onRewardedVideoAdPlayEnd: (ATAdInfo) -> Unit = { _ -> },
        onRewardedVideoAdPlayFailed: (AdError) -> Unit = { _ -> },
        onRewardedVideoAdClosed: (ATAdInfo) -> Unit = { _ -> },
        onRewardedVideoAdPlayClicked: (ATAdInfo) -> Unit = { _ -> },
        onReward: (ATAdInfo) -> Unit = { _ -> }
    ) {
        adRewardListener = object : ATRewardVideoAutoEventListener() {
            override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
                // 激励广告播放开始回调
                LogUtils.dTag("wfx", "广告开始播放回调: ")
                RangersHelper.adShow(AD_TYPE)
                // The caller's lambda runs only when the SDK supplies a non-null ATAdInfo; a null
                // payload is logged but not forwarded.
                atAdInfo?.let { onRewardedVideoAdPlayStart.invoke(it) }
            }

            override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
                // 激励广告播放结束回调
                LogUtils.dTag("wfx", "广告播放结束回调: ")
                atAdInfo?.let { onRewardedVideoAdPlayEnd.invoke(it) }
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
                // 激励广告播放失败回调
                LogUtils.dTag("wfx", "广告播放失败回调: " + adError?.fullErrorInfo + " ")
                // Forwarded whenever adError is non-null, even if atAdInfo is null.
                adError?.let { onRewardedVideoAdPlayFailed.invoke(it) }
            }

            override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
                // 激励广告关闭回调
                LogUtils.dTag("wfx", "广告关闭回调: ")
                atAdInfo?.let { onRewardedVideoAdClosed.invoke(it) }
            }

            override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
                // 激励广告点击回调
                LogUtils.dTag("wfx", "广告点击回调: ")
                RangersHelper.adClick(AD_TYPE)
                atAdInfo?.let { onRewardedVideoAdPlayClicked.invoke(it) }
            }

            override fun onReward(atAdInfo: ATAdInfo?) {
                // 下发激励的回调
                LogUtils.dTag("wfx", "下发激励回调: ")
                atAdInfo?.let { onReward.invoke(it) }
            }
        }
    }

    fun show(activity: Activity) {
        if (!isLoadSuccess()) {
            isLoadSuccess = true
        }
        // Passes the current listener, which is null if initListener was never called.
        ATRewardVideoAutoAd.show(activity, GMInfoHelper.rewardCode, adRewardListener)
    }

    fun onDestory() {
        // After this, later show calls pass a null listener until initListener runs again.
        adRewardListener = null
    }
}
