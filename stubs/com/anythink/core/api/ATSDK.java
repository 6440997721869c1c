// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: SDK init and logging switch.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public final class ATSDK {

    private static final String TAG = "ATSDK";

    private static volatile boolean sInit;
    private static volatile boolean sNetworkLogDebug;

    private ATSDK() {
    }

    /** May run on any thread. An empty app id or key leaves the SDK uninitialised. */
    public static void init(Context context, String appId, String appKey) {
        if (context == null || appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            Log.w(TAG, "init failed: empty appId or appKey");
            return;
        }
        sInit = true;
        Log.i(TAG, "init appId=" + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        sNetworkLogDebug = debug;
        Log.i(TAG, "network log debug " + debug);
    }

    /** Whether init succeeded (read by tests). */
    public static boolean isInit() {
        return sInit;
    }
}
