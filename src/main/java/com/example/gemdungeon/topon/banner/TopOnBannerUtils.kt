/*
 * Shows a TopOn (AnyThink SDK) banner inside a given FrameLayout and forwards its events to caller
 * callbacks. Callers run initListener first, then load, which builds a fresh ATBannerView for
 * GMInfoHelper.bannerCode, sizes it to the screen width, attaches the stored listener and starts
 * loading; onDestory clears the container and destroys the view. The listener logs each event,
 * passes show, click and end events for AD_TYPE to RangersHelper, and calls a callback only when
 * the SDK hands it a non-null info or error.
 */
package com.example.gemdungeon.topon.banner

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.blankj.utilcode.util.LogUtils
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.utils.RangersHelper

class TopOnBannerUtils {

    private var mBannerView: ATBannerView? = null

    private var mFrameLayout: FrameLayout? = null

    private var mListener: ATBannerListener? = null

    private companion object {
        // 广告类型
        const val AD_TYPE = "AD_BANNER"
    }

    /**
     * Every callback defaults to a no-op, so callers pass only the ones they need. This must run
     * before load, since load attaches whatever mListener holds at that moment.
     */
    fun initListener(
        onBannerLoaded: () -> Unit = {},
        onBannerFailed: (AdError) -> Unit = {},
        onBannerClicked: (ATAdInfo) -> Unit = {},
        onBannerShow: (ATAdInfo) -> Unit = {},
        onBannerClose: (ATAdInfo) -> Unit = {},
        onBannerAutoRefreshed: (ATAdInfo) -> Unit = {},
        onBannerAutoRefreshFail: (AdError) -> Unit = {}
    ) {
        mListener = object : ATBannerListener {
            override fun onBannerLoaded() {
                LogUtils.dTag("wfx", "Banner加载成功")
                onBannerLoaded.invoke()
            }

            override fun onBannerFailed(adError: AdError?) {
                LogUtils.dTag("wfx", "Banner加载失败: ${adError?.fullErrorInfo}")
                // A failed load is recorded as an ended show with result "fail", the same call
                // onBannerClose makes with "success".
                RangersHelper.adShowEnd(AD_TYPE, null, null, "fail")
                adError?.let { onBannerFailed.invoke(it) }
            }

            override fun onBannerClicked(atAdInfo: ATAdInfo?) {
                LogUtils.dTag("wfx", "Banner点击")
                RangersHelper.adClick(AD_TYPE)
                atAdInfo?.let { onBannerClicked.invoke(it) }
            }

            override fun onBannerShow(atAdInfo: ATAdInfo?) {
                LogUtils.dTag("wfx", "Banner展示")
                RangersHelper.adShow(AD_TYPE)
                atAdInfo?.let { onBannerShow.invoke(it) }
            }

            override fun onBannerClose(atAdInfo: ATAdInfo?) {
                LogUtils.dTag("wfx", "Banner关闭")
                RangersHelper.adShowEnd(AD_TYPE, null, null, "success")
                // Detaches the banner from whatever parent holds it, which after load is
                // mFrameLayout.
                if (mBannerView?.parent != null) {
                    (mBannerView?.parent as ViewGroup).removeView(mBannerView)
                }
                atAdInfo?.let { onBannerClose.invoke(it) }
            }

            override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo?) {
                LogUtils.dTag("wfx", "Banner自动刷新成功")
                atAdInfo?.let { onBannerAutoRefreshed.invoke(it) }

            }

            override fun onBannerAutoRefreshFail(adError: AdError?) {
                LogUtils.dTag("wfx", "Banner自动刷新失败: ${adError?.fullErrorInfo}")
                adError?.let { onBannerAutoRefreshFail.invoke(it) }
            }

        }
    }

    fun load(activity: Activity, frameLayout: FrameLayout) {
        mFrameLayout = frameLayout
        mBannerView = ATBannerView(activity)
        val placementId = GMInfoHelper.bannerCode
        mBannerView?.setPlacementId(placementId)
        // 设置宽度和高度
        val screenWidth = activity.resources.displayMetrics.widthPixels
        // Example: a screen 1080 px wide gives 1080 / 6.4 = 168.75, truncated to 168 px.
        val bannerHeight = (screenWidth / 6.4f).toInt() // 保持320:50的宽高比
        mBannerView?.setLayoutParams(FrameLayout.LayoutParams(screenWidth, bannerHeight))
        mFrameLayout?.addView(mBannerView)
        mBannerView?.setBannerAdListener(mListener)
        mBannerView?.loadAd()
    }

    fun onDestory() {
        // Empties the container before destroying the view, so the banner is out of the layout
        // first.
        mFrameLayout?.removeAllViews()
        mBannerView?.destroy()
    }

}
