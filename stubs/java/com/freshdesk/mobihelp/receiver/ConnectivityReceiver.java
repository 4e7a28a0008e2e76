// Stand-in for Mobihelp's connectivity receiver (not served): logs the network change it is handed.
package com.freshdesk.mobihelp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Mobihelp", "connectivity " + intent.getAction());
    }
}
