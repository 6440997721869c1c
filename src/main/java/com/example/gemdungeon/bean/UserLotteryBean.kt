package com.example.gemdungeon.bean

/**
 * 抽奖结果：lotteryKey 为奖励下标，lotteryNum 为今日剩余抽奖次数
 */
data class UserLotteryBean(
    val lotteryName: String = "",
    val lotteryKey: String = "0",
    val lotteryNum: Int = 0
)
