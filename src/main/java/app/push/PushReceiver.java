/*
 * Dispatches each broadcast by the kind chosen at construction, and each kind casts target to a
 * different type. Kind 0 maps push activation actions to method-channel calls and completes
 * pending activate or deactivate results. Kind 1 forwards received push messages to a MethodCaller
 * with a MessageCompletion callback, and kind 2 reports connectivity changes. Kind 3 unregisters
 * itself and forwards the intent, and any other kind finishes a WebViewActivity on the close
 * action. target must hold the right type for the kind before onReceive runs.
 */
package app.push;

import logging.AblyLog;

import channel.CallResult;
import channel.MethodCaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import device.DeviceConnectivity;

import holder.ObjectHolder;

import io.ably.lib.types.ErrorInfo;
import io.flutter.plugins.urllauncher.WebViewActivity;

import message.PushMessage;

import network.ConnectivityListener;

public final class PushReceiver extends BroadcastReceiver {

    /**
     * Selects the onReceive branch and stays fixed for the object's lifetime.
     */
    public final int kind;

    /**
     * Object the selected branch acts on: an ObjectHolder, MethodCaller, DeviceConnectivity,
     * BroadcastReceiver or WebViewActivity, depending on kind. The kind-only constructor leaves it
     * null.
     */
    public Object target;

    public PushReceiver(int kind) {
        this.kind = kind;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                String action = intent.getAction();
                // Error info taken from the intent; null selects the success path for the pending
                // results below.
                ErrorInfo pushError = AblyLog.errorInfoFromIntent(intent);
                ObjectHolder holder = (ObjectHolder) this.target;
                // With no holder, the broadcast is dropped silently.
                if (holder != null) {
                    PushActivationHandler pushListener = (PushActivationHandler) holder.value;
                    pushListener.getClass();
                    MethodCaller pushManagerWrapper = (MethodCaller) pushListener.methodCaller;
                    int actionIndex = -1;
                    // Unrecognised actions leave actionIndex at -1 and reach the warning in the
                    // default branch.
                    switch (action) {
                        case "io.ably.broadcast.PUSH_DEACTIVATE":
                            actionIndex = 0;
                            break;
                        case "io.ably.broadcast.PUSH_ACTIVATE":
                            actionIndex = 1;
                            break;
                        case "io.ably.broadcast.PUSH_UPDATE_FAILED":
                            actionIndex = 2;
                            break;
                    }
                    switch (actionIndex) {
                        case 0:
                            // The channel is notified first. Then the pending deactivate result,
                            // if any, is completed either with the error, its code passed as a
                            // string, or with null.
                            pushManagerWrapper.invoke("pushOnDeactivate", pushError, null);
                            if (pushListener.resultForDeactivate != null) {
                                AblyLog.debug("G2.a", "resultForDeactivate received on PUSH_DEACTIVATE_ACTION.");
                                CallResult deactivateResult = (CallResult) pushListener.resultForDeactivate;
                                if (pushError != null) {
                                    deactivateResult.error(String.valueOf(pushError.code), pushError, pushError.message);
                                    break;
                                } else {
                                    deactivateResult.success(null);
                                    break;
                                }
                            } else {
                                AblyLog.warn("G2.a", "resultForDeactivate is null on PUSH_DEACTIVATE_ACTION.");
                                break;
                            }
                        case 1:
                            pushManagerWrapper.invoke("pushOnActivate", pushError, null);
                            // Same pattern as deactivation, using the activate result.
                            if (pushListener.resultForActivate != null) {
                                AblyLog.debug("G2.a", "resultForActivate received on PUSH_ACTIVATE_ACTION.");
                                CallResult activateResult = (CallResult) pushListener.resultForActivate;
                                if (pushError != null) {
                                    activateResult.error(String.valueOf(pushError.code), pushError, pushError.message);
                                    break;
                                } else {
                                    activateResult.success(null);
                                    break;
                                }
                            } else {
                                AblyLog.warn("G2.a", "resultForActivate is null on PUSH_ACTIVATE_ACTION.");
                                break;
                            }
                        case 2:
                            // Update failures only notify the channel; there is no pending result
                            // to complete.
                            pushManagerWrapper.invoke("pushOnUpdateFailed", pushError, null);
                            break;
                        default:
                            AblyLog.warn("G2.a", "Received unknown intent action from receiver: " + action);
                            break;
                    }
                    return;
                }
                return;
            case 1:
                String str = intent.getAction();
                PushMessage messageData = new PushMessage(intent.getExtras());
                // Throws NullPointerException for an intent without an action, before the string
                // comparisons.
                str.getClass();
                if (str.equals("io.ably.ably_flutter.PUSH_ON_BACKGROUND_MESSAGE_RECEIVED")) {
                    // Background messages get a completion of kind 1 and foreground ones kind 0,
                    // each wrapped in a MessageCallback together with the method name.
                    final MessageCompletion notify = new MessageCompletion(this, context, 1);
                    ((MethodCaller) this.target).invoke("pushOnBackgroundMessage", messageData, new MessageCallback(notify, "pushOnBackgroundMessage"));
                } else if (str.equals("io.ably.ably_flutter.PUSH_ON_MESSAGE_RECEIVED")) {
                    final MessageCompletion notify2 = new MessageCompletion(this, context, 0);
                    ((MethodCaller) this.target).invoke("pushOnMessage", messageData, new MessageCallback(notify2, "pushOnMessage"));
                } else {
                    AblyLog.warn("D1.h", "Received unknown intent action: " + str);
                }
                return;
            case 2:
                // Broadcasts without extras are ignored.
                if (intent == null || intent.getExtras() == null) {
                    return;
                }
                NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                ConnectivityListener connectivity = (DeviceConnectivity) this.target;
                // A connected active network takes priority over the intent's noConnectivity flag.
                // If the network is not connected and the flag is absent or false, nothing is
                // reported.
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    connectivity.onAvailable();
                    return;
                } else if (intent.getBooleanExtra("noConnectivity", false)) {
                    connectivity.onUnavailable(new ErrorInfo("No network connection available", 503, 80003));
                    return;
                } else {
                    return;
                }
            case 3:
                // Unregisters from the application context's local broadcast manager before
                // forwarding, so it relays only the first broadcast it receives there.
                LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
                ((BroadcastReceiver) this.target).onReceive(context, intent);
                return;
            default:
                // Any other action is ignored.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                    return;
                }
                return;
        }
    }

    /**
     * Used when the target is known at construction.
     */
    public PushReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
