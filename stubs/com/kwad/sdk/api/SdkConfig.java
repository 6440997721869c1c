// Plain stand-in for the Kuaishou (KsAd) ad SDK, which no registry serves: SDK settings given to KsAdSDK.init.
package com.kwad.sdk.api;

public class SdkConfig {

    final String appId;
    final String appName;
    final String nightThemeStyleAssetsFileName;
    final boolean showNotification;
    final boolean debug;
    final KsInitCallback initCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        nightThemeStyleAssetsFileName = builder.nightThemeStyleAssetsFileName;
        showNotification = builder.showNotification;
        debug = builder.debug;
        initCallback = builder.initCallback;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String nightThemeStyleAssetsFileName;
        private boolean showNotification;
        private boolean debug;
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder nightThemeStyleAssetsFileName(String fileName) {
            this.nightThemeStyleAssetsFileName = fileName;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setInitCallback(KsInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
