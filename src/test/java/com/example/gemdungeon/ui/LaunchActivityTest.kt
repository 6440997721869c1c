/*
 * Robolectric tests of LaunchActivity against the local game server. On first run the
 * launch_addicted notice shows, game info is requested, and after 3 s the privacy dialog appears.
 * Agreeing starts SecurityDevice and UMConfigure, clears CacheUtils.isShowPrivacy, then shows the
 * splash ad and opens MainActivity exactly once. A later run skips the privacy dialog.
 * TestSupport.advance moves the main looper clock, and waitUntil polls until its condition holds.
 */
package com.example.gemdungeon.ui

import android.content.DialogInterface
import android.view.View
import com.example.gemdungeon.R
import com.example.gemdungeon.TestSupport
import com.example.gemdungeon.topon.GMInfoHelper
import com.example.gemdungeon.ui.activity.LaunchActivity
import com.example.gemdungeon.ui.activity.MainActivity
import com.example.gemdungeon.utils.CacheUtils
import com.umeng.commonsdk.UMConfigure
import net.security.device.api.SecurityDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /**
     * Each test needs the game server running, because the launch page requests game info and ad
     * settings from it.
     */
    @Before
    fun setUp() = TestSupport.startGameServer()

    @Test
    fun firstRunShowsNoticeThenPrivacyAndAgreeingGoesOnToMainOnce() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, TestSupport.launcherIntent()).setup().get()
        val notice = activity.findViewById<View>(R.id.launch_addicted)
        assertEquals(View.VISIBLE, notice.visibility)
        // 游戏信息（广告设置）在启动页请求
        TestSupport.waitUntil { GMInfoHelper.gmStatus }

        // 3000 ms is when the notice hides and the privacy dialog takes its place.
        TestSupport.advance(3000)
        assertEquals(View.GONE, notice.visibility)
        val privacy = TestSupport.latestAlertDialog()!!
        assertTrue(privacy.isShowing)
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both SDKs start only after the positive button is pressed, so waiting for the token and
        // UMConfigure.isInit shows that agreeing triggered them.
        TestSupport.waitUntil { SecurityDevice.getInstance().deviceToken.token != null && UMConfigure.isInit() }
        assertFalse(CacheUtils.isShowPrivacy)

        // 开屏广告打开：广告展示期间不跳转，关闭后只打开一次主页
        TestSupport.waitUntil { activity.findViewById<android.view.ViewGroup>(R.id.launch_adContainer).childCount > 0 }
        // Three seconds into the splash ad nothing has been started yet: the page must not leave
        // while the ad is on screen.
        TestSupport.advance(3000)
        assertNull(shadowOf(activity).nextStartedActivity)
        // nextStartedActivity removes the intent it returns, so the later null check proves no
        // second start.
        TestSupport.advance(3000)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Six more seconds pass without another start, so MainActivity was opened once and the
        // launch page finishes.
        TestSupport.advance(6000)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterRunSkipsPrivacyAndGoesThroughTheSplash() {
        // A cleared privacy flag stands for a user who has already agreed, so no dialog should
        // appear.
        CacheUtils.isShowPrivacy = false
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, TestSupport.launcherIntent()).setup().get()
        TestSupport.waitUntil { GMInfoHelper.splashStatus }
        TestSupport.advance(3000)
        assertNull(TestSupport.latestAlertDialog())
        TestSupport.waitUntil { activity.findViewById<android.view.ViewGroup>(R.id.launch_adContainer).childCount > 0 }
        // Without the privacy step, 5000 ms after the ad shows is enough for the next activity to
        // be started.
        TestSupport.advance(5000)
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
