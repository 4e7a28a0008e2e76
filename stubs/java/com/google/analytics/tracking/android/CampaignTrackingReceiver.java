// Stand-in for Google Analytics v3's CampaignTrackingReceiver (not served): records the install referrer in the log.
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Analytics", "campaign referrer " + intent.getStringExtra("referrer"));
    }
}
