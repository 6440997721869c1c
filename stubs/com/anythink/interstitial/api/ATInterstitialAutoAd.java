// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: auto-loading interstitials.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * init may run on any thread; loads finish and every callback runs on the main looper. A non-empty
 * placement loads (ready, onInterstitialAutoLoaded), an empty one fails. show plays a ready
 * placement (the activity may be null, nothing is drawn): show -> video start -> video end ->
 * close, then the placement loads again.
 */
public final class ATInterstitialAutoAd {

    /** Fixed ecpm of the stand-in's interstitials (no ad server behind it). */
    public static final double STAND_IN_ECPM = 8.0;

    private static final Set<String> READY = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static volatile ATInterstitialAutoLoadListener sLoadListener;

    private ATInterstitialAutoAd() {
    }

    public static void init(Activity activity, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        sLoadListener = listener;
        if (placementIds == null) {
            return;
        }
        for (String placementId : placementIds) {
            load(placementId);
        }
    }

    public static boolean isAdReady(String placementId) {
        return placementId != null && READY.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        // Taken at once, so a second show before the first plays finds nothing ready.
        final boolean ready = placementId != null && READY.remove(placementId);
        post(() -> {
            if (!ready) {
                if (listener != null) {
                    listener.onInterstitialAdVideoError(AdError.forNotReady(placementId));
                }
                return;
            }
            ATAdInfo info = new ATAdInfo(placementId, STAND_IN_ECPM);
            if (listener != null) {
                // All four callbacks fire back to back in one main-looper message, while the real
                // SDK spreads them over an ad actually played on screen.
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
            load(placementId);
        });
    }

    private static void load(String placementId) {
        post(() -> {
            ATInterstitialAutoLoadListener l = sLoadListener;
            if (placementId == null || placementId.isEmpty()) {
                if (l != null) {
                    l.onInterstitialAutoLoadFail(placementId, AdError.forEmptyPlacement());
                }
                return;
            }
            READY.add(placementId);
            if (l != null) {
                l.onInterstitialAutoLoaded(placementId);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
