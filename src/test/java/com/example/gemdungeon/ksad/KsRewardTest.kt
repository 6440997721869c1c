/*
 * Robolectric tests of the KsAdSDK reward helpers. AdKsRewardUtils must fail a load until both
 * initLoader and AdKsSDKInitUtil.initSDK have run, and must drop a repeat load while one is
 * pending. Once shown, its ad must pass its ecpm to the onRewardVerify callback. AdKsRewardUtil
 * must log the reward under the wfx tag once its requested ad loads. TestSupport.advance(0) runs
 * the posted callbacks between steps.
 */
package com.example.gemdungeon.ksad

import android.app.Activity
import com.example.gemdungeon.TestSupport
import com.example.gemdungeon.ksad.reward.AdKsRewardUtil
import com.example.gemdungeon.ksad.reward.AdKsRewardUtils
import com.example.gemdungeon.ksad.util.AdKsSDKInitUtil
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class KsRewardTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val activity get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun rewardLoadsOnlyAfterInitAndPlaysToTheRewardWithItsEcpm() {
        // Reset first, so this test starts from an uninitialised SDK whatever an earlier test in
        // the same process left behind.
        KsAdSDK.init(app, SdkConfig.Builder().build()) // 回到未初始化
        var failed = 0
        var loaded = 0
        // -1 differs from the ecpm checked at the end, so that check fails unless onRewardVerify
        // actually ran.
        var ecpm = -1
        val ks = AdKsRewardUtils()
        ks.initListener(onRewardVerify = { ecpm = it })
        ks.load() // 加载器未初始化：不请求，也不挡住之后的请求
        ks.initLoader(loadFailCallback = { failed++ }, loadSuccessCallback = { loaded++ })
        // 加载中不重复请求
        ks.load()
        ks.load()
        TestSupport.advance(0)
        // One failure for two loads: the repeat load was dropped while the first was pending, and
        // the load before initLoader had no callback to report to.
        assertEquals(1, failed)
        assertFalse(ks.isReady())

        AdKsSDKInitUtil.initSDK(app)
        ks.load()
        TestSupport.advance(0)
        assertEquals(1, loaded)
        assertTrue(ks.isReady())
        ks.show(activity)
        TestSupport.advance(0)
        assertEquals(KsAdSDK.STAND_IN_ECPM, ecpm)
        // Showing uses up the loaded ad, so the helper is no longer ready.
        assertFalse(ks.isReady())
    }

    @Test
    fun rewardUtilShowsTheAdOnceLoaded() {
        AdKsSDKInitUtil.initSDK(app)
        AdKsRewardUtil(activity).requestRewardAd()
        TestSupport.advance(0)
        assertTrue(ShadowLog.getLogsForTag("wfx").any { it.msg.contains("激励视频广告获取激励") })
    }
}
