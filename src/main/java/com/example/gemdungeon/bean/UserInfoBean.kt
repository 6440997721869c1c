package com.example.gemdungeon.bean

/**
 * 用户信息
 */
data class UserInfoBean(
    val id: Int = 0,
    val username: String = "",
    val name: String = ""
)
