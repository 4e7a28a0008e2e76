// Stand-in for MobileAppTracker's install receiver (not served): records the install referrer in the log.
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Tracker extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MobileAppTracker", "install referrer " + intent.getStringExtra("referrer"));
    }
}
