/*
 * Registers one interstitial placement, the insert code from GMInfoHelper, with TopOn's auto-load
 * mode for the given activity. Both listener callbacks are empty, so a load or a load failure
 * changes nothing here.
 */
package com.example.gemdungeon.topon.insert;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.example.gemdungeon.topon.GMInfoHelper;

public class TopOnInsertManager {

    /**
     * TopOn初始化自动加载模式
     */
    public static void initTopOnAutoLoadInterstVideo(Activity activity) {
        // The single-element array means only this one placement id is auto-loaded.
        ATInterstitialAutoAd.init(activity, new String[]{GMInfoHelper.INSTANCE.getInsertCode()}, new ATInterstitialAutoLoadListener() {
            @Override
            public void onInterstitialAutoLoaded(String placementId) {
            }

            /**
             *  错误回调
             */
            @Override
            public void onInterstitialAutoLoadFail(String placementId, AdError adError) {
            }
        });
    }
}
