/*
 * Exercises the app's broadcast receivers against the test backend: Parse pushes, a tap on a
 * pushed notification, package installs and removals, connectivity changes, and the reports
 * BaseActivity sends on start. Pushes go through sendBroadcast, while package events are handed
 * straight to the receivers the manifest resolves for them. Reports sent with an expired token are
 * expected to queue in prefs under failedtosendpackages and failedtosenduninstalledpackages. A
 * later successful send or a connection then empties those queues.
 */
package com.evvefen.freepaisa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.ui.BaseActivity;
import com.evvefen.freepaisa.ui.LeaderBoardActivity;
import com.parse.ParseInstallation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

public class ReceiversTest extends BackendTestCase {

    final Context app = RuntimeEnvironment.getApplication();
    final PrefHelper prefs = new PrefHelper(app);

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Sends a Parse push broadcast limited to this app's package, carrying the JSON payload under
     * com.parse.Data.
     */
    private void push(String data) throws Exception {
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", data));
        waitFor(() -> true);
    }

    private static String title(Notification n) {
        return n.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void pushesPostNotificationsStoreMessagesAndRefreshTheBalance() throws Exception {
        push("{\"alert\":\"Hello there\",\"title\":\"Free Paisa\"}"); // not registered: nothing
        assertTrue(notifications().isEmpty());

        // Once a user is signed in and the main screen is started, the same push posts a
        // notification titled from the payload.
        signIn(3, "", "");
        start(BaseActivity.class);
        push("{\"alert\":\"Hello there\",\"title\":\"Free Paisa\"}");
        assertEquals("Free Paisa", title(notifications().get(0)));

        // Setting the backend balance first lets the balance-status push fetch it; the refresh
        // stores 12 as the string "12.0".
        backend.accounts.get(0).balance = 12;
        push("{\"status\":\"balance\",\"title\":\"Credited\",\"message\":\"Rs. 12 credited\"}");
        Notification credit = null;
        for (Notification n : notifications())
            if ("Credited".equals(title(n)))
                credit = n;
        assertEquals(0x7f0200d6, credit.getSmallIcon().getResId());
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/2131099648"), credit.sound);
        waitFor(() -> prefs.getString("balance", "").equals("12.0"));
        DBAdapter db = new DBAdapter(app);
        // Three pushes were sent but one message row is expected, so not every push is stored.
        assertEquals(1, db.getMessages().getCount());
        db.close();
    }

    @Test
    public void anOpenedPushOpensTheMainScreenWhichOpensTheScreenItsStatusNames() throws Exception {
        signIn(3, "", "");
        push("{\"status\":\"leader_board\",\"title\":\"Leaders\",\"message\":\"See who leads today\"}");
        // Replays the broadcast saved in the notification's content PendingIntent, as a tap would.
        app.sendBroadcast(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        waitFor(() -> true);
        Intent main = nextActivity();
        assertEquals(BaseActivity.class.getName(), main.getComponent().getClassName());
        // Starting the main screen with that intent makes it open the screen named by the
        // leader_board status.
        start(BaseActivity.class, main);
        assertEquals(LeaderBoardActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /**
     * Delivers a broadcast to the receivers the manifest declares for it, as Android does
     * (Robolectric's own delivery ignores the manifest filters' data schemes).
     */
    private void deliver(Intent intent) throws Exception {
        // Resolving through the package manager honours the package: scheme in the manifest
        // filters; when nothing matches, the assert fails with the intent's text.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertTrue(intent.toString(), !receivers.isEmpty());
        for (ResolveInfo receiver : receivers)
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
    }

    private void installed(String packageName) throws Exception {
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    @Test
    public void anInstallIsReportedAndCreditedAndAFailedReportIsQueued() throws Exception {
        signIn(3, "", "");
        String token = prefs.getString("authtoken", "");
        // An expired token makes the install report fail, so the package name is queued and
        // nothing is credited.
        prefs.setString("authtoken", "expired");
        installed("com.news.reader");
        waitFor(() -> "com.news.reader".equals(prefs.getString("failedtosendpackages", null)));
        assertEquals(0, backend.accounts.get(0).balance, 0.001);

        prefs.setString("authtoken", token);
        installed("com.shop.app");
        // With a valid token the next install credits the account, and the waits also require the
        // queue key to be removed.
        waitFor(() -> backend.accounts.get(0).balance == 15);
        waitFor(() -> prefs.getString("failedtosendpackages", null) == null);
    }

    @Test
    public void aRemovalIsReportedWithItsTimeAndAFailedOneIsQueued() throws Exception {
        signIn(3, "", "");
        String token = prefs.getString("authtoken", "");
        prefs.setString("authtoken", "expired");
        deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.old.app"))
                .putExtra(Intent.EXTRA_DATA_REMOVED, true));
        // A failed removal is queued as the package name, a colon and a number, matching
        // com.old.app:\d+ below.
        waitFor(() -> prefs.getString("failedtosenduninstalledpackages", "").startsWith("com.old.app:"));
        prefs.setString("authtoken", token);
        deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.other.app"))
                .putExtra(Intent.EXTRA_DATA_REMOVED, true));
        waitFor(() -> backend.accounts.get(0).uninstalled.size() == 2);
        // The fresh removal is recorded first and the queued one second, keeping its stored
        // number.
        assertTrue(backend.accounts.get(0).uninstalled.get(1).matches("com\\.old\\.app:\\d+"));
    }

    @Test
    public void aConnectionSendsBothQueuesAndTheNetworkType() throws Exception {
        signIn(3, "", "");
        prefs.setString("failedtosendpackages", "com.shop.app");
        prefs.setString("failedtosenduninstalledpackages", "com.old.app:1700000000");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported to the backend as network type 1, the value of
        // TYPE_WIFI.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // The connection sends both queues: the queued install brings the balance to 10 and the
        // queued removal adds one entry.
        waitFor(() -> backend.accounts.get(0).networkType == 1 && backend.accounts.get(0).balance == 10
                && backend.accounts.get(0).uninstalled.size() == 1);
        waitFor(() -> prefs.getString("failedtosendpackages", null) == null
                && prefs.getString("failedtosenduninstalledpackages", null) == null);
        assertEquals("connectivity android.net.conn.CONNECTIVITY_CHANGE", ShadowLog.getLogsForTag("Mobihelp").get(0).msg);
    }

    @Test
    public void theMainScreenSendsTheStartUpReportsOnce() throws Exception {
        signIn(3, "", "");
        shadowOf(AccountManager.get(app)).addAccount(new Account("meena@gmail.test", "com.google"));
        ParseInstallation.getCurrentInstallation().setObjectId("inst42");
        start(BaseActivity.class);
        // On start the main screen sends the Parse installation id and the app version, and it
        // sets both needtosend flags to 1.
        waitFor(() -> "inst42".equals(backend.accounts.get(0).parseId) && "1.0".equals(backend.accounts.get(0).appver)
                && prefs.getInt("needtosendpackages", 0) == 1 && prefs.getInt("needtosendparsestatus", 0) == 1);
        assertEquals("1.0", prefs.getString("appversion", ""));
        // The gmailIds value is compared as a fixed literal, so its exact characters, including
        // the newline and comma at the end, must match.
        assertEquals("bWVlbmFAZ21haWwudGVzdA==\n,", backend.accounts.get(0).gmailIds);
        // Clearing appver on the backend shows whether a second start sends the version again.
        backend.accounts.get(0).appver = "";
        start(BaseActivity.class);
        waitFor(() -> true);
        // The extra wait lets a late report arrive; appver staying empty proves the report is sent
        // only once.
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals("", backend.accounts.get(0).appver);
    }
}
