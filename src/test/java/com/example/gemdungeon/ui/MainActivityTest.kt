/*
 * Tests MainActivity against the local game server. Signed out, it toasts that the login has
 * expired and opens a login dialog. That dialog rejects an empty account and stays open; with an
 * account entered, it logs in, and every OkHttp call, including the retried user request, ends
 * with the user still signed in and no new dialog. Signed in as an account the server bans, the
 * activity sets CacheUtils.blacklist, and the server then refuses that account's login.
 */
package com.example.gemdungeon.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.beemans.common.data.bean.ResultResponse
import com.beemans.common.data.callback.StringCallback
import com.example.gemdungeon.TestSupport
import com.example.gemdungeon.ui.activity.MainActivity
import com.example.gemdungeon.user.UserManager
import com.example.gemdungeon.utils.CacheUtils
import com.example.gemdungeon.utils.repository.DataRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = TestSupport.startGameServer()

    /**
     * Polls until ShadowToast has seen a custom toast whose android.R.id.message view shows this
     * text.
     */
    private fun toasted(text: String) = TestSupport.waitUntil { ShadowToast.showedCustomToast(text, android.R.id.message) }

    /**
     * Depth-first search that returns the first EditText in the view tree, or null when there is
     * none.
     */
    private fun View.editText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    @Test
    fun signedOutStartAsksForALoginThatRetriesTheUserRequest() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TestSupport.waitUntil { TestSupport.latestAlertDialog()?.isShowing == true }
        toasted("登录已失效，请重新登录")
        val dialog = TestSupport.latestAlertDialog()!!
        val login = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // 空账号：提示，弹窗不关
        login.performClick()
        toasted("请输入账号")
        assertTrue(dialog.isShowing)

        // The account field sits somewhere inside the dialog's decor view, so it is found by
        // search rather than by id.
        dialog.window!!.decorView.editText()!!.setText("t1-signin")
        login.performClick()
        TestSupport.waitUntil { !dialog.isShowing }
        // 等所有请求（含重试的用户请求）回来：仍已登录，没有新的登录弹窗
        val client = DataRepository::class.java.getDeclaredField("okHttpClient")
            .apply { isAccessible = true }.get(DataRepository.getInstance()) as OkHttpClient
        TestSupport.waitUntil { client.dispatcher.runningCallsCount() == 0 }
        assertTrue(UserManager.isLogin())
        // assertSame proves no newer alert dialog was shown after the login, so the retried
        // request did not ask for another login.
        assertSame(dialog, TestSupport.latestAlertDialog())
    }

    @Test
    fun rootedOrEmulatedDeviceBansTheSignedInUser() {
        TestSupport.signIn("t1-banned")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // blacklist is set only after the server's answer arrives, so the test polls for it.
        TestSupport.waitUntil { CacheUtils.blacklist }
        // 服务器拒绝该账号再次登录
        var answer: ResultResponse? = null
        // Calls the repository directly to see the server's refusal message for the banned
        // account.
        DataRepository.getInstance().login("t1-banned", StringCallback().apply { onResult { answer = it } })
        TestSupport.waitUntil { answer != null }
        assertEquals("账号已被封禁", answer!!.msg)
    }
}
