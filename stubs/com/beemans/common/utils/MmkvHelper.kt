// Stand-in for com.beemans.common (the maker's library), which no registry serves: key-value storage, here on SharedPreferences.
package com.beemans.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

object MmkvHelper {
    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("mmkv_helper", Context.MODE_PRIVATE)

    fun getBool(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun putBool(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun remove(key: String) = sp.edit().remove(key).apply()
}
