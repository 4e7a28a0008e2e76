/*
 * Receives a broadcast, logs it, and passes the same context and intent to two tracking receivers
 * in turn: the com.mobileapptracker Tracker first, then Google Analytics'
 * CampaignTrackingReceiver.
 */
package com.evvefen.freepaisa.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;
import com.mobileapptracker.Tracker;

public class InstallReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        Log.i("FreePaisa_","installReceiver onReceive()");

        // A new instance of each receiver is made for every broadcast, so neither keeps state
        // between calls.
        new Tracker().onReceive(context, intent);
        new CampaignTrackingReceiver().onReceive(context,intent);
    }
}
