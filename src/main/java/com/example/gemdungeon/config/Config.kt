/*
 * Exposes read-only settings, each fetched from Configurator's shared map on first read. A read
 * before configure() throws, as does a read of a key that was never set.
 */
package com.example.gemdungeon.config

object Config {

    val channel by lazyConfiguration<String>(ConfigKeys.CHANNEL)

    val umAppKey by lazyConfiguration<String>(ConfigKeys.UM_APP_KEY)

    val aliKey by lazyConfiguration<String>(ConfigKeys.ALI_APP_KEY)

    //火山引擎
    val rangersAppId by lazyConfiguration<String>(ConfigKeys.RANGERS_APP_ID)

    //广告聚合后台
    val topOnKey by lazyConfiguration<String>(ConfigKeys.TOPON_KEY)

    /**
     * Kotlin's lazy does not cache a thrown exception, so a failed read is retried on the next
     * access.
     */
    private fun <T> lazyConfiguration(key: String) = lazy<T> { Configurator.getConfiguration(key) }

}
