/*
 * Handles the server's reply to a cheating-risk check for a WheelFragment. A successful reply with
 * risk tags sends the fragment down its ban path. Any other successful reply clears the loading
 * state and starts a draw, but only when a rewarded video ad is ready. A failed reply clears
 * loading and shows a network-error toast.
 */
package com.example.gemdungeon.ui.fragment

import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.beemans.common.data.bean.ResultResponse
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.gemdungeon.bean.CheckRiskResponseBean
import com.example.gemdungeon.topon.GMInfoHelper

internal class CheckRiskResultHandler(private val fragment:WheelFragment) : (ResultResponse) -> Unit {
    override fun invoke(it: ResultResponse) {
        if (it.isSuccess()) {
            val checkRiskResponseBean: CheckRiskResponseBean? = parseJsonToBean<CheckRiskResponseBean>(it.data)
            LogUtils.dTag("wheel_debug", "check result: " + checkRiskResponseBean?.data?.tags + " isNotEmpty: " + checkRiskResponseBean?.data?.tags?.isNotEmpty())
            // A null reply, null tags, an empty tag string or "no_tag" all go to the else branch.
            // For example, tags "abc" bans the user, while "" or "no_tag" continues to the draw.
            if (checkRiskResponseBean?.data?.tags?.isNotEmpty() == true && checkRiskResponseBean?.data?.tags != "no_tag") {
                fragment.banUser()
            } else {
                fragment.hideLoading()
                if (ATRewardVideoAutoAd.isAdReady(GMInfoHelper.rewardCode)) {
                    fragment.requestUserLotteryStatistics()
                } else {
                    ToastUtils.showShort("网络开小差了，请稍后重试")
                }
            }
        } else {
            fragment.hideLoading()
            ToastUtils.showShort("网络开小差了，请稍后重试")
        }
    }
}
