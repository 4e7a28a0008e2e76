/*
 * Exercises the main screen: its tabs, the balance shown in the static balanceItem menu item,
 * drawer entries and badges, the inbox round trip from a push, the credit confirmation screen,
 * offer redemption and the rating prompt. The tests read and seed app state through a PrefHelper
 * on the Robolectric application. Several values are filled in after the screen starts, so the
 * tests poll them with waitFor before asserting. Opened screens are mostly checked through the
 * intents nextActivity returns. Two screens are actually run: the inbox, because its result has to
 * be handed back to the main screen, and the credit screen.
 */
package com.evvefen.freepaisa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.AppRater;
import com.evvefen.freepaisa.util.DBAdapter;
import com.evvefen.freepaisa.util.PrefHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends BackendTestCase {

    /**
     * Uses the same preference keys as the app, such as "isverify" and "redeemofferscnt", so a
     * test can change app state directly.
     */
    final PrefHelper prefs = new PrefHelper(RuntimeEnvironment.getApplication());

    /**
     * Waits until the static balance item exists and the backend holds an account; the balance and
     * drawer checks depend on both.
     */
    private BaseActivity mainScreen() throws Exception {
        BaseActivity main = start(BaseActivity.class);
        waitFor(() -> BaseActivity.balanceItem != null && !backend.accounts.isEmpty());
        return main;
    }

    /**
     * Class name of the next started activity, used to assert which screen a click opened.
     */
    private static String next() throws Exception {
        return nextActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreenShowsTabsBalanceAndDrawerBadges() throws Exception {
        signIn(3, "", "");
        backend.accounts.get(0).balance = 25.5;
        BaseActivity main = mainScreen();
        String[] tabs = { "Offers", "Recharge", "Invite", "Games" };
        for (int i = 0; i < tabs.length; i++)
            assertEquals(tabs[i], main.getSupportActionBar().getTabAt(i).getText());
        // The title is formatted from the double, so 25.5 shows as "Rs. 25.5" and later 5.0 shows
        // as "Rs. 5.0".
        waitFor(() -> BaseActivity.balanceItem.getTitle().toString().equals("Rs. 25.5"));

        backend.accounts.get(0).balance = 5.0; // a credit or debit elsewhere, then the refresh
        main.getBalance();
        waitFor(() -> BaseActivity.balanceItem.getTitle().toString().equals("Rs. 5.0"));

        backend.accounts.get(0).inBonus = true;
        backend.accounts.get(0).bonusEndsAt = System.currentTimeMillis() + 60000;
        ((android.support.v4.widget.DrawerLayout) main.findViewById(R.id.drawer_layout))
                .openDrawer(android.view.Gravity.START, false); // as a swipe leaves it
        // Drawer badges come from dataList: entry 4 holds the unread count, asserted at 2, the
        // same value stored under "redeemofferscnt". Entry 3 shows the daily bonus while the bonus
        // end time is a minute ahead.
        waitFor(() -> main.mNavigationDrawerFragment.dataList.get(4).getUnreadMsg() == 2
                && main.mNavigationDrawerFragment.dataList.get(3).getDailybonusshow().equals("show"));
        assertEquals(2, prefs.getInt("redeemofferscnt", 0));
    }

    @Test
    public void aGamesMessageInTheInboxThatAPushOpensMovesTheMainScreenToGames() throws Exception {
        signIn(3, "", "");
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
        db.insertMessage("games", "Games", "A new game is here", "", "", "", 0);
        db.close();
        // The extra mimics a push payload whose status is "message_center", which makes the main
        // screen open the inbox for a result.
        BaseActivity main = start(BaseActivity.class, new Intent().putExtra("com.parse.Data", "{\"status\":\"message_center\"}"));
        ShadowActivity.IntentForResult inbox = shadowOf(main).getNextStartedActivityForResult();
        MessagesActivity messages = start(MessagesActivity.class, inbox.intent);
        // Tapping the stored games message and then the dialog's first item sets the inbox's
        // result code. Passing that code back to the main screen moves its pager to TAB_GAMES.
        shadowOf((ListView) messages.findViewById(R.id.messages_list)).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(main).receiveResult(inbox.intent, shadowOf(messages).getResultCode(), null);
        assertEquals(BaseActivity.TAB_GAMES, main.viewpager.getCurrentItem());
    }

    /**
     * Positions are flat positions in the list as drawn: opening a group inserts its children
     * right after it, which shifts every later position.
     */
    private static void click(ExpandableListView list, int flatPosition) {
        list.performItemClick(null, flatPosition, flatPosition);
    }

    @Test
    public void everyDrawerItemOpensItsScreen() throws Exception {
        signIn(1, "Asha", "asha@mail.test");
        backend.accounts.get(0).verified = false;
        prefs.setBoolean("isverify", false);
        BaseActivity main = mainScreen();
        ExpandableListView drawer = main.mNavigationDrawerFragment.mDrawerListView;
        // Pairs of flat position and expected screen for the entries that start a screen directly,
        // valid while every group is collapsed.
        Object[][] groups = { { 0, ProfileActivity.class }, { 3, DailyBonusPagerActivity.class },
                { 4, RedeemOfferDetailActivity.class }, { 7, SettingsActivity.class }, { 8, TermsActivity.class } };
        for (Object[] g : groups) {
            click(drawer, (Integer) g[0]);
            assertEquals(((Class<?>) g[1]).getName(), next());
        }
        // Position 2 expands the contests group so its children take positions 3 and 4. The later
        // click on 2 collapses it again before the wallet group is used.
        click(drawer, 2); // contests: hourly, daily
        click(drawer, 3);
        // Hourly and daily contests open the same screen and differ only in the "type" extra, 0
        // and 1.
        Intent hourly = nextActivity();
        assertEquals(ContestPagerActivity.class.getName(), hourly.getComponent().getClassName());
        assertEquals(0, hourly.getIntExtra("type", -1));
        click(drawer, 4);
        assertEquals(1, nextActivity().getIntExtra("type", -1));
        click(drawer, 2);
        // With contests collapsed, the wallet group at 6 expands to children at 7, 8 and 9, in the
        // order of the array below.
        click(drawer, 6); // wallet: history, downloads, inbox
        Class<?>[] wallet = { WalletHistoryPager.class, AppDownloadHistoryActivity.class, MessagesActivity.class };
        for (int i = 0; i < wallet.length; i++) {
            click(drawer, 7 + i);
            assertEquals(wallet[i].getName(), next());
        }
        click(drawer, 6);

        // Positions 1 and 5 show dialogs rather than screens: the star rating dialog and the help
        // dialog.
        click(drawer, 1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ratingstar) instanceof RatingBar);
        click(drawer, 5);
        assertEquals("Help and support", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        // Position 10 sends a verification mail while "isverify" is false, and only shows a toast
        // once it is true. The mail toast is awaited because it follows a backend call.
        click(drawer, 10);
        waitFor(() -> "A verification mail was sent to asha@mail.test".equals(ShadowToast.getTextOfLatestToast()));
        prefs.setBoolean("isverify", true);
        click(drawer, 10);
        assertEquals("Already verified", ShadowToast.getTextOfLatestToast());

        // Position 9 signs out: it clears the registration flag and uid, opens the splash screen
        // and finishes the main screen.
        click(drawer, 9);
        assertEquals(SplashScreen.class.getName(), next());
        assertFalse(prefs.getRegister());
        assertEquals("", prefs.getString("uid", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void creditConfirmationOffersRateAndShare() throws Exception {
        signIn(3, "", "");
        CreditRateActivity credit = start(CreditRateActivity.class,
                new Intent().putExtra("title", "Credited").putExtra("message", "Rs. 10 credited for Shopping App"));
        assertEquals("Rs. 10 credited for Shopping App",
                ((TextView) credit.findViewById(R.id.last_recharge_credit_message)).getText().toString());
        credit.findViewById(R.id.like_share_rateus).performClick();
        // The rate button opens a link that contains the app's own package name.
        assertTrue(nextActivity().getDataString().contains(RuntimeEnvironment.getApplication().getPackageName()));
        // Share is pressed only after the screen's link field is set, because the shared text must
        // hold the account's invite id.
        waitFor(() -> credit.link != null);
        credit.findViewById(R.id.like_share_share).performClick();
        Intent chooser = nextActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("/invite/FP" + backend.accounts.get(0).uid));
    }

    @Test
    public void redeemingAnOfferChangesTheBalanceAndTheCount() throws Exception {
        signIn(3, "", "");
        backend.accounts.get(0).balance = 30;
        BaseActivity main = mainScreen();
        RedeemOfferDetailActivity redeem = start(RedeemOfferDetailActivity.class);
        // The backend offers two items. Redeeming the first, a Rs. 20 voucher, from a balance of
        // 30 leaves one offer, a stored count of 1 and a title of "Rs. 10.0".
        waitFor(() -> redeem.offers.size() == 2);
        shadowOf((android.widget.ListView) redeem.findViewById(R.id.activity_listview)).performItemClick(0);
        alert("Rs. 20 shopping voucher").getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> redeem.offers.size() == 1 && prefs.getInt("redeemofferscnt", 0) == 1);
        waitFor(() -> BaseActivity.balanceItem.getTitle().toString().equals("Rs. 10.0"));
        // The drawer badge at entry 4 follows the stored redeem count, now 1.
        assertEquals(1, main.mNavigationDrawerFragment.dataList.get(4).getUnreadMsg());
    }

    @Test
    public void rateDialogSendsGoodRatingsToTheStoreAndOthersToSupport() throws Exception {
        // No sign-in is needed, since the rating dialog is shown directly on the main screen.
        BaseActivity main = start(BaseActivity.class);
        AppRater.showRatingDialog(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingstar)).setRating(5);
        dialog.findViewById(R.id.rateappnow).performClick();
        // A five-star rating opens the store link and sets "dontshowagain".
        assertTrue(nextActivity().getDataString().startsWith("market://details"));
        assertTrue(prefs.getBoolean("dontshowagain", false));

        // The flag is reset so the low-rating path can be checked on a fresh dialog.
        prefs.setBoolean("dontshowagain", false);
        AppRater.showRatingDialog(main);
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingstar)).setRating(2);
        dialog.findViewById(R.id.rateappnow).performClick();
        assertEquals("Help and support", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertTrue(prefs.getBoolean("dontshowagain", false)); // a low rating ends the prompts too
    }

    @Test
    public void rateDialogComesBackAfterLaterOnceLaunchesAndDaysPass() throws Exception {
        // Launches are counted: starting the activity is launch 1, and each app_launched call adds
        // one.
        BaseActivity main = start(BaseActivity.class); // launch 1
        AppRater.showRatingDialog(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.remindmelater).performClick();
        AppRater.app_launched(main); // launch 2: too few launches
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppRater.app_launched(main); // launch 3, but less than a day since "later"
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Moving the first launch back 25 hours (90,000,000 ms) passes the one-day limit, so the
        // next launch shows the dialog again.
        prefs.setLong("date_firstlaunch", System.currentTimeMillis() - 25 * 3600 * 1000L);
        AppRater.app_launched(main);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ratingstar) != null);
    }

    @Test
    public void helpOpensFromTheMainMenu() throws Exception {
        BaseActivity main = start(BaseActivity.class);
        // The options menu help item starts HelpActivity, unlike the drawer's help entry, which
        // shows a dialog.
        shadowOf(main).clickMenuItem(R.id.menu_action_help);
        assertEquals(HelpActivity.class.getName(), next());
    }
}
