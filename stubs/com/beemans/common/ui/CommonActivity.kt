// Stand-in for com.beemans.common (the maker's library), which no registry serves: the base activity.
package com.beemans.common.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.tiamosu.databinding.page.FlyDataBindingActivity
import com.tiamosu.fly.utils.Platform

abstract class CommonActivity : FlyDataBindingActivity() {
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 页面内容创建后设置一次状态栏
        if (!isFinishing) statusBarConfig {}
    }

    open fun statusBarConfig(block: ImmersionBar.() -> Unit) {
        ImmersionBar.with(this).apply(block).init()
    }

    fun showLoading() = Platform.launchMain {
        if (isFinishing || isDestroyed) return@launchMain
        val dialog = loadingDialog ?: createLoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() = Platform.launchMain {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }
}

/** 不可取消的加载框 */
internal fun createLoadingDialog(context: Context): Dialog = Dialog(context).apply {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    setContentView(LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(ProgressBar(context))
        addView(TextView(context).apply {
            text = "加载中..."
            setPadding(padding, 0, 0, 0)
        })
    })
}
