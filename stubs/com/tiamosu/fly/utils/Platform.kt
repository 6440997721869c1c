// Stand-in for com.tiamosu fly (the fly framework), which no registry serves: main and background thread helpers.
package com.tiamosu.fly.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object Platform {
    private val io = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "fly-io").apply { isDaemon = true }
    }

    /** 在后台线程执行 */
    fun launchIO(block: () -> Unit) {
        io.execute(block)
    }

    /** 在主线程执行，已在主线程时立即执行 */
    fun launchMain(block: () -> Unit) {
        val mainLooper = Looper.getMainLooper()
        if (Looper.myLooper() == mainLooper) block() else Handler(mainLooper).post(block)
    }
}
