/*
 * Loads a reward video ad through the KsAdSDK load manager and shows it on the stored Activity as
 * soon as it arrives. requestRewardAd clears the previous ad and starts a load. Its
 * onRewardVideoAdLoad callback keeps the first ad in mRewardVideoAd and immediately calls
 * showPortrait or showLandscape, depending on mIsShowPortrait. Both paths end in
 * showRewardVideoAd, which attaches a listener that logs playback and reward events and then plays
 * the ad. If no usable ad exists, it only logs.
 */
package com.example.gemdungeon.ksad.reward;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * 快手激励视频工具类
 */
public class AdKsRewardUtil {

    private Activity mActivity;
    /**
     * Written by the load callback and read by showRewardVideoAd; it stays null until a list with
     * at least one ad arrives.
     */
    private KsRewardVideoAd mRewardVideoAd;
    //默认竖屏样式
    private boolean mIsShowPortrait = true;

    /**
     * The Activity is kept for this object's lifetime and serves as the host when the ad is shown.
     */
    public AdKsRewardUtil(Activity activity){
        mActivity = activity;
    }

    /**
     * 请求激励视频广告
     */
    public void requestRewardAd(){

        // Cleared first so that a show call made before the new load completes finds no ad and
        // logs, instead of replaying the old one.
        mRewardVideoAd = null;

        KsScene scene = new KsScene.Builder(0L).build(); // 此处传入合适的广告位ID
        // The loaded ad arrives through this listener rather than as a return value of
        // requestRewardAd.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.dTag("wfx","激励视频⼴告请求失败 code: " + code + " msg: " + msg);
            }

            // Only logs here; the ad instance is taken in onRewardVideoAdLoad.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> result) {
                // 激励视频⼴告数据请求成功
                LogUtils.dTag("wfx","激励视频⼴告数据请求成功 ");
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // A null or empty list leaves mRewardVideoAd null and shows nothing; when several
                // ads arrive, only the first is kept.
                if (adList != null && adList.size() > 0) {
                    mRewardVideoAd = adList.get(0);
                    LogUtils.dTag("wfx","激励视频广告请求成功");

                    // With the field's default value of true, the portrait path is taken.
                    if (mIsShowPortrait) {
                        //竖屏样式
                        showPortrait();
                    } else {
                        showLandscape();
                    }
                }
            }
        });
    }

    /**
     * 展示竖屏视频广告
     */
    public void showPortrait() {
        // Passes no config, unlike showLandscape, which builds one.
        showRewardVideoAd(null);
    }

    /**
     * 展示横屏视频广告
     */
    public void showLandscape() {
        // 横屏需在调用时生成对应Config并传入showRewardVideoAd函数
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(true)
                .build();
        // The config is built on each call and passed straight through without being stored.
        showRewardVideoAd(videoPlayConfig);
    }

    /**
     * 展示视频广告
     *
     * @param videoPlayConfig 样式
     */
    private void showRewardVideoAd(KsVideoPlayConfig videoPlayConfig) {

        LogUtils.dTag("哈哈哈222：","mRewardVideoAd: "+mRewardVideoAd+" isAdEnable: "+(mRewardVideoAd != null && mRewardVideoAd.isAdEnable()));

        // Requires isAdEnable as well as non-null, so a loaded ad that is no longer enabled is not
        // shown. The listener is attached before showRewardVideoAd so that the earliest playback
        // events reach it.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            // 设置激励视频广告互动监听器
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                // 视频播放完成回调
                @Override
                public void onVideoPlayEnd() {
                    LogUtils.dTag("wfx","激励视频广告播放完成");
                }

                // 视频播放异常回调
                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtils.dTag("wfx","激励视频⼴告播放出错 code: " + code + " extra: " + extra);
                }

                // 视频播放开始回调
                @Override
                public void onVideoPlayStart() {
                    LogUtils.dTag("wfx","激励视频广告播放开始");
                }

                // 视频被跳过播放完成回调
                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    LogUtils.dTag("wfx","激励视频广告跳过播放完成 playDuration: "+playDuration);
                }

                // 获得激励回调
                @Override
                public void onRewardVerify() {
                    LogUtils.dTag("wfx", "激励视频广告获取激励");
                }

                @Override
                public void onExtraRewardVerify(int extraRewardType) {
                }

                // 激励视频广告页面关闭回调
                @Override
                public void onPageDismiss() {
                    LogUtils.dTag("wfx","激励视频广告关闭");
                }

                // 激励视频广告被点击回调
                @Override
                public void onAdClicked() {
                    LogUtils.dTag("wfx","激励视频广告点击");
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    // Both taskType and currentTaskStatus go through getTaskStatusStr, so an
                    // unmatched code prints as an empty label.
                    LogUtils.dTag("wfx","激励视频广告分阶段获取激励，当前任务类型为："+getTaskStatusStr(taskType)+"，当前完成任务类型为："+getTaskStatusStr(currentTaskStatus));
                }
            });

            // 显示激励视频广告，屏幕方向及方向按钮展示样式根据Config参数设置
            mRewardVideoAd.showRewardVideoAd(mActivity, videoPlayConfig);
        } else {
            // 当前无可用视频资源, 务必在调用show前判断是否有资源
            LogUtils.dTag("wfx","暂无可用激励视频广告，请等待缓存加载或者重新刷新");
        }
    }

    /**
     * 获取用户任务类型名称
     * @param taskStatus 任务状态
     * @return 任务类型名称, 未知类型返回空串
     */
    private static String getTaskStatusStr(int taskStatus) {
        // Maps 0, 1 and 2 to fixed labels; any other value, including negatives, returns the empty
        // string.
        switch (taskStatus) {
            case 0:
                return "观看视频";
            case 1:
                return "浏览落地页";
            case 2:
                return "使用APP";
            default:
                return "";
        }
    }
}
