// Stand-in for com.tiamosu databinding (the fly framework), which no registry serves: the data-binding fragment page.
package com.tiamosu.databinding.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class FlyDataBindingFragment : Fragment() {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** 布局的绑定，布局无绑定类时为 null */
    internal var pageBinding: ViewDataBinding? = null

    abstract fun getDataBindingConfig(): DataBindingConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getDataBindingConfig().layoutId
        pageBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return pageBinding?.root ?: inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParameters(arguments)
        initView(view)
        initEvent()
        createObserver()
        doBusiness()
    }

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
}
