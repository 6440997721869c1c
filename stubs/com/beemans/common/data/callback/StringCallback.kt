// Stand-in for com.beemans.common (the maker's library), which no registry serves: a request's answer callback.
package com.beemans.common.data.callback

import com.beemans.common.data.bean.ResultResponse

/**
 * [onFinish] 在每次回调前执行（如隐藏加载框）
 */
class StringCallback(private val onFinish: () -> Unit = {}) {
    private var resultBlock: ((ResultResponse) -> Unit)? = null

    fun onResult(block: (ResultResponse) -> Unit) {
        resultBlock = block
    }

    /** 在主线程调用 */
    fun onResponse(response: ResultResponse) {
        onFinish()
        resultBlock?.invoke(response)
    }
}
