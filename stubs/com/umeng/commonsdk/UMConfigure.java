// Plain stand-in for the Umeng (友盟) common SDK, which no registry serves: records that it was initialised.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    private static volatile boolean sInit;

    private UMConfigure() {
    }

    /** May run on any thread. An empty appKey leaves the SDK uninitialised. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (context == null || appKey == null || appKey.isEmpty()) {
            Log.w(TAG, "init failed: empty appKey");
            return;
        }
        // pushSecret goes unused here; the Umeng SDK uses it as its push service's secret.
        sInit = true;
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    /** Whether init succeeded (read by tests). */
    public static boolean isInit() {
        return sInit;
    }
}
