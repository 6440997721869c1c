// Plain stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: extra info of a splash dismissal.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
