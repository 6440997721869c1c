/*
 * Requests a reward video ad from KsAdSDK for a caller-given scene id and screen orientation.
 * Results go to the listener passed in at construction, and onDestory clears that stored listener.
 */
package com.example.gemdungeon.ksad.reward;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public class AdKsRewardManager {

    private KsLoadManager.RewardVideoAdListener mRewardVideoAdListener;

    public AdKsRewardManager(KsLoadManager.RewardVideoAdListener mRewardVideoAdListener) {
        this.mRewardVideoAdListener = mRewardVideoAdListener;
    }

    public void loadAdWithCallback(long scenes,int orientation) {
        loadAd(scenes,orientation);
    }

    private void loadAd(long scenes,int orientation) {
        KsScene mAdScene = new KsScene.Builder(scenes)
                .screenOrientation(orientation)
                .build();
        // A fresh KsScene is built on every call, so repeated calls issue separate requests that
        // share one listener.
        KsAdSDK.getLoadManager().loadRewardVideoAd(mAdScene, mRewardVideoAdListener);
    }

    public void onDestory(){
        mRewardVideoAdListener = null;
    }
}
