// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: auto-loading reward videos.
package com.anythink.rewardvideo.api;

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
 * placement loads (ready, onRewardVideoAutoLoaded), an empty one fails. show plays a ready
 * placement: start -> reward -> end -> close, then the placement loads again.
 */
public final class ATRewardVideoAutoAd {

    /** Fixed ecpm of the stand-in's reward videos (no ad server behind it). */
    public static final double STAND_IN_ECPM = 10.0;

    private static final Set<String> READY = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static volatile ATRewardVideoAutoLoadListener sLoadListener;

    private ATRewardVideoAutoAd() {
    }

    public static void init(Activity activity, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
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

    /**
     * The activity is ignored and nothing is put on screen: the four play callbacks run back to
     * back in one main-looper task, whereas the TopOn SDK first plays the ad to the user.
     */
    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        // Taken at once, so a second show before the first plays finds nothing ready.
        final boolean ready = placementId != null && READY.remove(placementId);
        post(() -> {
            if (!ready) {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(AdError.forNotReady(placementId), null);
                }
                return;
            }
            ATAdInfo info = new ATAdInfo(placementId, STAND_IN_ECPM);
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
                listener.onReward(info);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onRewardedVideoAdClosed(info);
            }
            load(placementId);
        });
    }

    private static void load(String placementId) {
        post(() -> {
            ATRewardVideoAutoLoadListener l = sLoadListener;
            if (placementId == null || placementId.isEmpty()) {
                if (l != null) {
                    l.onRewardVideoAutoLoadFail(placementId, AdError.forEmptyPlacement());
                }
                return;
            }
            READY.add(placementId);
            if (l != null) {
                l.onRewardVideoAutoLoaded(placementId);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
