/*
 * Response wrapper in which both data and its tags may be null, so readers must check each level.
 */
package com.example.gemdungeon.bean

/**
 * 风控检测结果，tags 为 "no_tag" 时表示无风险
 */
data class CheckRiskResponseBean(
    val data: Data? = null
) {
    data class Data(
        val tags: String? = null
    )
}
