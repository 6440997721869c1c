// Plain stand-in for the Aliyun device-risk SDK (net.security.device), which no registry serves: init callback.
package net.security.device.api;

public interface SecurityInitListener {

    /** code is {@link SecurityDevice#SC_SUCCESS} on success. */
    void onInitFinish(int code);
}
