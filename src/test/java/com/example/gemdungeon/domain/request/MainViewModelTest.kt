/*
 * Launches LaunchActivity against the local GameServer and checks the launch flow. The game-info
 * ad settings must land in GMInfoHelper with trimmed ids and all status flags true. The ATSDK must
 * be initialised with both auto ads ready, and exactly one EventInitSdkBean must be posted. The
 * test registers itself on EventBus to count posts. A second requestGameInfo must refill the
 * settings without posting again.
 */
package com.example.gemdungeon.domain.request

import com.anythink.core.api.ATSDK
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.example.gemdungeon.TestSupport
import com.example.gemdungeon.bean.EventInitSdkBean
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.ui.activity.LaunchActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private var posted = 0

    @Subscribe
    fun onInitSdk(bean: EventInitSdkBean) {
        posted++
    }

    @Before
    fun setUp() {
        TestSupport.startGameServer()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    @Test
    fun launchStoresAdSettingsAndInitialisesTopOnOncePerInstall() {
        // TopOn 替身的状态在同一 JVM 内保留，先复位
        ATSDK::class.java.getDeclaredField("sInit").apply { isAccessible = true }.setBoolean(null, false)
        Robolectric.buildActivity(LaunchActivity::class.java, TestSupport.launcherIntent()).setup()
        TestSupport.waitUntil {
            ATSDK.isInit() && ATRewardVideoAutoAd.isAdReady("b1234567890") && ATInterstitialAutoAd.isAdReady("b1234567892")
        }
        // 状态 0 为开，id 去掉首尾空格
        with(GMInfoHelper) {
            assertEquals(
                listOf("a62b013be01931", "宝石地牢", "b1234567890", "b1234567891", "b1234567892", "b1234567893", "b1234567894"),
                listOf(gmAppId, gmAppName, rewardCode, splashCode, insertCode, bannerCode, nativeCode)
            )
            assertTrue(gmStatus && rewardStatus && splashStatus && insertStatus && bannerStatus && nativeStatus)
        }
        assertEquals(1, posted)

        // 再次请求只刷新设置，不再发事件
        GMInfoHelper.rewardCode = ""
        MainViewModel().requestGameInfo()
        TestSupport.waitUntil { GMInfoHelper.rewardCode.isNotEmpty() }
        assertEquals(1, posted)
    }
}
