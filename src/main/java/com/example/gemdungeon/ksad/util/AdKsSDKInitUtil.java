/*
 * Starts the Ks ad SDK from a context. The config gives an app name read from GMInfoHelper, a
 * night-theme assets file, notifications and debug logging. The init outcome is only logged.
 */
package com.example.gemdungeon.ksad.util;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.example.gemdungeon.topon.GMInfoHelper;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public final class AdKsSDKInitUtil {

    /**
     * 快手SDK初始化
     *
     * @param context 上下文
     */
    public static void initSDK(Context context) {

        // The outcome reaches the caller only through this KsInitCallback, which just logs under
        // the "wfx" tag, so a failed init is never thrown or returned from initSDK.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName(GMInfoHelper.INSTANCE.getGmAppName())
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                .showNotification(true)
                .debug(true) // 是否开启debug，开启关闭控制日志输出
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.dTag("wfx", "快手SDK初始化成功");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The failure code and message are logged as received, and nothing retries
                        // the init.
                        LogUtils.dTag("wfx", "快手SDK初始化失败: code" + code + " msg: " + msg);
                    }
                })
                .build());
    }
}
