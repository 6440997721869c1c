/*
 * Helpers shared by tests. waitUntil keeps running the main looper because DataRepository delivers
 * replies by posting to the main handler from network threads. signIn builds on it to store a real
 * server login in UserManager.
 */
package com.example.gemdungeon

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.beemans.common.data.bean.ResultResponse
import com.beemans.common.data.callback.StringCallback
import com.example.gemdungeon.bean.UserInfoBean
import com.example.gemdungeon.user.UserManager
import com.example.gemdungeon.utils.repository.DataRepository
import com.google.gson.Gson
import com.google.gson.JsonParser
import gameserver.GameServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** 测试共用：本机的游戏服务器替身（端口与 R.string.game_server_url 一致），主线程推进与等待 */
object TestSupport {

    fun startGameServer() = GameServer.start(9003)

    /** 推进主线程时钟 [millis] 毫秒，执行其间到期的任务 */
    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** 反复执行主线程任务，直到条件成立（网络回调来自其他线程） */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        // The timeout is wall-clock time, not looper time: each pass idles the looper, checks the
        // condition, then sleeps 10 ms until it holds or the time runs out.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMillis ms")
            Thread.sleep(10)
        }
    }

    fun latestAlertDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    /** 经服务器登录 [account] 并保存到 UserManager（与登录弹窗相同的接口） */
    fun signIn(account: String): UserInfoBean {
        var answer: ResultResponse? = null
        DataRepository.getInstance().login(account, StringCallback().apply { onResult { answer = it } })
        waitUntil { answer != null }
        // Expects a successful reply whose data holds token and user, the same shape parseLogin
        // reads.
        val data = JsonParser.parseString(answer!!.data).asJsonObject
        val user = Gson().fromJson(data.get("user"), UserInfoBean::class.java)
        UserManager.login(data.get("token").asString, user)
        return user
    }

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
}
