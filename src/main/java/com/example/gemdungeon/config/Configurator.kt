/*
 * Collects app settings into one map that all instances share, through chained setters, and
 * configure() then marks them ready. getConfiguration refuses every read until that flag is true
 * and fails on absent keys.
 */
package com.example.gemdungeon.config

import com.example.gemdungeon.config.ConfigKeys.ALI_APP_KEY
import com.example.gemdungeon.config.ConfigKeys.CHANNEL
import com.example.gemdungeon.config.ConfigKeys.CONFIG_READY
import com.example.gemdungeon.config.ConfigKeys.RANGERS_APP_ID
import com.example.gemdungeon.config.ConfigKeys.TOPON_KEY
import com.example.gemdungeon.config.ConfigKeys.UM_APP_KEY

class Configurator {

    /**
     * Every construction resets the ready flag, so creating another instance after configure()
     * blocks reads again until configure() is called anew.
     */
    init {
        CONFIGS[CONFIG_READY] = false
    }

    fun configure() {
        CONFIGS[CONFIG_READY] = true
    }

    /**
     * Only a stored false throws; init always writes a Boolean, so once instance exists the flag
     * is present.
     */
    private fun checkConfiguration() {
        val isReady = CONFIGS[CONFIG_READY] as? Boolean
        if (isReady == false) {
            throw RuntimeException("Configuration is not ready，call configure")
        }
    }

    fun withChannel(channel: String): Configurator {
        CONFIGS[CHANNEL] = channel
        return this
    }

    //um
    fun withUmAppKey(key: String): Configurator {
        CONFIGS[UM_APP_KEY] = key
        return this
    }

    //支付宝
    fun withAliKey(key: String): Configurator {
        CONFIGS[ALI_APP_KEY] = key
        return this
    }

    //火山引擎
    fun withRangeKey(key: String): Configurator {
        CONFIGS[RANGERS_APP_ID] = key
        return this
    }

    //广告聚合后台
    fun withTopOnKey(key: String): Configurator {
        CONFIGS[TOPON_KEY] = key
        return this
    }

    companion object {

        private val CONFIGS = HashMap<Any, Any>()

        val instance: Configurator by lazy {
            Configurator()
        }

        /**
         * An absent key or a null value throws NullPointerException naming the key; because T is
         * erased, a value of the wrong type only fails where the caller uses the result.
         */
        fun <T> getConfiguration(key: Any): T {
            instance.checkConfiguration()
            val value = CONFIGS[key]
            return value as? T ?: throw NullPointerException("$key IS NULL")
        }

    }

}
