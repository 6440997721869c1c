// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: info on a shown ad.
package com.anythink.core.api;

public class ATAdInfo {

    private final String networkPlacementId;
    private final double ecpm;

    public ATAdInfo(String networkPlacementId, double ecpm) {
        this.networkPlacementId = networkPlacementId;
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + networkPlacementId + ", ecpm=" + ecpm + "}";
    }
}
