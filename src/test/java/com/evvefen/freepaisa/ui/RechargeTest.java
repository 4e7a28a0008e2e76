/*
 * Tests the recharge tab of the main screen: number lookup, the operator list, plan browsing,
 * contact picking, the checks run before sending, and the debit a recharge makes. rechargeTab
 * signs in with a chosen balance and verified state, then waits until that balance reaches
 * preferences, so the tab's checks read known values. Screens the tab opens for a result are run
 * as real activities. Their result is handed back to the main activity through answer, which
 * routes it on to the tab. The backend account's balance and history show what a recharge actually
 * did.
 */
package com.evvefen.freepaisa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.PrefHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends BackendTestCase {

    final PrefHelper prefs = new PrefHelper(RuntimeEnvironment.getApplication());
    /**
     * The current test's main activity, set by rechargeTab; answer delivers results to it.
     */
    BaseActivity main;

    private FragmentRecharge rechargeTab(double balance, boolean verified) throws Exception {
        signIn(1, "Ravi", "ravi@mail.test");
        backend.accounts.get(0).balance = balance;
        backend.accounts.get(0).verified = verified;
        main = start(BaseActivity.class);
        // The balance is stored as the text of the double, so 50 arrives as "50.0" and is compared
        // through String.valueOf.
        waitFor(() -> prefs.getString("balance", "").equals(String.valueOf(balance)));
        return fragment(main, FragmentRecharge.class, 0);
    }

    /** The screen the tab opened for a result, and the result handed back to the tab. */
    private Intent opened() throws Exception {
        return nextActivity();
    }

    /**
     * Copies the child screen's result code and intent onto the main activity as a returned
     * result. This is how a chosen plan or operator reaches the tab.
     */
    private void answer(Intent request, Activity screen) {
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void pickFirstPlan(Intent plansRequest, int tab, String price) throws Exception {
        RechargePlansActivity plans = start(RechargePlansActivity.class, plansRequest);
        ((ViewPager) plans.findViewById(R.id.pager)).setCurrentItem(tab);
        // The condition holds at once; the call only gives the page switch a chance to run before
        // the fragments are searched.
        waitFor(() -> true);
        // Several BrowsePlansFragment pages can exist, so the one whose "index" argument equals
        // the tab is chosen. shown is a final copy the lambda can capture.
        BrowsePlansFragment page = null;
        for (Fragment f : plans.getSupportFragmentManager().getFragments())
            if (f instanceof BrowsePlansFragment && f.getArguments().getInt("index") == tab)
                page = (BrowsePlansFragment) f;
        BrowsePlansFragment shown = page;
        waitFor(() -> shown.adapter.getCount() > 0);
        shadowOf((ListView) shown.getView()).performItemClick(0);
        // The plan screen returns the price as digits, for example "10" for the first prepaid
        // plan.
        assertEquals(price, shadowOf(plans).getResultIntent().getStringExtra("price"));
        answer(plansRequest, plans);
    }

    @Test
    public void prepaidRechargeLooksUpTheNumberTakesAPlanAndDebitsTheWallet() throws Exception {
        FragmentRecharge tab = rechargeTab(50, true);
        // A full ten-digit number looks up the operator and opens the plans screen, whose request
        // opened returns.
        tab.mobile_number.setText("9812345678");
        Intent plans = opened();
        assertEquals("Airtel", tab.operators.getText().toString());
        // Worked case: Rs. 10 taken from a balance of 50 leaves 40.0, seen both in the title and
        // on the backend.
        pickFirstPlan(plans, 0, "10");
        assertEquals("10", tab.recharge_amount.getText().toString());
        tab.btnRecharge.performClick();
        waitFor(() -> "Recharge of Rs. 10 for 9812345678 (AT) is done.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> BaseActivity.balanceItem.getTitle().toString().equals("Rs. 40.0"));
        assertEquals(40.0, backend.accounts.get(0).balance, 0.001);
    }

    @Test
    public void postpaidBillUsesItsMinimumAndLookup() throws Exception {
        FragmentRecharge tab = rechargeTab(150, true);
        // Postpaid has a Rs. 100 minimum, so 99 is refused, and 120 taken from 150 leaves 30.
        tab.getView().findViewById(R.id.postpaid).performClick();
        assertEquals("Minimum bill payment Rs. 100", tab.min_amt.getText().toString());
        tab.mobile_number.setText("9912345678");
        opened();
        assertEquals("Vodafone Postpaid", tab.operators.getText().toString());
        tab.recharge_amount.setText("99");
        tab.btnRecharge.performClick();
        assertEquals("Please enter valid bill amount. Minimum bill pay amount is Rs.100", ShadowToast.getTextOfLatestToast());
        tab.recharge_amount.setText("120");
        tab.btnRecharge.performClick();
        waitFor(() -> backend.accounts.get(0).balance == 30);
        // The history entry names the operator code that the lookup found.
        assertEquals("Recharge for operator VFP", backend.accounts.get(0).history.get(0).getString("msg"));
    }

    @Test
    public void checksBeforeSendingStopTheRechargeWithTheirMessage() throws Exception {
        // With a balance of 15 and the account unverified, the verification check stops the first
        // press.
        FragmentRecharge tab = rechargeTab(15, false);
        tab.btnRecharge.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are not verified user."));
        // Verified on the server as in the app: the main screen's replies, still arriving, each store the server's status.
        backend.accounts.get(0).verified = true;
        prefs.setBoolean("isverify", true);

        // Five digits fail the length check before any operator is needed.
        tab.mobile_number.setText("98123");
        tab.btnRecharge.performClick();
        assertEquals("Mobile number is not valid. It should be 10 digits.", ShadowToast.getTextOfLatestToast());
        // A number the lookup doesn't know: the server answers 402, which the app's 117 case leaves
        // silent, so whenever that reply lands it changes nothing the checks below read.
        tab.mobile_number.setText("9512345678");
        tab.btnRecharge.performClick();
        assertEquals("Please select operator", ShadowToast.getTextOfLatestToast());
        tab.operators.setText("Airtel");
        // The button text and the operator code are set separately; the tab keeps the code in
        // selected_operator_value.
        tab.selected_operator_value = "AT";
        // 5 is below the Rs. 10 minimum and 20 is more than the balance of 15, so each press stops
        // at a different check.
        tab.recharge_amount.setText("5");
        tab.btnRecharge.performClick();
        assertEquals("Please enter valid recharge amount. Minimum recharge amount is Rs.10", ShadowToast.getTextOfLatestToast());
        tab.recharge_amount.setText("20");
        tab.btnRecharge.performClick();
        assertEquals("Insufficient balance.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // No recharge reached the backend, so the account history is still empty.
        assertTrue(backend.accounts.get(0).history.isEmpty());
    }

    @Test
    public void operatorListPutsTheNameOnTheButtonAndKeepsItsCode() throws Exception {
        FragmentRecharge tab = rechargeTab(50, true);
        tab.operators.performClick();
        Intent request = opened();
        // The request asks for list 1 through "which". Picking the second of the three rows gives
        // the name Vodafone and the code VF.
        assertEquals(1, request.getIntExtra("which", 0));
        OperatorListActivity list = start(OperatorListActivity.class, request);
        ListView rows = (ListView) list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        shadowOf(rows).performItemClick(1);
        answer(request, list);
        assertEquals("Vodafone", tab.operators.getText().toString());
        assertEquals("VF", tab.selected_operator_value);
    }

    @Test
    public void browsePlansHasEightTabsAndReturnsThePriceAsDigits() throws Exception {
        FragmentRecharge tab = rechargeTab(50, true);
        tab.mobile_number.setText("9812345678");
        Intent request = opened();
        RechargePlansActivity plans = start(RechargePlansActivity.class, request);
        // There are eight tabs and tab 2 is "2G". Its first plan costs 98 for one number and 95
        // after switching to a number of another operator.
        assertEquals(8, plans.getSupportActionBar().getTabCount());
        assertEquals("2G", plans.getSupportActionBar().getTabAt(2).getText());
        pickFirstPlan(request, 2, "98");
        assertEquals("98", tab.recharge_amount.getText().toString());
        tab.mobile_number.setText("9912345678"); // another operator, its own plans
        pickFirstPlan(opened(), 2, "95");
    }

    /** The device's contacts app answers the picker with one phone number. */
    public static class Contacts extends ContentProvider {
        /**
         * Set by the test before each pick; query always returns it as the single row.
         */
        static String number;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
            cursor.addRow(new Object[] { number });
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contactPickFillsTheLastTenDigitsOrRefusesTheNumber() throws Exception {
        FragmentRecharge tab = rechargeTab(50, true);
        // Registers the provider under the contacts authority so the tab's query for the picked
        // uri reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1");
        Contacts.number = "+91 98123 45678";
        // Request code 101 is the one the tab handles as a contact pick.
        tab.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(picked));
        // "+91 98123 45678" keeps its last ten digits, 9812345678. "12345" has fewer than ten
        // digits, so it is refused and the field is left empty.
        assertEquals("9812345678", tab.mobile_number.getText().toString());
        Contacts.number = "12345";
        tab.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("Number is not valid.", ShadowToast.getTextOfLatestToast());
        assertEquals("", tab.mobile_number.getText().toString());
    }
}
