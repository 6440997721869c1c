/*
 * Drives WheelFragment inside MainActivity against the local game server. The wheel is built from
 * the server's six reward names and offers five spins a day. Each spin turns to the sector the
 * server drew, shows the prize, then a coin dialog, and reports get_coins. The tests also check
 * the banner, an interstitial 300 ms after back, and reward videos that credit coins with an
 * interstitial after every third one. AppLog is cleared before steps so checks see only new
 * events, and waitUntil and advance run the main looper.
 */
package com.example.gemdungeon.ui.fragment

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.beemans.common.data.bean.ResultResponse
import com.bytedance.applog.AppLog
import com.example.gemdungeon.R
import com.example.gemdungeon.TestSupport
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.topon.insert.TopOnInsertManager
import com.example.gemdungeon.topon.reward.TopOnRewardManager
import com.example.gemdungeon.topon.reward.TopOnRewardUtils
import com.example.gemdungeon.ui.activity.MainActivity
import com.example.gemdungeon.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WheelFragmentTest {

    /**
     * The server's reward names in sector order; index n here is the prize for lotteryKey n.
     */
    private val names = listOf("金币x100", "宝石x10", "钻石x1", "体力x5", "宝箱x1", "谢谢参与")

    @Before
    fun setUp() {
        // Every test needs the game server, and AppLog is cleared so earlier tests' ad and coin
        // events cannot satisfy these checks.
        TestSupport.startGameServer()
        AppLog.clearEvents()
    }

    /** 从应用启动打开转盘页，等奖励列表建好转盘 */
    private fun openWheel(): WheelFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var f: WheelFragment? = null
        TestSupport.waitUntil {
            // The fragment may not be attached yet on the first polls, so the lookup is retried
            // along with the list check.
            f = activity.supportFragmentManager.findFragmentById(R.id.main_container) as? WheelFragment
            f?.rewardBeanList?.isNotEmpty() == true
        }
        return f!!
    }

    /**
     * When the dialog or its message view is missing, this gives the string "null", so startsWith
     * checks on it fail instead of throwing.
     */
    private fun message(d: AlertDialog?) = d?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /**
     * An ad counts as shown when AppLog holds an ad_show event whose ad_type matches.
     */
    private fun adShown(type: String) = AppLog.getEvents().any { it.name == "ad_show" && it.params.optString("ad_type") == type }

    private fun spins(f: WheelFragment) = f.dataBinding.wheelTvLotteryNum.text.toString()

    @Test
    fun wheelOpensWithTheServerRewardsAndTodaysSpins() {
        // A fresh account per run, so the server's daily count starts at five.
        TestSupport.signIn("open-" + System.nanoTime())
        val f = openWheel()
        val config = f.dataBinding.wheelSurf.config
        // deses is private in the wheel's config, so reflection reads the names the wheel was
        // built with.
        val deses = config.javaClass.getDeclaredField("deses").apply { isAccessible = true }.get(config) as Array<*>
        assertEquals(names, deses.toList())
        TestSupport.waitUntil { spins(f) == "您今天还有5次抽奖机会" }
    }

    /** 点 go：转到服务器抽中的扇区，领取后金币弹窗并上报，次数减一（转动动画在主线程空闲时跑完） */
    private fun spin(f: WheelFragment, left: Int) {
        AppLog.clearEvents()
        val surf = f.dataBinding.wheelSurf
        // isRotate is set at once on the click, before the server answers.
        surf.goImg.performClick()
        assertTrue(f.isRotate)
        TestSupport.waitUntil { message(TestSupport.latestAlertDialog()).startsWith("恭喜获得") }
        // lotteryKey is the server's drawn sector, used both for the expected angle and for the
        // prize name.
        val key = f.userLotteryBean.lotteryKey.toInt()
        // 至少转 3 圈，转角 ≡ -60·key：扇区中线在顶部指针下
        val rotation = surf.getChildAt(1).rotation
        assertTrue(rotation >= 1080f)
        // Example: key 2 gives (360 − 120) % 360 = 240, so the rotation must be 240 mod 360 within
        // 0.01; key 0 gives 0.
        assertEquals((360f - 60f * key) % 360f, rotation % 360f, 0.01f)
        val reward = TestSupport.latestAlertDialog()!!
        assertEquals("恭喜获得" + names[key], message(reward))
        reward.getButton(BUTTON_POSITIVE).performClick()
        TestSupport.waitUntil { message(TestSupport.latestAlertDialog()).startsWith("恭喜你") }
        // Each prize here credits 1.0 coin, which is reported as tap_price 1.
        assertEquals("恭喜你获得金币1.0", message(TestSupport.latestAlertDialog()))
        assertTrue(AppLog.getEvents().any { it.name == "get_coins" && it.params.getInt("tap_price") == 1 })
        TestSupport.latestAlertDialog()!!.getButton(BUTTON_POSITIVE).performClick()
        // The count is checked after closing the coin dialog, by which point the text shows one
        // fewer spin.
        assertEquals("您今天还有${left}次抽奖机会", spins(f))
    }

    @Test
    fun spinsTurnToTheDrawnPrizeUntilNoneLeftAndSignedOutTapsDoNothing() {
        TestSupport.signIn("spin-" + System.nanoTime())
        val f = openWheel()
        TestSupport.waitUntil { spins(f) == "您今天还有5次抽奖机会" }
        // Five spins take the count from 5 down to 0.
        for (left in 4 downTo 0) spin(f, left)

        // 次数用完：服务器拒绝，转盘不动、没有新弹窗
        val alerts = ShadowDialog.getShownDialogs().count { it is AlertDialog }
        f.dataBinding.wheelSurf.goImg.performClick()
        assertTrue(f.isRotate)
        // The server refuses the sixth spin, which resets isRotate without turning the wheel.
        TestSupport.waitUntil { !f.isRotate }
        assertFalse(f.dataBinding.wheelSurf.isRotating)
        assertEquals(alerts, ShadowDialog.getShownDialogs().count { it is AlertDialog })

        // 未登录：不请求、不显示加载
        UserManager.signOut()
        f.dataBinding.wheelSurf.goImg.performClick()
        assertFalse(f.isRotate)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // 风控检测请求失败：加载框关闭
        f.showLoading()
        TestSupport.advance(0)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A failing risk-check answer (code 500) must close the loading dialog that showLoading
        // opened.
        CheckRiskResultHandler(f)(ResultResponse(500, "error", null))
        TestSupport.advance(0)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun bannerShowsAndBackShowsTheInterstitial300msLater() {
        val f = openWheel()
        TestSupport.waitUntil { adShown("AD_BANNER") }
        // The banner view is the first child of wheelBanner, and the stub banner adds its own text
        // view inside it once loaded.
        assertTrue((f.dataBinding.wheelBanner.getChildAt(0) as ViewGroup).childCount > 0)
        TopOnInsertManager.initTopOnAutoLoadInterstVideo(f.requireActivity())
        // The interstitial must be ready before back, or nothing could be shown 300 ms later.
        TestSupport.waitUntil { ATInterstitialAutoAd.isAdReady(GMInfoHelper.insertCode) }

        f.dataBinding.wheelBack.performClick()
        assertTrue(f.requireActivity().isFinishing)
        // At 299 ms the interstitial has not shown yet; one more millisecond shows it.
        TestSupport.advance(299)
        assertFalse(adShown("AD_插屏"))
        TestSupport.advance(1)
        assertTrue(adShown("AD_插屏"))
    }

    private fun editText(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    @Test
    fun rewardVideoCreditsCoinsAndEveryThirdIsFollowedByAnInterstitial() {
        // 未登录启动（不被拉黑），经登录弹窗登录
        val f = openWheel()
        TestSupport.waitUntil { TestSupport.latestAlertDialog() != null }
        val login = TestSupport.latestAlertDialog()!!
        editText(login.window!!.decorView)!!.setText("reward-" + System.nanoTime())
        login.getButton(BUTTON_POSITIVE).performClick()
        TestSupport.waitUntil { UserManager.isLogin() && !login.isShowing }

        val activity = f.requireActivity()
        TopOnRewardManager.initTopOnAutoLoadRewardVideo(activity)
        TopOnInsertManager.initTopOnAutoLoadInterstVideo(activity)
        // The reward helper lives in a Kotlin lazy delegate field, so reflection reads the field
        // and forces the lazy value.
        val reward = (WheelFragment::class.java.getDeclaredField("topOnAdReward\$delegate")
            .apply { isAccessible = true }.get(f) as Lazy<*>).value as TopOnRewardUtils
        // No reward has been credited yet, so an interstitial may not show.
        assertFalse(f.isCanShowAdInsert())
        for (n in 1..4) {
            // Showing uses up the ready ads, so each round waits for both placements to load
            // again.
            TestSupport.waitUntil {
                ATRewardVideoAutoAd.isAdReady(GMInfoHelper.rewardCode) && ATInterstitialAutoAd.isAdReady(GMInfoHelper.insertCode)
            }
            AppLog.clearEvents()
            reward.show(activity)
            // ecpm 10 × 100 = 1000 -> 服务器 tapPrice 1.0
            TestSupport.waitUntil { TestSupport.latestAlertDialog()?.isShowing == true && message(TestSupport.latestAlertDialog()) == "恭喜你获得金币1.0" }
            TestSupport.latestAlertDialog()!!.getButton(BUTTON_POSITIVE).performClick()
            TestSupport.advance(0)
            // Only the third reward makes an interstitial allowed and shown; on the fourth the
            // count has moved past it again.
            assertEquals(n == 3, f.isCanShowAdInsert())
            assertEquals(n == 3, adShown("AD_插屏"))
        }
    }
}
