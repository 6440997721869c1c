package com.example.gemdungeon.bean

/**
 * 转盘奖励，rewardIcon 为 drawable 资源名
 */
data class RewardBean(
    val rewardName: String = "",
    val rewardIcon: String = ""
)
