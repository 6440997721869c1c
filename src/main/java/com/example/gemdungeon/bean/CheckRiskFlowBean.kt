package com.example.gemdungeon.bean

/**
 * 防刷风控检测参数
 */
data class CheckRiskFlowBean(
    val userId: Int = 0,
    val dataStamp: Long = 0L,
    val accountAlias: String = "",
    val ipNo: String? = null,
    val deviceToken: String? = null,
    val gameNo: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val equipmentType: String = "",
    val gameVersion: String? = null,
    val equipmentSystem: String = ""
)
