// Plain stand-in for the Kuaishou (KsAd) ad SDK, which no registry serves: an ad request (placement id and orientation).
package com.kwad.sdk.api;

public class KsScene {

    private final long posId;
    private final int screenOrientation;

    private KsScene(long posId, int screenOrientation) {
        this.posId = posId;
        this.screenOrientation = screenOrientation;
    }

    public long getPosId() {
        return posId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public static class Builder {
        private final long posId;
        private int screenOrientation;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder screenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, screenOrientation);
        }
    }
}
