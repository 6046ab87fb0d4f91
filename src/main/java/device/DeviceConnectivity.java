/*
 * Forwards both connectivity events, in list order, to every listener in listeners, passing the
 * same reason object along.
 */
package device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.ably.lib.types.ErrorInfo;

import network.ConnectivityListener;

/* Passes each connectivity change on to its listeners. */
public final class DeviceConnectivity implements ConnectivityListener {
    /**
     * The list is raw, so an entry that is not a ConnectivityListener fails only when it is cast
     * during dispatch. Changing the list inside a callback makes the iterator throw
     * ConcurrentModificationException.
     */
    public final List listeners = new ArrayList();

    @Override // network.ConnectivityListener
    public final void onAvailable() {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ConnectivityListener) it.next()).onAvailable();
        }
    }

    @Override // network.ConnectivityListener
    public final void onUnavailable(ErrorInfo reason) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ConnectivityListener) it.next()).onUnavailable(reason);
        }
    }
}
