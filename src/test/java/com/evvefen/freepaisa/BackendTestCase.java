package com.evvefen.freepaisa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Runs each test against a fresh backend replacement on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        String url = backend.start();
        System.setProperty("freepaisa.url", url);
        System.setProperty("freepaisa.offerwall", url + "feed/v1/offers.json?");
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // Parse keeps its set-up in statics that outlive the test's application: undo it, so the
        // next test's MainApplication initialises it again.
        java.lang.reflect.Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
        reset.setAccessible(true);
        reset.invoke(null);
    }

    /** Runs the main looper until the condition holds (replies arrive from worker threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
