package com.example.gemdungeon.bean

/**
 * 初始化 SDK 的 EventBus 事件
 */
data class EventInitSdkBean(
    val isSDkInit: Boolean
)
