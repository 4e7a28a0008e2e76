/*
 * Calls signIn, then starts every activity the app's manifest declares and checks that each one
 * either shows its window or is finishing. The floor of 29 entries keeps a short manifest lookup
 * from passing.
 */
package com.evvefen.freepaisa.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.evvefen.freepaisa.BackendTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends BackendTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInTheManifestOpens() throws Exception {
        signIn(1, "Asha", "asha@mail.test");
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length >= 29);
        for (ActivityInfo info : activities) {
            Activity screen = start((Class<? extends Activity>) Class.forName(info.name));
            waitFor(() -> true);
            // A screen that finishes itself during start-up counts as opened, and the class name
            // labels any failure.
            assertTrue(info.name, screen.getWindow().getDecorView().isShown() || screen.isFinishing());
        }
    }
}
