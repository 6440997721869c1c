// Stand-in for com.beemans.common (the maker's library), which no registry serves: the base Application.
package com.beemans.common.app

import android.app.Application
import android.os.Handler
import android.os.Looper

open class CommonApp : Application() {

    companion object {
        /** 主线程 Handler */
        val globalHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    }
}
