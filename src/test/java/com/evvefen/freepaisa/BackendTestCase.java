package com.evvefen.freepaisa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.ui.MainApplication;
import com.evvefen.freepaisa.util.PrefHelper;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** Starts an activity through its whole start-up, as Android would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The next activity the app starts, waiting for server replies that lead to it. */
    public static Intent nextActivity() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs a new account in as the app does (105), leaving its uid and token in the prefs. */
    public static Response signIn(int signwith, String name, String email) throws Exception {
        Response[] reply = new Response[1];
        new Controller().sendSocialogin(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                reply[0] = (Response) msg.obj;
            }
        }, name, email, -1, signwith);
        waitFor(() -> reply[0] != null);
        PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
        prefs.setString("uid", reply[0].uid);
        prefs.setString("authtoken", reply[0].authtoken);
        prefs.setBoolean("isverify", reply[0].verifystatus);
        prefs.setInt("loginwith", signwith);
        prefs.setRegister(true);
        return reply[0];
    }

    /** The index-th fragment of this type the activity holds, waiting for it to be made. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int index) throws Exception {
        Object[] found = new Object[1];
        waitFor(() -> {
            int i = 0;
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && i++ == index)
                    found[0] = f;
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** Waits for the app's latest alert to be the one with this title. */
    public static android.app.AlertDialog alert(String title) throws Exception {
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null && title.equals(
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }
}
