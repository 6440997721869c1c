/*
 * Thin wrappers that turn ad and coin events into AppLog calls. Each public method fixes an event
 * name and its parameter keys, and onEvent builds the JSONObject that is passed to
 * AppLog.onEventV3.
 */
package com.example.gemdungeon.utils

import com.bytedance.applog.AppLog
import org.json.JSONObject

/**
 * 火山引擎埋点。Each call sends one AppLog event; null values are left out of its params.
 */
object RangersHelper {

    private const val EVENT_AD_SHOW = "ad_show"
    private const val EVENT_AD_CLICK = "ad_click"
    private const val EVENT_AD_SHOW_END = "ad_show_end"
    private const val EVENT_GET_COINS = "get_coins"

    /** 广告展示 */
    fun adShow(adType: String) {
        onEvent(EVENT_AD_SHOW, "ad_type" to adType)
    }

    /** 广告点击 */
    fun adClick(adType: String) {
        onEvent(EVENT_AD_CLICK, "ad_type" to adType)
    }

    /** 广告展示结束 */
    fun adShowEnd(adType: String, status: String? = null, result: String? = null, fail: String? = null) {
        onEvent(
            EVENT_AD_SHOW_END,
            "ad_type" to adType,
            "status" to status,
            "result" to result,
            "fail" to fail
        )
    }

    /** 获得金币 */
    fun getCoins(tapPrice: Int) {
        // tapPrice goes into the params as a JSON number, not a string.
        onEvent(EVENT_GET_COINS, "tap_price" to tapPrice)
    }

    private fun onEvent(event: String, vararg params: Pair<String, Any?>) {
        val json = JSONObject()
        // Example: adShowEnd("reward", status = "ok") sends {"ad_type":"reward","status":"ok"};
        // result and fail are absent, not JSON null.
        params.forEach { (key, value) ->
            if (value != null) {
                json.put(key, value)
            }
        }
        AppLog.onEventV3(event, json)
    }
}
