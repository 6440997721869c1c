// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: download-confirm info (never sent here).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
