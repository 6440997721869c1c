/*
 * Wraps a TopOn splash ad around caller-supplied callbacks. initListener must run first to build
 * the SDK listener, because load returns early without it. load then creates the ad with that
 * listener and either shows it at once if it is ready or starts a load, after which the caller
 * calls show. Each SDK event is logged, reported to RangersHelper under AD_TYPE, and forwarded to
 * the matching callback only when its argument is non-null.
 */
package com.example.gemdungeon.topon.splash

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.blankj.utilcode.util.LogUtils
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.utils.RangersHelper

class TopOnSplashUtils {
    /**
     * Replaced on every load call and null before the first one, so show and destory do nothing
     * until load has run.
     */
    private var splashAd: ATSplashAd?=null
    /**
     * Set only by initListener.
     */
    private var mListener: ATSplashExListener? = null

    private companion object {
        /**
         * Label passed to every RangersHelper report from this listener.
         */
        private const val AD_TYPE = "开屏"
    }

    fun initListener(
        onAdLoaded: (Boolean) -> Unit= {},
        onAdLoadTimeout: () -> Unit= {},
        onNoAdError: (AdError) -> Unit= {},
        onAdShow: (ATAdInfo) -> Unit= {},
        onAdClick: (ATAdInfo) -> Unit= {},
        onAdDismiss: (ATAdInfo) -> Unit= {}){
        // Each call replaces the listener, but an ad that already exists keeps the listener it was
        // built with.
        mListener = object : ATSplashExListener {
            override fun onDeeplinkCallback(entity: ATAdInfo?, isSuccess: Boolean) {
                LogUtils.dTag("wfx", "开屏广告onDeeplinkCallback")
            }

            override fun onDownloadConfirm(
                context: Context?,
                entity: ATAdInfo?,
                networkConfirmInfo: ATNetworkConfirmInfo?
            ) {
                LogUtils.dTag("wfx", "onDownloadConfirm")
            }

            override fun onAdLoaded(isTimeOut: Boolean) {
                LogUtils.dTag("wfx", "开屏广告加载成功")
                onAdLoaded.invoke(isTimeOut)
            }

            override fun onAdLoadTimeout() {
                LogUtils.dTag("wfx", "开屏广告加载超时")
                // Timeout and no-ad both report status "fail", while dismiss reports "success".
                RangersHelper.adShowEnd(AD_TYPE, status = "fail")
                onAdLoadTimeout.invoke()
            }

            override fun onNoAdError(adError: AdError?) {
                LogUtils.dTag("wfx", "开屏广告加载失败: ${adError?.fullErrorInfo} ")
                RangersHelper.adShowEnd(AD_TYPE, status = "fail")
                // A null error is logged and reported but never reaches the caller's onNoAdError.
                adError?.let { onNoAdError.invoke(it) }
            }

            override fun onAdShow(entity: ATAdInfo?) {
                LogUtils.dTag("wfx", "开屏广告展示 ${entity?.networkPlacementId}")
                RangersHelper.adShow(AD_TYPE)
                entity?.let { onAdShow.invoke(it) }
            }

            override fun onAdClick(entity: ATAdInfo?) {
                LogUtils.dTag("wfx", "开屏广告点击")
                RangersHelper.adClick(AD_TYPE)
                entity?.let { onAdClick.invoke(it) }
            }

            override fun onAdDismiss(entity: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {
                LogUtils.dTag("wfx", "开屏广告关闭")
                RangersHelper.adShowEnd(AD_TYPE, status = "success")
                entity?.let { onAdDismiss.invoke(it) }
            }

        }
    }

    /**
     * 加载广告开屏广告
     */
    fun load(context: Context, activity: Activity, containerView: ViewGroup) {
        val listener = mListener ?: return
        // Built with the placement from GMInfoHelper.splashCode and the listener captured above.
        splashAd = ATSplashAd(context,
            GMInfoHelper.splashCode,
            listener,
            3000,
            "")
        // A ready ad is shown immediately with no load; otherwise loadAd leads to onAdLoaded, and
        // the caller must then call show itself.
        if (splashAd!!.isAdReady()){
            splashAd?.show(activity,containerView)
        }else{
            splashAd?.loadAd()
        }
    }

    fun show(activity: Activity, containerView: ViewGroup) {
        splashAd?.show(activity,containerView)
    }
    fun destory() {
        // Only detaches the listener, so later events are neither reported nor forwarded; splashAd
        // stays set.
        splashAd?.setAdListener(null)
    }

}
