/*
 * Broadcasts the background-message-complete intent through the local broadcast manager of the
 * stored context once a push message has been handled. Both kind values take the same path, so
 * kind only records which message type the completion came from.
 */
package app.push;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class MessageCompletion {

    public final int kind;

    public final Context context;

    public final PushReceiver receiver;

    public MessageCompletion(PushReceiver receiver, Context context, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.context = context;
    }

    /**
     * Calling getClass() on the receiver throws NullPointerException if it is null, before any
     * broadcast is sent.
     */
    public final void complete() {
        switch (this.kind) {
            case 0:
                this.receiver.getClass();
                Intent completedIntent = new Intent("io.ably.ably_flutter.PUSH_ON_BACKGROUND_MESSAGE_COMPLETE");
                LocalBroadcastManager.getInstance(this.context).sendBroadcast(completedIntent);
                break;
            default:
                this.receiver.getClass();
                Intent completedIntent2 = new Intent("io.ably.ably_flutter.PUSH_ON_BACKGROUND_MESSAGE_COMPLETE");
                LocalBroadcastManager.getInstance(this.context).sendBroadcast(completedIntent2);
                break;
        }
    }
}
