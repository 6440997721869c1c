// Plain stand-in for the Kuaishou (KsAd) ad SDK, which no registry serves: ad loading.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    interface RewardVideoAdListener {

        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }
}
