// Stand-in for com.tiamosu fly (the fly framework), which no registry serves: its page extensions.
package com.tiamosu.fly.ext

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** 当前页面作用域的 ViewModel */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.lazyViewModel(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(VM::class.java) }

/** 观察 LiveData，Fragment 跟随视图的生命周期 */
fun <T> LifecycleOwner.addObserve(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    val owner = if (this is Fragment) viewLifecycleOwner else this
    liveData.observe(owner) { onChanged(it) }
}

/** 防重复点击，[interval] 毫秒内只响应一次 */
fun View.clickNoRepeat(interval: Long = 500, onClick: (View) -> Unit) {
    var lastTime = -1L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastTime < 0 || now - lastTime >= interval) {
            lastTime = now
            onClick(it)
        }
    }
}
