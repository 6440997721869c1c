package com.example.gemdungeon.bean

/**
 * 广告统计参数（fastjson 通过 getter 序列化，再 AES 加密上报）
 */
data class UserStatisticsBean(
    var gameId: Int = 0,
    var adCodeId: String = "",
    var adType: Int = 0,
    var adPlatform: String = "",
    var adSource: String = "",
    var remark: String = "",
    var ecpm: Double = 0.0,
    var adNum: Int = 0
)
