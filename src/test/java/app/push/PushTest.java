/*
 * Exercises PushSetup under Robolectric by sending the broadcasts the push side sends. It records
 * what reaches the channel, the pending results, the connectivity listeners and the completion
 * receivers. A fresh PushSetup is built for each test in the field initialisers, and one Recorder
 * class stands in for every collaborator. Each broadcast is followed by idling the main looper, so
 * delivery has happened before the assertions.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import channel.CallResult;
import channel.MethodCaller;

import io.ably.lib.types.ErrorInfo;
import io.flutter.plugins.urllauncher.WebViewActivity;

import message.PushMessage;

import network.ConnectivityListener;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * These must equal the action strings PushSetup registers; a mismatch means broadcasts reach
     * no receiver.
     */
    static final String ACTIVATE = "io.ably.broadcast.PUSH_ACTIVATE";
    static final String DEACTIVATE = "io.ably.broadcast.PUSH_DEACTIVATE";
    static final String UPDATE_FAILED = "io.ably.broadcast.PUSH_UPDATE_FAILED";
    static final String MESSAGE = "io.ably.ably_flutter.PUSH_ON_MESSAGE_RECEIVED";
    static final String BACKGROUND_MESSAGE = "io.ably.ably_flutter.PUSH_ON_BACKGROUND_MESSAGE_RECEIVED";
    static final String COMPLETE = "io.ably.ably_flutter.PUSH_ON_BACKGROUND_MESSAGE_COMPLETE";

    /* Records what the channel, a pending result, the connectivity listeners and a receiver get. */
    static class Recorder extends BroadcastReceiver implements MethodCaller, CallResult, ConnectivityListener {
        final List<String> calls = new ArrayList<>();
        /**
         * invoke adds the arguments and then the callback, so after one call values.get(0) is the
         * argument and values.get(1) the callback. error adds its details here too.
         */
        final List<Object> values = new ArrayList<>();

        public void invoke(String method, Object arguments, CallResult callback) {
            calls.add(method);
            values.add(arguments);
            values.add(callback);
        }

        public void success(Object result) {
            calls.add("success " + result);
        }

        public void error(String code, Object details, String message) {
            calls.add("error " + code + " " + message);
            values.add(details);
        }

        public void onAvailable() {
            calls.add("available");
        }

        public void onUnavailable(ErrorInfo reason) {
            calls.add("unavailable " + reason.message + " " + reason.statusCode + " " + reason.code);
        }

        public void onReceive(Context context, Intent intent) {
            // An intent without an n extra records received null, as the completion broadcasts in
            // the message tests do.
            calls.add("received " + intent.getStringExtra("n"));
        }
    }

    final Application context = RuntimeEnvironment.getApplication();
    final Recorder channel = new Recorder();
    final Recorder result = new Recorder();
    /**
     * Built in a field initialiser, so its receivers are registered before each test method runs.
     */
    final PushSetup setup = new PushSetup(context, channel);

    void local(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // LocalBroadcastManager delivers through a handler on the main looper, so idling it makes
        // delivery happen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void global(Intent intent) {
        // Sent on the context, which reaches receivers registered with registerReceiver, such as
        // the connectivity and close-action ones.
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent withError(String action) {
        // These are the extras that errorInfoFromIntent reads; they give an ErrorInfo with code
        // 40000, status 400 and message bad.
        return new Intent(action).putExtra("errorCode", 40000).putExtra("errorStatusCode", 400).putExtra("errorMessage", "bad");
    }

    boolean warned(String tag) {
        // True if any warning was logged under tag since the log was last cleared.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.type == android.util.Log.WARN);
    }

    @Test
    public void activationReachesChannelAndPendingResult() {
        setup.activation.resultForActivate = result;
        local(new Intent(ACTIVATE));
        // One broadcast is expected to produce both the channel call and the pending result's
        // success(null).
        assertEquals("[pushOnActivate]", channel.calls.toString());
        assertEquals("[success null]", result.calls.toString());
    }

    @Test
    public void activationBranches() {
        setup.activation.resultForActivate = result;
        local(withError(ACTIVATE));
        // values.get(0) is the argument of the first invoke, here the ErrorInfo built from the
        // extras.
        ErrorInfo error = (ErrorInfo) channel.values.get(0);
        assertEquals(40000, error.code);
        assertEquals("[error 40000 bad]", result.calls.toString());
        // The pending result gets the same ErrorInfo instance as its details.
        assertSame(error, result.values.get(0));

        Recorder deactivated = new Recorder();
        setup.activation.resultForDeactivate = deactivated;
        local(new Intent(DEACTIVATE));
        assertEquals("[success null]", deactivated.calls.toString());

        local(withError(UPDATE_FAILED));
        // An update failure only reaches the channel; both pending results still hold their single
        // earlier answer.
        assertEquals("[pushOnActivate, pushOnDeactivate, pushOnUpdateFailed]", channel.calls.toString());
        assertEquals(1, result.calls.size());
        assertEquals(1, deactivated.calls.size());
    }

    @Test
    public void missingResultAndUnknownActionAreWarnings() {
        // No result is pending here, so the channel is still called and a warning is logged under
        // G2.a.
        local(new Intent(DEACTIVATE));
        assertEquals("[pushOnDeactivate]", channel.calls.toString());
        assertTrue(warned("G2.a"));

        ShadowLog.clear();
        setup.activation.resultForActivate = result;
        holder.ObjectHolder holder = new holder.ObjectHolder();
        holder.value = setup.activation;
        // Called directly because the registered filter would never deliver the action other.
        new PushReceiver(holder, 0).onReceive(context, new Intent("other"));
        // The unknown action neither calls the channel again nor answers the pending result.
        assertEquals(1, channel.calls.size());
        assertTrue(result.calls.isEmpty());
        assertTrue(warned("G2.a"));
    }

    @Test
    public void messageReachesChannelAndCallbackCompletes() {
        Recorder completed = new Recorder();
        setup.awaitCompletion(completed);
        local(new Intent(MESSAGE).putExtra("text", "hi"));
        assertEquals("[pushOnMessage]", channel.calls.toString());
        assertEquals("hi", ((PushMessage) channel.values.get(0)).extras.getString("text"));
        ((CallResult) channel.values.get(1)).success(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[received null]", completed.calls.toString());
    }

    @Test
    public void backgroundMessageAnsweredWithErrorStillCompletes() {
        Recorder completed = new Recorder();
        setup.awaitCompletion(completed);
        local(new Intent(BACKGROUND_MESSAGE));
        assertEquals("[pushOnBackgroundMessage]", channel.calls.toString());
        ((CallResult) channel.values.get(1)).error("1", null, "failed");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[received null]", completed.calls.toString());
        assertTrue(warned("MessageCallback"));
    }

    @Test
    public void connectivityChanges() {
        Recorder listener = new Recorder();
        setup.connectivity.listeners.add(listener);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With a connected active network, the first broadcast gives available, and the second
        // gives nothing despite noConnectivity true.
        global(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        global(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true));
        assertEquals("[available]", listener.calls.toString());

        shadowOf(manager).setActiveNetworkInfo(null);
        global(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", true));
        global(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", false));
        // With no active network, noConnectivity true gives unavailable and false afterwards gives
        // nothing. The test expects the active network, not the extra, to decide, and a repeated
        // state to give no second call.
        assertEquals("[available, unavailable No network connection available 503 80003]", listener.calls.toString());
    }

    @Test
    public void completionIsPassedOnOnce() {
        Recorder completed = new Recorder();
        setup.awaitCompletion(completed);
        // Two completion broadcasts are sent; only the first, with n 1, is expected to reach
        // completed.
        local(new Intent(COMPLETE).putExtra("n", "1"));
        local(new Intent(COMPLETE).putExtra("n", "2"));
        assertEquals("[received 1]", completed.calls.toString());
    }

    @Test
    public void closeActionFinishesTheWebView() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        WebViewActivity activity = controller.get();
        // Any other action leaves the activity running; close action, sent on the context,
        // finishes it.
        global(new Intent("other action"));
        assertFalse(activity.isFinishing());
        global(new Intent("close action"));
        assertTrue(activity.isFinishing());
        // Destroying runs onDestroy, which unregisters the close receiver.
        controller.destroy();
    }
}
