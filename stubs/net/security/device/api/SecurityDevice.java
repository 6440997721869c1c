// Plain stand-in for the Aliyun device-risk SDK (net.security.device), which no registry serves: init and device token.
package net.security.device.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * init with a non-empty appKey makes the device token: a random UUID made once per install and kept
 * in the app's SharedPreferences. getDeviceToken never returns null; its token is null before a
 * successful init.
 */
public final class SecurityDevice {

    public static final int SC_SUCCESS = 10000;
    public static final int SC_APPKEY_EMPTY = 10002;

    private static final String TAG = "SecurityDevice";
    private static final String PREFS = "net_security_device";
    private static final String KEY_TOKEN = "device_token";

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private volatile String token;

    private SecurityDevice() {
    }

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    /** May run on any thread; the listener is called on that thread once the token exists. */
    public void init(Context context, String appKey, SecurityInitListener listener) {
        int code;
        if (context == null || appKey == null || appKey.isEmpty()) {
            code = SC_APPKEY_EMPTY;
        } else {
            token = loadOrCreateToken(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
            code = SC_SUCCESS;
        }
        Log.i(TAG, "init code=" + code);
        if (listener != null) {
            listener.onInitFinish(code);
        }
    }

    public SecurityToken getDeviceToken() {
        return new SecurityToken(token);
    }

    private static synchronized String loadOrCreateToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_TOKEN, null);
        if (saved != null) {
            return saved;
        }
        String created = UUID.randomUUID().toString();
        prefs.edit().putString(KEY_TOKEN, created).apply();
        return created;
    }
}
