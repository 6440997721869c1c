/*
 * Two boolean flags persisted in MMKV under fixed keys. Each get and set goes straight to storage,
 * so values outlast restarts and a key never written yields the getter's default.
 */
package com.example.gemdungeon.utils

import com.beemans.common.utils.MmkvHelper

/**
 * 本地缓存的开关，保存在 MMKV 中
 */
object CacheUtils {

    private const val IS_SHOW_PRIVACY = "IS_SHOW_PRIVACY"

    private const val BLACKLIST = "BLACKLIST"

    /**
     * 是否需要展示隐私政策弹窗，首次启动为 true，同意后置为 false
     */
    var isShowPrivacy: Boolean
        get() {
            return MmkvHelper.getBool(IS_SHOW_PRIVACY, true)
        }
        set(value) {
            MmkvHelper.putBool(IS_SHOW_PRIVACY, value)
        }

    /**
     * 设备是否已被拉黑（服务端封禁成功后置为 true）
     */
    var blacklist: Boolean
        get() {
            return MmkvHelper.getBool(BLACKLIST, false)
        }
        set(value) {
            MmkvHelper.putBool(BLACKLIST, value)
        }
}
