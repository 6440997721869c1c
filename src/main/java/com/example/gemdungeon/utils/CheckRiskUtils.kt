package com.example.gemdungeon.utils

/**
 * 防刷检测开关
 */
object CheckRiskUtils {

    /**
     * 为 true 时才进行抽奖后的风控检测
     */
    var checkIsCan = false
}
