// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: interstitial auto-load callbacks.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialAutoLoadListener {

    void onInterstitialAutoLoaded(String placementId);

    void onInterstitialAutoLoadFail(String placementId, AdError adError);
}
