/*
 * Wraps android.util.Log at debug and warn level, and turns a push broadcast's error extras into
 * an ErrorInfo.
 */
package logging;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import io.ably.lib.types.ErrorInfo;

/**
 * Logging for the push receivers, and the error that a push broadcast carries.
 */
public final class AblyLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /* The error in the intent's extras, or null when they carry none. */
    public static ErrorInfo errorInfoFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Only errorCode decides whether there is an error; a missing errorMessage or
        // errorStatusCode reads as null or 0. PushTest's extras 40000, 400 and bad give
        // ErrorInfo("bad", 400, 40000), with the message first.
        if (extras == null || !extras.containsKey("errorCode")) {
            return null;
        }
        return new ErrorInfo(extras.getString("errorMessage"), extras.getInt("errorStatusCode"), extras.getInt("errorCode"));
    }
}
