/*
 * Wires push and connectivity broadcasts to their handlers inside the constructor, so all
 * receivers are live once it returns. Activation, deactivation and update-failure broadcasts reach
 * the activation handler, and received-message broadcasts reach the channel. The system
 * connectivity broadcast reaches the DeviceConnectivity. Afterwards callers set pending results on
 * activation and add listeners to connectivity.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import channel.MethodCaller;

import device.DeviceConnectivity;

import holder.ObjectHolder;

/**
 * The start: creates the activation handler and the device connectivity, and registers the
 * receivers that serve them.
 */
public final class PushSetup {
    public final Context context;
    public final PushActivationHandler activation;
    public final DeviceConnectivity connectivity;

    public PushSetup(Context context, MethodCaller methodCaller) {
        this.context = context;
        this.activation = new PushActivationHandler(methodCaller);
        this.connectivity = new DeviceConnectivity();
        ObjectHolder holder = new ObjectHolder();
        holder.value = this.activation;
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(context);
        // PushTest repeats these action strings as constants, so changing one here needs the same
        // change there.
        IntentFilter activationActions = new IntentFilter("io.ably.broadcast.PUSH_ACTIVATE");
        activationActions.addAction("io.ably.broadcast.PUSH_DEACTIVATE");
        activationActions.addAction("io.ably.broadcast.PUSH_UPDATE_FAILED");
        local.registerReceiver(new PushReceiver(holder, 0), activationActions);
        IntentFilter messageActions = new IntentFilter("io.ably.ably_flutter.PUSH_ON_MESSAGE_RECEIVED");
        messageActions.addAction("io.ably.ably_flutter.PUSH_ON_BACKGROUND_MESSAGE_RECEIVED");
        local.registerReceiver(new PushReceiver(methodCaller, 1), messageActions);
        // The connectivity broadcast comes from the system, so it is registered on the context;
        // LocalBroadcastManager only carries broadcasts sent through it within the app.
        context.registerReceiver(new PushReceiver(this.connectivity, 2), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /* Passes the next message completion, and only that one, on to receiver. */
    public final void awaitCompletion(BroadcastReceiver receiver) {
        // Each call adds one more receiver. PushTest expects a second completion broadcast not to
        // reach the same receiver.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(new PushReceiver(receiver, 3),
                new IntentFilter("io.ably.ably_flutter.PUSH_ON_BACKGROUND_MESSAGE_COMPLETE"));
    }
}
