/*
 * Checks Configurator against the values set at app start. Config.topOnKey and direct per-key
 * reads return the configured strings. A read before configure throws RuntimeException, and a key
 * never set throws NullPointerException.
 */
package com.example.gemdungeon.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    @Test
    fun valuesAreReadableAfterTheAppConfiguredThem() {
        assertEquals("YOUR_TOPON_KEY", Config.topOnKey)
        // 直接读取（Config 的值会缓存）
        mapOf(
            ConfigKeys.CHANNEL to "YOUR_CHANNEL", ConfigKeys.UM_APP_KEY to "YOUR_UM_APP_KEY",
            ConfigKeys.ALI_APP_KEY to "YOUR_ALI_APP_KEY", ConfigKeys.RANGERS_APP_ID to "YOUR_RANGERS_APP_ID",
            ConfigKeys.TOPON_KEY to "YOUR_TOPON_KEY",
        ).forEach { (key, value) -> assertEquals(value, Configurator.getConfiguration<String>(key)) }
    }

    @Test
    fun readBeforeConfigureOrOfAMissingKeyThrows() {
        // 新建 Configurator 使配置回到未就绪
        Configurator()
        try {
            assertThrows(RuntimeException::class.java) { Configurator.getConfiguration<String>(ConfigKeys.CHANNEL) }
        } finally {
            // Restoring the configured state in finally keeps later tests in this JVM able to read
            // values even when the assertion fails.
            Configurator.instance.configure()
        }
        assertThrows(NullPointerException::class.java) { Configurator.getConfiguration<String>(ConfigKeys.PUSH_MI_KEY) }
    }
}
