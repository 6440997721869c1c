/*
 * Keeps the ad settings in MMKV through MmkvHelper: a master switch, an app id and name, and an
 * on/off flag and a code string for each of five ad formats (reward, splash, insert, banner,
 * native). Each property reads or writes its own key on every access, so nothing is cached in
 * memory. A format getter yields true only when gmStatus is true, that format's code is non-empty
 * and its own stored flag is true, so flags and codes can be written in any order.
 */
package com.example.gemdungeon.topon

import com.beemans.common.utils.MmkvHelper
import com.blankj.utilcode.util.StringUtils

object GMInfoHelper {

    /**
     * Every format getter checks this switch first, so setting it false turns all five flags off
     * on read without touching their stored values.
     */
    private const val GM_AD_STATUS = "GM_AD_STATUS"

    var gmStatus: Boolean
        get() {
            return MmkvHelper.getBool(GM_AD_STATUS, false)
        }
        set(value) {
            MmkvHelper.putBool(GM_AD_STATUS, value)
        }

    private const val GM_ID = "GM_ID"

    /**
     * Falls back to the fixed string "0000000" when nothing is stored under GM_ID.
     */
    var gmAppId: String
        get() {
            return MmkvHelper.getString(GM_ID, "0000000")
        }
        set(value) {
            MmkvHelper.putString(GM_ID, value)
        }

    private const val GM_KEY = "GM_KEY"

    /**
     * Stored under the key GM_KEY, so renaming that key would lose values already saved.
     */
    var gmAppName: String
        get() {
            return MmkvHelper.getString(GM_KEY)
        }
        set(value) {
            MmkvHelper.putString(GM_KEY, value)
        }

    private const val GM_REWARD_STATUS = "GM_REWARD_STATUS"

    /**
     * Example: with gmStatus true, rewardCode empty and the stored flag true, this gives false;
     * the stored flag only shows through once rewardCode is set. StringUtils.isEmpty treats null
     * and "" alike.
     */
    var rewardStatus: Boolean
        get() {
            return if (!gmStatus || StringUtils.isEmpty(rewardCode)) {
                false
            } else {
                MmkvHelper.getBool(GM_REWARD_STATUS, false)
            }
        }
        set(value) {
            MmkvHelper.putBool(GM_REWARD_STATUS, value)
        }

    private const val GM_SPLASH_STATUS = "GM_SPLASH_STATUS"

    var splashStatus: Boolean
        get() {
            return if (!gmStatus || StringUtils.isEmpty(splashCode)) {
                false
            } else {
                MmkvHelper.getBool(GM_SPLASH_STATUS, false)
            }
        }
        set(value) {
            MmkvHelper.putBool(GM_SPLASH_STATUS, value)
        }

    private const val GM_INSERT_STATUS = "GM_INSERT_STATUS"

    var insertStatus: Boolean
        get() {
            return if (!gmStatus || StringUtils.isEmpty(insertCode)) {
                false
            } else {
                MmkvHelper.getBool(GM_INSERT_STATUS, false)
            }
        }
        set(value) {
            MmkvHelper.putBool(GM_INSERT_STATUS, value)
        }

    private const val GM_BANNER_STATUS = "GM_BANNER_STATUS"

    var bannerStatus: Boolean
        get() {
            return if (!gmStatus || StringUtils.isEmpty(bannerCode)) {
                false
            } else {
                MmkvHelper.getBool(GM_BANNER_STATUS, false)
            }
        }
        set(value) {
            MmkvHelper.putBool(GM_BANNER_STATUS, value)
        }

    private const val GM_NATIVE_STATUS = "GM_NATIVE_STATUS"

    var nativeStatus: Boolean
        get() {
            return if (!gmStatus || StringUtils.isEmpty(nativeCode)) {
                false
            } else {
                MmkvHelper.getBool(GM_NATIVE_STATUS, false)
            }
        }
        set(value) {
            MmkvHelper.putBool(GM_NATIVE_STATUS, value)
        }

    private const val GM_REWARD_ID = "GM_REWARD_ID"

    /**
     * This is the code rewardStatus checks, and each other code pairs with its flag the same way,
     * so clearing a code turns that format off on read.
     */
    var rewardCode: String
        get() {
            return MmkvHelper.getString(GM_REWARD_ID)
        }
        set(value) {
            MmkvHelper.putString(GM_REWARD_ID, value)
        }

    private const val GM_SPLASH_ID = "GM_SPLASH_ID"

    var splashCode: String
        get() {
            return MmkvHelper.getString(GM_SPLASH_ID)
        }
        set(value) {
            MmkvHelper.putString(GM_SPLASH_ID, value)
        }

    private const val GM_INSERT_ID = "GM_INSERT_ID"

    var insertCode: String
        get() {
            return MmkvHelper.getString(GM_INSERT_ID)
        }
        set(value) {
            MmkvHelper.putString(GM_INSERT_ID, value)
        }

    private const val GM_BANNER_ID = "GM_BANNER_ID"

    var bannerCode: String
        get() {
            return MmkvHelper.getString(GM_BANNER_ID)
        }
        set(value) {
            MmkvHelper.putString(GM_BANNER_ID, value)
        }

    private const val GM_NATIVE_ID = "GM_NATIVE_ID"

    var nativeCode: String
        get() {
            return MmkvHelper.getString(GM_NATIVE_ID)
        }
        set(value) {
            MmkvHelper.putString(GM_NATIVE_ID, value)
        }

}
