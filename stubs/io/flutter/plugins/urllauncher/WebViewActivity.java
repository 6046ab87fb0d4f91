package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import app.push.PushReceiver;

/**
 * Stand-in for a URL-launcher plug-in's web view screen, which no registry here serves: it shows
 * no page, and closes on "close action".
 */
public class WebViewActivity extends Activity {
    public PushReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the plug-in's activity, this loads no URL into a web view.
        this.closeReceiver = new PushReceiver(this, 4);
        registerReceiver(this.closeReceiver, new IntentFilter("close action"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(this.closeReceiver);
        super.onDestroy();
    }
}
