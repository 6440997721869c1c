// Stand-in for com.beemans.common (the maker's library), which no registry serves: its extension functions.
package com.beemans.common.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.beemans.common.base.CommonViewModel
import com.beemans.common.data.callback.StringCallback
import com.beemans.common.ui.CommonActivity
import com.beemans.common.ui.CommonFragment
import com.blankj.utilcode.util.Utils

/** 请求回调，结束时隐藏页面的加载框 */
fun LifecycleOwner.stringCallback(block: (StringCallback) -> Unit): StringCallback {
    val owner = this
    return StringCallback {
        when (owner) {
            is CommonActivity -> owner.hideLoading()
            is CommonFragment -> owner.hideLoading()
        }
    }.also(block)
}

fun CommonViewModel.stringCallback(block: (StringCallback) -> Unit): StringCallback {
    return StringCallback { hideLoading() }.also(block)
}

/** 清除应用缓存目录 */
fun Context.clearCache() {
    listOfNotNull(cacheDir, externalCacheDir).forEach { dir ->
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

fun ImageView.loadImage(drawableRes: Int) {
    setImageResource(drawableRes)
}

/** 资源 id（drawable 或 color）转 Drawable */
fun Int.toDrawable(): Drawable? {
    return runCatching { ContextCompat.getDrawable(Utils.getApp(), this) }.getOrNull()
}
