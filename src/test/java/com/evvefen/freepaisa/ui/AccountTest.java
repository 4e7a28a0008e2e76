/*
 * Drives the account screens through the test backend. Covered are the profile form and its mobile
 * check, SMS code verification, the wallet, points and download histories, the local message inbox
 * and the settings switches. Most tests first sign in, then change the backend's account records
 * directly to set up a case. They then start an activity and wait on its views or fragments until
 * the replies have been applied. Received SMS are sent as system broadcasts carrying a hand-built
 * PDU.
 */
package com.evvefen.freepaisa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.DBAdapter;
import com.evvefen.freepaisa.util.PrefHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends BackendTestCase {

    /**
     * Works on the same preferences the app reads, so a value set here is seen by the next screen
     * that starts.
     */
    final PrefHelper prefs = new PrefHelper(RuntimeEnvironment.getApplication());

    /**
     * Opens the profile and waits for its loading to end: either no progress dialog was ever made
     * or it is no longer showing.
     */
    private ProfileActivity profile() throws Exception {
        ProfileActivity screen = start(ProfileActivity.class);
        waitFor(() -> screen.progress == null || !screen.progress.isShowing());
        return screen;
    }

    @Test
    public void profileFillsFromPrefsThenServerAndUpdatesIt() throws Exception {
        signIn(1, "Ravi", "ravi@mail.test");
        prefs.setString("profilecity", "Pune");
        ProfileActivity screen;
        synchronized (backend) { // holds the server's reply back while the cached form shows
            screen = start(ProfileActivity.class);
            assertEquals("Pune", screen.city.getText().toString());
        }
        // The name "Ravi" comes from the sign-in account and fills in only after the lock on
        // backend is released.
        waitFor(() -> screen.name.getText().toString().equals("Ravi"));

        screen.city.setText("Mumbai");
        screen.mobile.setText("98123");
        // A 5-digit number is refused on the screen with a toast.
        screen.update.performClick();
        assertEquals("Please enter valid mobile number.", ShadowToast.getTextOfLatestToast());
        screen.mobile.setText("9812345678");
        // hobby2 is left empty, so the server stores the three slots joined by commas with an
        // empty middle one: "chess,,music".
        screen.hobby1.setText("chess");
        screen.hobby3.setText("music");
        screen.occupation.setSelection(2);
        screen.update.performClick();
        waitFor(() -> ShadowToast.showedToast("Your profile is updated."));
        assertEquals("Mumbai", backend.accounts.get(0).city);
        assertEquals("chess,,music", backend.accounts.get(0).hobbies);

        // Clearing the cached city means the next screen can only show "Mumbai" if it came from
        // the server.
        prefs.setString("profilecity", "");
        ProfileActivity later = profile();
        waitFor(() -> later.city.getText().toString().equals("Mumbai"));
        assertEquals("9812345678", later.mobile.getText().toString());
        assertEquals("music", later.hobby3.getText().toString());
        assertEquals(2, later.occupation.getSelectedItemPosition());
    }

    /** An SMS-DELIVER PDU from the gateway's number carrying text in the GSM 7-bit alphabet. */
    private static byte[] smsPdu(String text) {
        // The last header byte is the text's length in characters.
        byte[] head = { 0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x00,
                0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00, (byte) text.length() };
        // The body has room for 7 bits per character, rounded up to whole bytes. For example, 8
        // characters need 56 bits, so (56+7)/8 = 7 bytes; 9 characters need 63 bits, so (63+7)/8 =
        // 8 bytes.
        byte[] body = new byte[(text.length() * 7 + 7) / 8];
        // Bit b of character i becomes bit i*7+b of the body, counted from the lowest bit of byte
        // 0. For example, i=1 and b=1 give overall bit 8, which is bit 0 of body[1]. Only the low
        // seven bits of each character are used.
        for (int i = 0; i < text.length(); i++)
            for (int b = 0; b < 7; b++)
                if ((text.charAt(i) >> b & 1) == 1)
                    body[(i * 7 + b) / 8] |= 1 << ((i * 7 + b) % 8);
        byte[] pdu = new byte[head.length + body.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        return pdu;
    }

    /**
     * Sends the received-SMS broadcast the app listens for, with the PDU in "pdus" and the format
     * given as "3gpp".
     */
    private static void deliverSms(String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { smsPdu(text) }).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
    }

    /**
     * Leaves the profile waiting for the code: the verify click has started the timer and is
     * showing the progress dialog.
     */
    private ProfileActivity askForCode() throws Exception {
        signIn(1, "Ravi", "ravi@mail.test");
        ProfileActivity screen = profile();
        screen.mobile.setText("9812345678");
        screen.btnVerify.performClick();
        waitFor(() -> screen.timer != null && screen.progress.isShowing());
        return screen;
    }

    @Test
    public void mobileIsVerifiedByTheCodeTheSmsCarries() throws Exception {
        ProfileActivity screen = askForCode();
        // smsCodeFor returns the code the backend issued for this number, so the SMS carries the
        // right one.
        deliverSms("Your Free Paisa code is " + backend.smsCodeFor("9812345678"));
        waitFor(() -> screen.verify_img.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.btnVerify.getVisibility());
        assertTrue(backend.accounts.get(0).mobileVerified);
    }

    @Test
    public void aWrongCodeIsRefusedAndASilentWaitTimesOut() throws Exception {
        ProfileActivity screen = askForCode();
        deliverSms("Your Free Paisa code is 000000");
        waitFor(() -> "Wrong code.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.btnVerify.getVisibility());

        screen.btnVerify.performClick();
        waitFor(() -> screen.timer != null && screen.progress.isShowing());
        // 121 simulated seconds with no SMS is enough for the wait to give up and show the failure
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("Failed to receive verification SMS.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finds the history tab whose section field matches and waits until it is no longer loading.
     */
    private FragmentHistory historyTab(WalletHistoryPager pager, int section) throws Exception {
        FragmentHistory[] tab = new FragmentHistory[1];
        waitFor(() -> {
            for (Fragment f : pager.getSupportFragmentManager().getFragments())
                if (f instanceof FragmentHistory && ((FragmentHistory) f).section == section)
                    tab[0] = (FragmentHistory) f;
            return tab[0] != null && !tab[0].loading;
        });
        return tab[0];
    }

    private static View row(FragmentHistory tab, int position) {
        // Builds the row fresh from the adapter, with no view to reuse, using the tab's list as
        // parent.
        return tab.historyAdapter.getView(position, null, (ListView) tab.getView().findViewById(R.id.listHistory));
    }

    @Test
    public void walletHistoryListsCreditsAndDebitsWithTheRunningTotal() throws Exception {
        signIn(3, "", "");
        // Starting from a balance of 20, the credit for com.shop.app adds one history row. The row
        // then shows a credit of 10.00 and a total of 20 + 10 = 30.00. The leading backtick is
        // part of the expected text.
        backend.accounts.get(0).balance = 20;
        new com.evvefen.freepaisa.network.Controller().sendInstalledPackages(new android.os.Handler(), "com.shop.app");
        waitFor(() -> backend.accounts.get(0).history.size() == 1);
        FragmentHistory rs = historyTab(start(WalletHistoryPager.class), 0);
        assertEquals(1, rs.historyAdapter.getCount());
        View row = row(rs, 0);
        assertEquals("Shopping App", ((TextView) row.findViewById(R.id.history_title)).getText().toString());
        assertEquals("` 10.00", ((TextView) row.findViewById(R.id.history_cr_dr)).getText().toString());
        assertEquals("Total wallet ` 30.00", ((TextView) row.findViewById(R.id.history_status)).getText().toString());
    }

    @Test
    public void noWalletHistoryShowsTheDownloadAppsAlertWithTheBalance() throws Exception {
        signIn(3, "", "");
        // With no history rows, the alert's message must contain the balance cached in the prefs.
        prefs.setString("balance", "7.5");
        start(WalletHistoryPager.class);
        assertTrue(shadowOf(alert("No history")).getMessage().toString().contains("7.5"));
    }

    @Test
    public void pointsHistoryIsTheSecondTabAlsoReachedFromTheGames() throws Exception {
        signIn(3, "", "");
        backend.accounts.get(0).points = 100;
        // The game costs 10 of the 100 points, so the points row shows 10 and a total of 100 - 10
        // = 90.
        new com.evvefen.freepaisa.network.Controller().playTicTacToe(new android.os.Handler());
        waitFor(() -> backend.accounts.get(0).pointsHistory.size() == 1);
        GameCardActivity card = start(GameCardActivity.class);
        shadowOf(card).clickMenuItem(R.id.action_balance);
        Intent history = nextActivity();
        // The balance menu asks the pager for position 1. Starting the pager with that same intent
        // opens the section 1 tab.
        assertEquals(1, history.getIntExtra("position", 0));
        FragmentHistory points = historyTab(start(WalletHistoryPager.class, history), 1);
        View row = row(points, 0);
        assertEquals("10", ((TextView) row.findViewById(R.id.history_cr_dr)).getText().toString());
        assertEquals("Total wallet points 90", ((TextView) row.findViewById(R.id.history_status)).getText().toString());
    }

    @Test
    public void downloadHistoryListsTheCreditedAppsTodayAndAllTime() throws Exception {
        signIn(3, "", "");
        // The timestamp is in seconds and three days old, so this row counts for all time but not
        // for today.
        backend.accounts.get(0).downloads.add(new Object[] { "Old App", System.currentTimeMillis() / 1000 - 3 * 86400 });
        new com.evvefen.freepaisa.network.Controller().sendInstalledPackages(new android.os.Handler(), "com.news.reader");
        waitFor(() -> backend.accounts.get(0).downloads.size() == 2);
        AppDownloadHistoryActivity screen = start(AppDownloadHistoryActivity.class);
        FragmentDownloadHistory[] tabs = new FragmentDownloadHistory[3];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof FragmentDownloadHistory)
                    tabs[f.getArguments().getInt("section")] = (FragmentDownloadHistory) f;
            return tabs[1] != null && tabs[2] != null && tabs[1].historyAdapter.getCount() == 1
                    && tabs[2].historyAdapter.getCount() == 2;
        });
        assertEquals("News Reader", ((com.evvefen.freepaisa.util.DownloadHistoryVO) tabs[1].historyAdapter.getItem(0)).getAppName());
    }

    @Test
    public void inboxListsStoredMessagesNewestFirstRoutesAndDeletes() throws Exception {
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
        db.insertMessage("invite", "Invite", "Invite friends", "", "", "", 0);
        // Gives the two messages different stored times, so the newest-first order is decided.
        // "Profile" therefore lists first.
        Thread.sleep(5);
        db.insertMessage("profile", "Profile", "Complete your profile", "", "", "", 0);
        db.close();
        MessagesActivity inbox = start(MessagesActivity.class);
        ListView list = (ListView) inbox.findViewById(R.id.messages_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Profile", inbox.messagesArrayList.get(0).getTitle());

        // Choosing option 0 for the "profile" message starts ProfileActivity.
        shadowOf(list).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(ProfileActivity.class.getName(), nextActivity().getComponent().getClassName());

        MessagesActivity again = start(MessagesActivity.class);
        // On a fresh inbox, option 1 for row 1 removes it from both the list and the database.
        shadowOf((ListView) again.findViewById(R.id.messages_list)).performItemClick(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, again.messagesArrayList.size());
        DBAdapter check = new DBAdapter(RuntimeEnvironment.getApplication());
        assertEquals(1, check.getMessages().getCount());
        check.close();
    }

    @Test
    public void settingsSwitchesAreSentAndKept() throws Exception {
        signIn(3, "", "");
        SettingsActivity settings = start(SettingsActivity.class);
        ((CheckBox) settings.findViewById(R.id.settings_dailybonus)).setChecked(false);
        // The CheckBox change alone sends setting "2" = 0 to the server. The prefs default of 1
        // makes the 0 read back below show it was stored.
        waitFor(() -> Integer.valueOf(0).equals(backend.accounts.get(0).settings.get("2")));
        assertEquals(0, prefs.getInt("settings2", 1));
        SettingsActivity reopened = start(SettingsActivity.class);
        assertTrue(!((CheckBox) reopened.findViewById(R.id.settings_dailybonus)).isChecked());
        // The reopened screen takes its state from the prefs: daily bonus stays unchecked while
        // contest keeps its checked state.
        assertTrue(((CheckBox) reopened.findViewById(R.id.settings_contest)).isChecked());
    }
}
