// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: banner showing a plain "横幅广告" view.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * loadAd (result on the main looper): a non-empty placement puts a plain view in this layout and
 * reports onBannerLoaded then onBannerShow; an empty one reports onBannerFailed. A tap on the view
 * reports onBannerClicked.
 */
public class ATBannerView extends FrameLayout {

    /** Fixed ecpm of the stand-in's banners (no ad server behind it). */
    public static final double STAND_IN_ECPM = 2.0;

    private String placementId;
    private ATBannerListener listener;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String id = placementId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (id == null || id.isEmpty()) {
                if (listener != null) {
                    listener.onBannerFailed(AdError.forEmptyPlacement());
                }
                return;
            }
            final ATAdInfo info = new ATAdInfo(id, STAND_IN_ECPM);
            TextView view = new TextView(getContext());
            view.setText("横幅广告");
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(0x3A, 0x7B, 0xD5));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClicked(info);
                }
            });
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onBannerLoaded();
            }
            if (listener != null) {
                listener.onBannerShow(info);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
