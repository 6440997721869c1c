package com.example.gemdungeon.bean

/**
 * 加密后的统计参数
 */
data class UserStatisticsAesBean(
    val encrypted: String = ""
)
