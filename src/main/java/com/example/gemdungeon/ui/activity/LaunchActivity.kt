/*
 * Runs the launch screen: a black overlay shows for 3000 ms, then either the privacy dialog or the
 * splash ad flow, and the flow ends by starting MainActivity. Delayed fallbacks and ad callbacks
 * can both reach jumpToMain. Two flags decide the outcome: isShowSplash holds back the jump while
 * an ad is on screen, and isJumpToMain lets MainActivity start only once. SDK setup runs on an IO
 * coroutine, either after privacy consent or when an EventInitSdkBean event with isSDkInit set
 * arrives.
 */
package com.example.gemdungeon.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beemans.common.ext.clearCache
import com.beemans.common.ext.loadImage
import com.beemans.common.ext.toDrawable
import com.example.gemdungeon.R
import com.example.gemdungeon.bean.EventInitSdkBean
import com.example.gemdungeon.config.Config
import com.example.gemdungeon.databinding.ActivityLaunchBinding
import com.example.gemdungeon.domain.request.MainViewModel
import com.example.gemdungeon.ksad.util.AdKsSDKInitUtil
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.topon.insert.TopOnInsertManager
import com.example.gemdungeon.topon.reward.TopOnRewardManager
import com.example.gemdungeon.topon.splash.TopOnSplashUtils
import com.example.gemdungeon.topon.util.TopOnSDKInitUtils
import com.example.gemdungeon.ui.base.BaseActivity
import com.example.gemdungeon.utils.CacheUtils
import com.example.gemdungeon.utils.DialogHelper
import com.gyf.immersionbar.ImmersionBar
import com.tiamosu.databinding.delegate.lazyDataBinding
import com.tiamosu.databinding.page.DataBindingConfig
import com.tiamosu.fly.ext.lazyViewModel
import com.tiamosu.fly.utils.Platform
import com.umeng.commonsdk.UMConfigure
import net.security.device.api.SecurityDevice
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 启动页面
 */
class LaunchActivity : BaseActivity() {
    private val dataBinding by lazyDataBinding<ActivityLaunchBinding>()

    /**
     * 是否跳转到主页
     */
    private var isJumpToMain: Boolean = false

    /**
     * 是否显示开屏广告
     */
    private var isShowSplash: Boolean = false

    /**
     * Lazy, so the splash helper is created on first use, normally when showAd reaches the ad
     * branch.
     */
    private val topOnSplashAd by lazy { TopOnSplashUtils() }

    private val mainViewModel by lazyViewModel<MainViewModel>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_launch)
    }

    override fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        super.statusBarConfig {
        }
    }

    /**
     * If a launcher MAIN intent reaches an instance that is not its task's root, the activity
     * finishes and returns false. Tapping the icon while the app already runs then resumes the
     * existing task instead of starting a second launch flow. In that case the cache clear, the
     * EventBus registration and the preloading below are all skipped.
     */
    override fun onCreateInit(savedInstanceState: Bundle?): Boolean {
        if (!super.onCreateInit(savedInstanceState)) {
            return false
        }

        // 拦截应用启动的时候判断
        if (!isTaskRoot) {
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == intent.action
            ) {
                finish()
                return false
            }
        }

        clearCache()
        EventBus.getDefault().register(this)
        // When rewardStatus is set, reward and interstitial auto-loading starts in the background
        // during launch, without waiting for the event handler below.
        if (GMInfoHelper.rewardStatus){
            Platform.launchIO {
                TopOnRewardManager.initTopOnAutoLoadRewardVideo(this@LaunchActivity)
                TopOnInsertManager.initTopOnAutoLoadInterstVideo(this@LaunchActivity)
            }
        }
        return true
    }

    override fun initView(rootView: View) {
        dataBinding.launchBg.loadImage(R.drawable.icon_splash_bg)
        dataBinding.launchYear.loadImage(R.drawable.icon_old_year_sixteen)

        // The black background covers the launch art while this view is visible, which is for
        // ADDICTED_SHOW_TIME.
        dataBinding.launchAddicted.background = R.color.black.toDrawable()

        postDelayed({
            dataBinding.launchAddicted.visibility = View.GONE
            // isShowPrivacy stays true until the user accepts the dialog. After that, later
            // launches skip the dialog and go straight to showAd.
            if (CacheUtils.isShowPrivacy) {
                showPrivacy()
            } else {
                // 广告
                showAd()
            }
        }, ADDICTED_SHOW_TIME)
    }

    private fun showPrivacy() {
        with(DialogHelper) {
            // The first callback is empty. The second clears the flag, starts the SDK setup and
            // then continues to the ad flow.
            showPrivacy(
                this@LaunchActivity,
                {
                },
                {
                    CacheUtils.isShowPrivacy = false
                    // 初始化友盟和阿里 SDK
                    initSDK()
                    // 展示广告页
                    showAd()
                },
            )
        }
    }

    /**
     * Both the timers and the ad callbacks call this, so it can run more than once. Example: no ad
     * has loaded by 3000 ms, so the fallback starts MainActivity. A later no-ad error then finds
     * isJumpToMain true and returns.
     */
    private fun jumpToMain() {
        if (!isShowSplash) {
            isJumpToMain = if (!isJumpToMain) {
                finish()
                startActivity(Intent(this, MainActivity::class.java))
                true
            } else {
                return
            }
        }
    }

    private companion object {
        /**
         * 防沉迷提示的展示时长
         */
        private const val ADDICTED_SHOW_TIME: Long = 3000

        /**
         * 无广告情况下等待的跳转时长
         */
        private const val WAIT_TIME: Long = 3000
    }

    private fun showAd() {

        // With splash ads off, nothing else would ever call jumpToMain, so this timer is the only
        // exit.
        if (!GMInfoHelper.splashStatus) {
            // 如果无广告，则等待 WAIT_TIME 后跳转主页面
            // 无网情况下，可能不走广告回调逻辑
            // 因此过段时间如果还没退出启动页则手动退出
            postDelayed({
                jumpToMain()
            }, WAIT_TIME)
            return
        }
        topOnSplashAd.apply {
            initListener(
                onAdLoaded = { isError ->
                    if (!isError) {
                        // Setting this flag makes the 3000 ms fallback below do nothing while the
                        // ad is showing. Dismiss, a no-ad error or a click clears it and then jumps.
                        isShowSplash = true
                        topOnSplashAd.show(this@LaunchActivity, dataBinding.launchAdContainer)
                    }
                },
                onAdDismiss = {
                    isShowSplash = false
                    jumpToMain()
                },
                onNoAdError = {
                    isShowSplash = false
                    jumpToMain()
                },
                onAdLoadTimeout = {
                    isShowSplash = false
                },
                onAdClick = {
                    isShowSplash = false
                    jumpToMain()
                }
            )
            // The same container is passed to load and, in onAdLoaded, to show.
            load(applicationContext, this@LaunchActivity, dataBinding.launchAdContainer)
        }
        // 超过3秒未返回广告数据，过完3秒继续往下走
        postDelayed({
            // If the ad is already showing when this fires, isShowSplash is true and this call
            // does nothing. The jump then waits for the dismiss or click callback.
            jumpToMain()
        }, ADDICTED_SHOW_TIME)
    }

    /**
     * 初始化 SDK
     */
    private fun initSDK() {
        // Runs initUm and then initAli, one after the other, off the main thread.
        Platform.launchIO {
            initUm()
            initAli()
        }
    }

    /**
     * 接收用户登录成功消息，用以初始化SDk
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUserInfoInitSDk(bean: EventInitSdkBean) {
        // Events with isSDkInit false are ignored. A true event starts the SDK setup and then the
        // same preloading that onCreateInit starts under rewardStatus.
        if (bean.isSDkInit) {
            Platform.launchIO {
                initTopOn()
                TopOnRewardManager.initTopOnAutoLoadRewardVideo(this@LaunchActivity)
                TopOnInsertManager.initTopOnAutoLoadInterstVideo(this@LaunchActivity)
            }
        }
    }

    override fun doBusiness() {
        mainViewModel.requestGameInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        topOnSplashAd.destory()
        // Removing the posted callbacks stops the pending 3000 ms timers from calling jumpToMain
        // after the activity is gone.
        removeCallbacks()
        // 取消监听
        EventBus.getDefault().unregister(this)
    }

    /**
     * 阿里云安全防护SDK初始化
     */
    private fun initAli() {
        // The auth result callback is empty, so the result of setup is not checked.
        SecurityDevice.getInstance().init(this, Config.aliKey) { authResult ->
        }
    }

    private fun initTopOn() {
        if (GMInfoHelper.gmStatus) {
            // TopOn SDK初始化
            TopOnSDKInitUtils.init(applicationContext)
        }


    }

    private fun initKsAd() {
        if (GMInfoHelper.gmStatus) {
            // 快手SDK初始化
            AdKsSDKInitUtil.initSDK(applicationContext)
        }
    }

    private fun initUm() {
        // The last argument is passed as an empty string.
        UMConfigure.init(this, Config.umAppKey, Config.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
