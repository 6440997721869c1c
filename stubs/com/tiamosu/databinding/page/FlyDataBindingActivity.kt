// Stand-in for com.tiamosu databinding (the fly framework), which no registry serves: the data-binding activity page.
package com.tiamosu.databinding.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class FlyDataBindingActivity : AppCompatActivity() {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** 布局的绑定，布局无绑定类时为 null */
    internal var pageBinding: ViewDataBinding? = null

    abstract fun getDataBindingConfig(): DataBindingConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!onCreateInit(savedInstanceState)) return
        pageBinding = DataBindingUtil.setContentView(this, getDataBindingConfig().layoutId)
        val rootView = pageBinding?.root ?: findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        initParameters(intent?.extras)
        initView(rootView)
        initEvent()
        createObserver()
        doBusiness()
    }

    /** 返回 false 时不再创建页面内容 */
    open fun onCreateInit(savedInstanceState: Bundle?): Boolean = true

    open fun initParameters(bundle: Bundle?) {}

    open fun initView(rootView: View) {}

    open fun initEvent() {}

    open fun createObserver() {}

    open fun doBusiness() {}

    override fun onResume() {
        super.onResume()
        onFlySupportVisible()
    }

    /** 页面可见 */
    open fun onFlySupportVisible() {}

    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed(block, delayMillis)
    }

    /** 移除本页面 postDelayed 的全部任务 */
    fun removeCallbacks() {
        handler.removeCallbacksAndMessages(null)
    }

    /** 返回 true 表示已处理返回键 */
    open fun onBackPressedSupport(): Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 先交给可见的子页面，后添加的优先
        val consumed = supportFragmentManager.fragments.asReversed().any {
            it is FlyDataBindingFragment && it.isVisible && it.onBackPressedSupport()
        }
        if (consumed || onBackPressedSupport()) return
        super.onBackPressed()
    }
}
