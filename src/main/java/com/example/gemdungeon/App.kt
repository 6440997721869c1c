/*
 * Application subclass whose onCreate runs the base setup, initialises Utils with this instance,
 * and then chains the channel and key strings onto Configurator.instance, ending with configure().
 */
package com.example.gemdungeon

import com.beemans.common.app.CommonApp
import com.blankj.utilcode.util.Utils
import com.example.gemdungeon.config.Configurator

class App : CommonApp() {

    override fun onCreate() {
        super.onCreate()
        // 库的 manifest 未合并，手动初始化 utilcode
        Utils.init(this)
        Configurator.instance
            .withChannel("YOUR_CHANNEL")
            .withUmAppKey("YOUR_UM_APP_KEY")
            .withAliKey("YOUR_ALI_APP_KEY")
            .withRangeKey("YOUR_RANGERS_APP_ID")
            .withTopOnKey("YOUR_TOPON_KEY")
            .configure()
    }
}
