// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: splash ad showing a plain "广告" view.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * loadAd succeeds for a non-empty placement (onAdLoaded(false) on the main looper) and reports
 * onNoAdError for an empty one. show puts a full-size view in the container, reports onAdShow and
 * dismisses it after {@link #SHOW_TIME_MILLIS}; a tap on it reports onAdClick.
 */
public class ATSplashAd {

    /** How long a shown splash stays on screen. */
    public static final long SHOW_TIME_MILLIS = 5000L;

    /** Fixed ecpm of the stand-in's splash ads (no ad server behind it). */
    public static final double STAND_IN_ECPM = 5.0;

    private final Context context;
    private final String placementId;
    private ATSplashExListener listener;

    private boolean loading;
    private boolean ready;
    private View adView;

    /**
     * fetchAdTimeout and defaultConfig are taken but never read, unlike the TopOn SDK, where
     * fetchAdTimeout limits how long a load may run before it times out.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener,
                      int fetchAdTimeout, String defaultConfig) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            ATSplashExListener l = listener;
            if (placementId == null || placementId.isEmpty()) {
                if (l != null) {
                    l.onNoAdError(AdError.forEmptyPlacement());
                }
                return;
            }
            ready = true;
            if (l != null) {
                // Loaded at once, well within fetchAdTimeout: never a timeout here.
                l.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, STAND_IN_ECPM);

        // A plain coloured text view takes the place of the ad creative that the TopOn SDK would
        // render, and it leaves only through the timer below.
        TextView view = new TextView(activity != null ? activity : context);
        view.setText("广告");
        view.setTextSize(32f);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xE5, 0x73, 0x3A));
        view.setOnClickListener(v -> {
            ATSplashExListener l = listener;
            if (l != null) {
                l.onAdClick(info);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView = view;

        ATSplashExListener l = listener;
        if (l != null) {
            l.onAdShow(info);
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adView != view) {
                return;
            }
            adView = null;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ATSplashExListener current = listener;
            if (current != null) {
                current.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        }, SHOW_TIME_MILLIS);
    }
}
