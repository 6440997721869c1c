/*
 * Initializes ATSDK with the app id from GMInfoHelper and the key from Config, then turns on
 * network debug logging.
 */
package com.example.gemdungeon.topon.util;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.example.gemdungeon.config.Config;
import com.example.gemdungeon.topon.GMInfoHelper;

public class TopOnSDKInitUtils {
    public static void init(Context context) {
        ATSDK.init(context, GMInfoHelper.INSTANCE.getGmAppId(), Config.INSTANCE.getTopOnKey());
        // 打开Debug模式
        ATSDK.setNetworkLogDebug(true);
    }
}
