// Plain stand-in for the Kuaishou (KsAd) ad SDK, which no registry serves: SDK init and the load manager.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * init succeeds for a non-empty appId (callback onSuccess, called at once). Loads before a
 * successful init report onError; after it a load reports onRewardVideoResult then
 * onRewardVideoAdLoad with one ad, on the main looper. The ad is enabled until shown once; a show
 * plays onVideoPlayStart -> onRewardVerify -> onVideoPlayEnd -> onPageDismiss on the main looper.
 */
public final class KsAdSDK {

    static final String TAG = "KsAdSDK";

    /** Error code of a load made before a successful init. */
    public static final int ERROR_NOT_INIT = 40001;
    /** Error code of a show of an ad already shown. */
    public static final int ERROR_AD_EXPIRED = 40002;

    /** Fixed ecpm (in fen) of the stand-in's reward videos (no ad server behind it). */
    public static final int STAND_IN_ECPM = 1000;

    private static volatile boolean sInit;
    private static final KsLoadManager LOAD_MANAGER = new LoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        KsInitCallback callback = config != null ? config.initCallback : null;
        if (context == null || config == null || config.appId == null || config.appId.isEmpty()) {
            sInit = false;
            Log.w(TAG, "init failed: empty appId");
            if (callback != null) {
                callback.onFail(-1, "appId is empty");
            }
            return false;
        }
        sInit = true;
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName);
        if (callback != null) {
            callback.onSuccess();
        }
        return true;
    }

    /** Stand-in state for tests and logs. */
    public static boolean isInit() {
        return sInit;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static final class LoadManager implements KsLoadManager {
        /**
         * After init, every load gives exactly one ad without any request, whereas the Kuaishou
         * SDK fetches ads from its ad server and can report a failed load through onError.
         */
        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            final boolean init = sInit;
            final long posId = scene != null ? scene.getPosId() : 0L;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener == null) {
                    return;
                }
                if (!init) {
                    listener.onError(ERROR_NOT_INIT, "快手SDK未初始化");
                    return;
                }
                List<KsRewardVideoAd> ads = Collections.singletonList(new RewardVideoAd(posId));
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            });
        }
    }

    private static final class RewardVideoAd implements KsRewardVideoAd {
        private final long posId;
        private volatile boolean enabled = true;
        private volatile RewardAdInteractionListener listener;

        RewardVideoAd(long posId) {
            this.posId = posId;
        }

        @Override
        public boolean isAdEnable() {
            return enabled;
        }

        @Override
        public int getEcpm() {
            return STAND_IN_ECPM;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * The activity and videoPlayConfig are ignored: no video plays, and the callbacks run back
         * to back in one main-looper task, whereas the Kuaishou SDK shows the video in its own
         * page.
         */
        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig videoPlayConfig) {
            final boolean playable = enabled;
            enabled = false;
            final RewardAdInteractionListener l = listener;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (l == null) {
                    return;
                }
                if (!playable) {
                    l.onVideoPlayError(ERROR_AD_EXPIRED, 0);
                    return;
                }
                Log.d(TAG, "play reward video posId=" + posId);
                l.onVideoPlayStart();
                l.onRewardVerify();
                l.onVideoPlayEnd();
                l.onPageDismiss();
            });
        }
    }
}
