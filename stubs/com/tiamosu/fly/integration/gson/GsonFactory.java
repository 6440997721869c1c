// Stand-in for com.tiamosu fly (the fly framework), which no registry serves: the shared Gson instance.
package com.tiamosu.fly.integration.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonFactory {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonFactory() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
