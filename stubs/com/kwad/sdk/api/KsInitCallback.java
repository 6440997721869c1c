// Plain stand-in for the Kuaishou (KsAd) ad SDK, which no registry serves: init result callback.
package com.kwad.sdk.api;

public interface KsInitCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
