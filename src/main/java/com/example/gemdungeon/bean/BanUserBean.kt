package com.example.gemdungeon.bean

/**
 * 封禁用户请求参数
 */
data class BanUserBean(
    val id: Int = 0
)
