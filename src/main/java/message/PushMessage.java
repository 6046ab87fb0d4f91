/*
 * The constructor keeps the Bundle it is given, not a copy.
 */
package message;

import android.os.Bundle;

/* A pushed message: the extras of the broadcast that brought it. */
public final class PushMessage {
    public final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras;
    }
}
