/*
 * Manages one Kuaishou rewarded-video ad from request to display. initLoader builds a manager
 * whose load callbacks clear the loading flag and keep the first ad returned. load asks that
 * manager for an ad. show attaches the listener built by initListener and plays the ad. The
 * loading flag and rewardVideoAd are state shared between these calls, so initLoader must run
 * before load and initListener before show. onDestory drops the ad, the manager and the listener.
 */
package com.example.gemdungeon.ksad.reward

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.example.gemdungeon.utils.RangersHelper
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd

/**
 * 快手激励广告工具类，负责初始化监听器，请求广告与展示广告
 * 不用时需释放资源
 */
class AdKsRewardUtils {
    /**
     * AD_TYPE is the tag passed to every RangersHelper call in the listener, so click, show and
     * fail events share one label.
     */
    private companion object {
        /**
         * 标签
         */
        const val AD_TYPE = "AD_激励"
    }

    //加载的广告
    internal var rewardVideoAd: KsRewardVideoAd? = null

    //广告加载管理，用于请求广告、加载广告
    private var adKsRewardManager: AdKsRewardManager? = null

    //广告交互监听
    private var adKsRewardListener: KsRewardVideoAd.RewardAdInteractionListener? = null

    //广告是否正在加载中
    private var loading = false

    //初始化监听器，入参为广告回调
    fun initListener(
        onVideoPlayStart: () -> Unit = {},
        onAdClicked: () -> Unit = {},
        onPageDismiss: () -> Unit = {},
        onVideoPlayEnd: () -> Unit = {},
        onVideoPlayError: () -> Unit = {},
        onRewardVerify: (ecpm: Int) -> Unit = {},
        onVideoSkipToEnd: () -> Unit = {}
    ) {
        // Each call replaces the previous listener, but it reaches an ad only when show attaches
        // it.
        adKsRewardListener = object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() {
                LogUtils.dTag("wfx", "激励视频广告点击")
                RangersHelper.adClick(AD_TYPE)
                onAdClicked.invoke()
            }

            override fun onPageDismiss() {
                LogUtils.dTag("wfx", "激励视频广告关闭")
                onPageDismiss.invoke()
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
                LogUtils.dTag("wfx", "激励视频\u2f34告播放出错 code: $code extra: $extra")
                // A play error is reported as a show end with a fail value, and the caller's error
                // callback still runs.
                RangersHelper.adShowEnd(AD_TYPE, fail = "fail")
                onVideoPlayError.invoke()
            }

            override fun onVideoPlayEnd() {
                LogUtils.dTag("wfx", "激励视频广告播放完成")
                onVideoPlayEnd.invoke()
            }

            override fun onVideoSkipToEnd(playDuration: Long) {
                LogUtils.dTag("wfx", "激励视频广告跳过播放完成 playDuration: $playDuration")
                onVideoSkipToEnd.invoke()
            }

            override fun onVideoPlayStart() {
                LogUtils.dTag("wfx", "激励视频广告播放开始")
                RangersHelper.adShow(AD_TYPE)
                onVideoPlayStart.invoke()
            }

            override fun onRewardVerify() {
                // The ecpm is read from the ad held at callback time. If onDestory or a new load
                // has cleared rewardVideoAd, neither the log nor onRewardVerify runs.
                rewardVideoAd?.let {
                    LogUtils.dTag("wfx", "激励视频广告获取激励 ${it.ecpm}")
                    onRewardVerify.invoke(it.ecpm)
                }
            }

            override fun onExtraRewardVerify(extraRewardType: Int) {

            }

            // Only logs the stage. A task type outside 0 to 2 is shown as an empty string.
            override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                LogUtils.dTag(
                    "wfx",
                    "激励视频广告分阶段获取激励，当前任务类型为：${getTaskStatusStr(taskType)}，当前完成任务类型为：${
                        getTaskStatusStr(
                            currentTaskStatus
                        )
                    }"
                )
            }
        }
    }

    //初始化加载器，入参为加载回调
    fun initLoader(
        loadFailCallback: () -> Unit = {},
        loadSuccessCallback: () -> Unit = {},
        loadResultCallback: () -> Unit = {}
    ) {
        adKsRewardManager = AdKsRewardManager(object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String) {
                LogUtils.dTag("wfx", "激励视频\u2f34告请求失败 code: $code msg: $msg")
                // Every load callback resets loading, so a failed request does not block later
                // calls to load.
                loading = false
                loadFailCallback.invoke()
            }

            override fun onRewardVideoResult(list: List<KsRewardVideoAd>?) {
                LogUtils.dTag("wfx", "激励视频\u2f34告数据请求成功 ")
                loading = false
                loadResultCallback.invoke()
            }

            override fun onRewardVideoAdLoad(rewardVideoAds: List<KsRewardVideoAd>?) {
                loading = false
                // A null or empty list leaves rewardVideoAd null and skips loadSuccessCallback, so
                // isReady stays false.
                if (rewardVideoAds != null && rewardVideoAds.size > 0) {
                    rewardVideoAd = rewardVideoAds[0]
                    LogUtils.dTag("wfx", "激励视频广告请求成功")
                    loadSuccessCallback.invoke()
                }
            }
        })
    }

    //加载广告
    fun load() {
        // A second load while a request is in flight is ignored rather than queued.
        if (loading) {
            return
        }
        // Clearing the old ad first makes isReady return false until a new ad arrives.
        rewardVideoAd = null
        // Without a manager, loading stays false and the next line does nothing, so load can be
        // retried after initLoader.
        loading = adKsRewardManager != null
        adKsRewardManager?.loadAdWithCallback(10904000064, 1)
    }

    //展示广告
    fun show(activity: Activity) {
        // The listener is attached only here. Ad events fire on the callbacks from the latest
        // initListener before this show.
        if (rewardVideoAd?.isAdEnable == true) {
            rewardVideoAd?.setRewardAdInteractionListener(adKsRewardListener)
            rewardVideoAd?.showRewardVideoAd(activity, null)
        } else {
            LogUtils.dTag("wfx", "暂无可用激励视频广告，请等待缓存加载或者重新刷新")
        }
    }

    //广告是否可用
    fun isReady() = rewardVideoAd != null && rewardVideoAd?.isAdEnable == true

    //释放资源
    fun onDestory() {
        // The ad is dropped before the manager is destroyed, so a late onRewardVerify finds no ad
        // and grants nothing.
        rewardVideoAd = null
        adKsRewardManager?.onDestory()
        adKsRewardListener = null
    }

    /**
     * Maps the stage codes used in the step-verify log.
     */
    private fun getTaskStatusStr(taskType: Int): String {
        return when (taskType) {
            0 -> "观看视频"
            1 -> "浏览落地页"
            2 -> "使用APP"
            else -> ""
        }
    }

}
