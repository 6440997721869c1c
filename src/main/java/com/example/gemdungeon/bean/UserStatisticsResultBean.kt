package com.example.gemdungeon.bean

/**
 * 统计结果：tapPrice 为到账金币，gameAddictionEnable 为 1 时激励视频达标
 */
data class UserStatisticsResultBean(
    val tapPrice: Double = 0.0,
    val gameAddictionEnable: Int = 0
)
