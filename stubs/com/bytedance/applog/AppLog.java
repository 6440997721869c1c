// Plain stand-in for the Volcengine (火山引擎) DataRangers AppLog analytics SDK, which no registry serves: logs events and keeps them in memory.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AppLog {

    private static final String TAG = "AppLog";

    private static final List<Event> EVENTS = new ArrayList<>();

    private AppLog() {
    }

    /** One reported event: its name and a copy of its params. */
    public static final class Event {
        private final String name;
        private final JSONObject params;

        Event(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }

        public String getName() {
            return name;
        }

        public JSONObject getParams() {
            return params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    /**
     * Events stay in memory and logcat and are never uploaded, whereas the DataRangers SDK sends
     * them to its analytics server.
     */
    public static void onEventV3(String event, JSONObject params) {
        JSONObject copy;
        try {
            copy = params != null ? new JSONObject(params.toString()) : new JSONObject();
        } catch (JSONException e) {
            copy = new JSONObject();
        }
        Event e = new Event(event, copy);
        synchronized (EVENTS) {
            EVENTS.add(e);
        }
        Log.i(TAG, "onEventV3 " + e);
    }

    /** The events reported so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
