// Plain stand-in for the Aliyun device-risk SDK (net.security.device), which no registry serves: the device token.
package net.security.device.api;

public class SecurityToken {

    /** The device token; null before a successful init. */
    public final String token;

    SecurityToken(String token) {
        this.token = token;
    }
}
