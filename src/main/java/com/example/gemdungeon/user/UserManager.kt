/*
 * Keeps the login session in MMKV under two fixed keys: the token as plain text and the user info
 * as Gson JSON. Every property read or write goes straight to storage, with no copy held in
 * memory, so values survive restarts and all callers see the latest write. login writes both
 * entries, signOut removes both, and isLogin looks only at the token. DataRepository reads
 * userToken for every request it builds, so a login or signOut takes effect on the next call.
 */
package com.example.gemdungeon.user

import com.beemans.common.utils.MmkvHelper
import com.example.gemdungeon.bean.UserInfoBean
import com.tiamosu.fly.integration.gson.GsonFactory

/**
 * 登录用户，token 与用户信息保存在 MMKV 中，每次读写都直接访问存储
 */
object UserManager {

    private const val USER_TOKEN = "USER_TOKEN"

    private const val USER_INFO = "USER_INFO"

    /**
     * 接口请求头里的 token，未登录时为空
     */
    var userToken: String
        get() {
            return MmkvHelper.getString(USER_TOKEN)
        }
        set(value) {
            MmkvHelper.putString(USER_TOKEN, value)
        }

    /**
     * 用户信息，以 Gson JSON 保存；没有或解析失败时为 null
     */
    var userInfo: UserInfoBean?
        get() {
            val json = MmkvHelper.getString(USER_INFO)
            if (json.isEmpty()) return null
            return try {
                // A stored string that is not JSON, or does not fit UserInfoBean, ends in the
                // catch and reads as null instead of throwing into callers.
                GsonFactory.getGson().fromJson(json, UserInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        set(value) {
            if (value == null) {
                MmkvHelper.remove(USER_INFO)
            } else {
                MmkvHelper.putString(USER_INFO, GsonFactory.getGson().toJson(value))
            }
        }

    /**
     * 有 token 即视为已登录
     */
    fun isLogin(): Boolean {
        // A user info entry without a token still counts as logged out.
        return userToken.isNotEmpty()
    }

    /**
     * 退出登录，清除 token 和用户信息
     */
    fun signOut() {
        MmkvHelper.remove(USER_TOKEN)
        MmkvHelper.remove(USER_INFO)
    }

    /**
     * 登录成功后保存 token 和用户信息
     */
    fun login(token: String, userInfo: UserInfoBean) {
        // Saving the token first means isLogin() turns true before the user info is written.
        userToken = token
        this.userInfo = userInfo
    }
}
