// Stand-in for com.beemans.common (the maker's library), which no registry serves: a countdown task.
package com.beemans.common.utils

import android.os.CountDownTimer

/**
 * 创建即开始倒计时，[stopTask] 取消
 */
class CountDownService(
    millisInFuture: Long,
    countDownInterval: Long,
    tick: (Long) -> Unit = {},
    finish: () -> Unit = {},
) {
    private val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)
        override fun onFinish() = finish()
    }.start()

    fun stopTask() {
        timer.cancel()
    }
}
