/*
 * DeviceConnectivity implements this and forwards each call to listeners of the same type.
 */
package network;

import io.ably.lib.types.ErrorInfo;

/* Told when the network becomes available or unavailable. */
public interface ConnectivityListener {
    void onAvailable();

    void onUnavailable(ErrorInfo reason);
}
