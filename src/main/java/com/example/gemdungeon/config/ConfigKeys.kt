/*
 * Holds the string keys under which Configurator stores settings. CONFIG_READY records whether
 * configure() has run, and the other keys each name one value.
 */
package com.example.gemdungeon.config

object ConfigKeys {

    const val CONFIG_READY = "CONFIG_READY"

    const val CHANNEL = "CHANNEL"
    const val UM_APP_KEY = "UM_APP_KEY"

    //支付宝
    const val ALI_APP_KEY = "ALI_APP_KEY"

    //火山引擎
    const val RANGERS_APP_ID = "RANGERS_APP_ID"

    //广告聚合后台
    const val TOPON_KEY = "TOPON_KEY"

    //推送
    //小米
    const val PUSH_MI_KEY = "PUSH_MI_KEY"
    const val PUSH_MI_ID = "PUSH_MI_ID"


    //友盟
    const val UM_PUSH_SECRET = "UM_PUSH_SECRET"

}
