/*
 * Builds the app's AlertDialogs on a given Activity and wires their buttons to caller callbacks;
 * each entry first checks that the activity is alive. Only the login dialog keeps state. It sends
 * the typed account through DataRepository.login and turns the reply into a token and UserInfoBean
 * with parseLogin. It stores them with UserManager.login, and only then dismisses and calls
 * onLogin. The loginDialog and loginActivity fields track the dialog currently shown.
 */
package com.example.gemdungeon.utils

import android.app.Activity
import android.content.DialogInterface
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.beemans.common.ext.stringCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.gemdungeon.bean.UserInfoBean
import com.example.gemdungeon.user.UserManager
import com.example.gemdungeon.utils.repository.DataRepository
import com.google.gson.JsonParser
import com.tiamosu.fly.integration.gson.GsonFactory
import java.lang.ref.WeakReference

/**
 * 应用内的弹窗
 */
object DialogHelper {

    /**
     * 当前展示中的登录弹窗及其页面，避免同一页面多次可见时叠加多个
     */
    private var loginDialog: AlertDialog? = null
    /**
     * Held weakly so this singleton does not keep a finished activity reachable; once it is
     * collected, get() returns null and a new dialog can be shown.
     */
    private var loginActivity: WeakReference<Activity>? = null

    /**
     * 用户协议与隐私政策弹窗，只能通过按钮关闭
     */
    fun showPrivacy(activity: Activity, disagree: () -> Unit, agree: () -> Unit) {
        if (!activity.isAlive()) return
        AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage(
                "欢迎使用宝石地牢！\n\n" +
                        "在使用前，请您仔细阅读《用户协议》和《隐私政策》。" +
                        "为了向您提供抽奖、广告奖励等服务，我们会收集设备信息、网络信息和账号信息，" +
                        "并用于防沉迷、账号安全和防作弊检测。\n\n" +
                        "点击“同意”即表示您已阅读并同意上述协议。"
            )
            .setCancelable(false)
            .setNegativeButton("不同意") { dialog, _ ->
                dialog.dismiss()
                disagree()
            }
            .setPositiveButton("同意") { dialog, _ ->
                dialog.dismiss()
                agree()
            }
            .show()
    }

    /**
     * 登录弹窗：账号为空时提示并保持弹窗，登录成功后保存用户并回调 onLogin
     */
    fun loginDialog(activity: Activity, onLogin: () -> Unit) {
        if (!activity.isAlive()) return
        // A second call from the same activity while its dialog shows returns here; a call from
        // another activity builds a new dialog, and the fields switch to it.
        if (loginDialog?.isShowing == true && loginActivity?.get() === activity) return

        val etAccount = EditText(activity).apply {
            hint = "请输入账号"
            inputType = InputType.TYPE_CLASS_TEXT
            maxLines = 1
        }
        val container = FrameLayout(activity).apply {
            val padding = SizeUtils.dp2px(20f)
            setPadding(padding, SizeUtils.dp2px(8f), padding, 0)
            addView(
                etAccount,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle("登录")
            .setView(container)
            // 点击事件在 show() 之后重新设置，这里只占位
            .setPositiveButton("登录", null)
            .create()
        // The identity check keeps a newer dialog tracked when an older one, already replaced in
        // the fields, is dismissed later.
        dialog.setOnDismissListener {
            if (loginDialog === dialog) {
                loginDialog = null
                loginActivity = null
            }
        }
        loginDialog = dialog
        loginActivity = WeakReference(activity)
        // show() must come first, because getButton returns null until then. A listener set on the
        // button itself replaces the builder's handling, which would dismiss on every tap.
        dialog.show()

        // 重新设置按钮点击，账号为空或登录失败时弹窗不关闭
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val account = etAccount.text.toString().trim()
            if (account.isEmpty()) {
                ToastUtils.showShort("请输入账号")
                return@setOnClickListener
            }
            DataRepository.getInstance().login(account, (activity as LifecycleOwner).stringCallback { e ->
                e.onResult {
                    // A failed reply keeps the dialog open and shows the server's msg; a network
                    // failure shows DataRepository's network error text.
                    if (!it.isSuccess()) {
                        ToastUtils.showShort(it.msg)
                        return@onResult
                    }
                    val login = parseLogin(it.data)
                    if (login == null) {
                        ToastUtils.showShort("登录失败，请重试")
                        return@onResult
                    }
                    // The user is saved before dismiss and onLogin, so onLogin already sees
                    // isLogin() true and later requests carry the new token.
                    UserManager.login(login.first, login.second)
                    dialog.dismiss()
                    onLogin()
                }
            })
        }
    }

    /**
     * 解析登录返回的 {token, user:{id, username, name}}，格式不对时返回 null
     */
    private fun parseLogin(data: String?): Pair<String, UserInfoBean>? {
        if (data == null) return null
        return try {
            // Example: {"token":"t1","user":{"id":1}} gives ("t1", user). A missing user makes
            // Gson return null, and a non-object reply or a JSON null token throws and is caught,
            // so each bad shape yields null.
            val json = JsonParser.parseString(data).asJsonObject
            val token = json.get("token")?.asString
            val user = GsonFactory.getGson().fromJson(json.get("user"), UserInfoBean::class.java)
            if (token.isNullOrEmpty() || user == null) null else token to user
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 转盘中奖弹窗，点击领取后回调 confirm
     */
    fun wheelRewardDialog(fragment: Fragment, lotteryName: String, confirm: () -> Unit) {
        // A fragment no longer attached has no activity, so the call does nothing.
        val activity = fragment.activity ?: return
        if (!activity.isAlive()) return
        AlertDialog.Builder(activity)
            .setTitle("抽奖结果")
            .setMessage("恭喜获得$lotteryName")
            .setCancelable(false)
            .setPositiveButton("领取") { dialog, _ ->
                dialog.dismiss()
                confirm()
            }
            .show()
    }

    /**
     * 金币弹窗：确定时关闭并回调 confirmCallback；取消时 cancelCallback 返回 true 才关闭
     */
    fun showCoinDialog(
        activity: Activity,
        title: String,
        content: String,
        cancelBtnText: String,
        confirmBtnText: String,
        confirmCallback: () -> Unit,
        cancelCallback: () -> Boolean
    ) {
        if (!activity.isAlive()) return
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            // 点击事件在 show() 之后重新设置，这里只占位
            .setNegativeButton(cancelBtnText, null)
            .setPositiveButton(confirmBtnText, null)
            .create()
        dialog.show()

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            confirmCallback()
        }
        // Returning false keeps the dialog up; since it is not cancelable, nothing else can close
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            if (cancelCallback()) {
                dialog.dismiss()
            }
        }
    }

    private fun Activity.isAlive(): Boolean {
        // Showing a dialog on a finishing or destroyed activity can fail with a bad window token
        // error, so every builder above returns early instead.
        return !isFinishing && !isDestroyed
    }
}
