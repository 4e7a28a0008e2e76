/*
 * Sends the install-referrer broadcast with a referrer extra and checks that both the
 * MobileAppTracker and Analytics tags logged the referrer text.
 */
package com.evvefen.freepaisa.util;

import static org.junit.Assert.assertTrue;

import android.content.Intent;


import org.junit.Test;
import com.evvefen.freepaisa.BackendTestCase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

public class InstallReceiverTest extends BackendTestCase {

    @Test
    public void installReferrerReachesBothTrackers() {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend");
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast and runs the receivers before the log is
        // read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(logged("MobileAppTracker", "install referrer utm_source=friend"));
        assertTrue(logged("Analytics", "campaign referrer utm_source=friend"));
    }

    /**
     * Matches whole messages exactly; a message with extra text does not count.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.equals(msg))
                return true;
        return false;
    }
}
