/*
 * Registers one rewarded-video placement, the reward code from GMInfoHelper, with TopOn's
 * auto-load mode for the given activity. Both listener callbacks are empty, so loads and failures
 * are silently ignored.
 */
package com.example.gemdungeon.topon.reward;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.example.gemdungeon.topon.GMInfoHelper;

public class TopOnRewardManager {

    /**
     * TopOn初始化自动加载模式
     */
    public static void initTopOnAutoLoadRewardVideo(Activity activity) {
        // Only the single reward placement id in this array is auto-loaded.
        ATRewardVideoAutoAd.init(activity, new String[]{GMInfoHelper.INSTANCE.getRewardCode()}, new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoaded(String placementId) {
            }

            /**
             *  错误回调
             */
            @Override
            public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
            }
        });
    }
}
