// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: a load or play error.
package com.anythink.core.api;

public class AdError {

    /** Placement id is empty: nothing can be loaded for it. */
    public static final String CODE_EMPTY_PLACEMENT = "2001";
    /** show() called while no ad is ready. */
    public static final String CODE_NOT_READY = "2002";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ], desc[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }

    public static AdError forEmptyPlacement() {
        return new AdError(CODE_EMPTY_PLACEMENT, "placementId is empty");
    }

    public static AdError forNotReady(String placementId) {
        return new AdError(CODE_NOT_READY, "no ad ready for placement " + placementId);
    }
}
