/*
 * Wraps TopOn's auto-loading interstitial ad. initListener builds one listener that logs each ad
 * event, reports show, click and playback outcome to RangersHelper under a fixed ad-type tag, then
 * passes non-null event data to the caller's lambdas. show displays the ad for
 * GMInfoHelper.insertCode only when the SDK reports it ready, handing over that stored listener,
 * so initListener should run first or mListener is still null when passed. onDestory drops the
 * listener reference.
 */
package com.example.gemdungeon.topon.insert

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.blankj.utilcode.util.LogUtils
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.utils.RangersHelper

class TopOnInsertUtils {

    private companion object {
        /**
         * Tag passed to every RangersHelper report so these events are grouped as interstitial.
         */
        const val AD_TYPE = "AD_插屏"
    }

    /**
     * Set only by initListener and cleared by onDestory; show passes whatever it holds at that
     * moment.
     */
    private var mListener: ATInterstitialAutoEventListener? = null

    /**
     * Each callback defaults to a no-op, so callers pass only the events they need; calling again
     * replaces the previous listener for later show calls.
     */
    fun initListener(
        onInterstitialAdClicked: (atAdInfo: ATAdInfo) -> Unit = {},
        onInterstitialAdShow: (atAdInfo: ATAdInfo) -> Unit = {},
        onInterstitialAdClose: (atAdInfo: ATAdInfo) -> Unit = {},
        onInterstitialAdVideoStart: (atAdInfo: ATAdInfo) -> Unit = {},
        onInterstitialAdVideoEnd: (atAdInfo: ATAdInfo) -> Unit = {},
        onInterstitialAdVideoError: (adError: AdError) -> Unit = {},
    ) {
        mListener = object : ATInterstitialAutoEventListener() {
            /**
             * 插屏广告开始播放视频
             */
            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
                LogUtils.dTag("wfx", "插屏广告开始播放")
                // The SDK parameter is nullable; a null event is still logged but never forwarded
                // to the caller's lambda.
                atAdInfo?.apply {
                    onInterstitialAdVideoStart(this)
                }
            }

            /**
             * 插屏广告播放结束
             */
            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
                LogUtils.dTag("wfx", "插屏广告播放结束")
                // Records playback as a success; the error path below reports the same event with
                // result fail.
                RangersHelper.adShowEnd(AD_TYPE, result = "success")
                atAdInfo?.apply {
                    onInterstitialAdVideoEnd(this)
                }
            }

            /**
             * 播放失败
             */
            override fun onInterstitialAdVideoError(adError: AdError?) {
                LogUtils.dTag("wfx", "插屏广告播放失败")
                RangersHelper.adShowEnd(AD_TYPE, result = "fail")
                adError?.apply {
                    onInterstitialAdVideoError(this)
                }
            }

            /**
             * 插屏广告被点击
             */
            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
                LogUtils.dTag("wfx", "插屏广告点击")
                RangersHelper.adClick(AD_TYPE)
                atAdInfo?.apply {
                    onInterstitialAdClicked(this)
                }
            }

            /**
             * 插屏广告展示成功
             */
            override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
                LogUtils.dTag("wfx", "插屏广告展示")
                RangersHelper.adShow(AD_TYPE)
                atAdInfo?.apply {
                    onInterstitialAdShow(this)
                }
            }


            /**
             * 插屏广告关闭
             */
            override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
                // Close is only logged and forwarded, not reported to RangersHelper.
                LogUtils.dTag("wfx", "插屏广告关闭")
                atAdInfo?.apply {
                    onInterstitialAdClose(this)
                }
            }
        }
    }

    fun show(activity: Activity?) {
        // When no ad is ready this does nothing: no load, log or callback.
        if (ATInterstitialAutoAd.isAdReady(GMInfoHelper.insertCode)) {
            ATInterstitialAutoAd.show(
                activity,
                GMInfoHelper.insertCode,
                mListener
            )
        }
    }

    /**
     * Afterwards show still runs but passes null as the listener until initListener is called
     * again.
     */
    fun onDestory() {
        if (mListener != null) {
            mListener = null
        }
    }
}
