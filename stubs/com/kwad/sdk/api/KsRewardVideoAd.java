// Plain stand-in for the Kuaishou (KsAd) ad SDK, which no registry serves: a loaded reward video.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {

    boolean isAdEnable();

    int getEcpm();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig videoPlayConfig);

    interface RewardAdInteractionListener {

        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
