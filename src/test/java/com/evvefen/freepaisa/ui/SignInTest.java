/*
 * Drives the sign-in screens under Robolectric against the backend held by BackendTestCase. It
 * covers splash routing, Facebook and Google sign-in, the guest skip, email log-in, sign-up, the
 * forgotten password and the terms link. Each test taps views and then reads the outcome from
 * several places: nextActivity, the latest toast or alert, the backend's accounts list and the
 * PrefHelper keys the screens write. Facebook and Google profiles come from static maps on Session
 * and People, which signOutOfFacebook clears after every test.
 */
package com.evvefen.freepaisa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.PrefHelper;
import com.facebook.Session;
import com.google.android.gms.common.api.AccountPickerActivity;
import com.google.android.gms.plus.People;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class SignInTest extends BackendTestCase {

    /**
     * Reads the same shared preferences the screens write, so checks can see uid, authtoken,
     * loginwith and the profile keys after each flow.
     */
    final PrefHelper prefs = new PrefHelper(RuntimeEnvironment.getApplication());

    @After
    public void signOutOfFacebook() {
        // These statics outlive a single test. Without clearing them, a profile set by one test
        // would answer the next test's Facebook or Google sign-in.
        Session.signedInProfile = null;
        Session.setActiveSession(null);
        People.profiles.clear();
    }

    /**
     * Starts the social sign-in screen and can tick the terms checkbox; the Facebook test shows
     * that a tap made without the tick creates no account.
     */
    private LoginWithSocialActivity socialScreen(boolean acceptTerms) {
        LoginWithSocialActivity screen = start(LoginWithSocialActivity.class);
        if (acceptTerms)
            screen.findViewById(R.id.checkbox).performClick();
        return screen;
    }

    @Test
    public void newUserSeesFrontPageOffersThenSignIn() throws Exception {
        // A fresh install with nobody signed in is routed from the splash to the offers screen,
        // not straight to sign-in.
        start(SplashScreen.class);
        Intent offers = nextActivity();
        assertEquals(OfferDetailActivity.class.getName(), offers.getComponent().getClassName());
        // The default of 0 makes a missing "from" extra fail; the splash must pass 1.
        assertEquals(1, offers.getIntExtra("from", 0));
        // setClass turns the captured intent into an explicit one for the controller. recreate
        // then rebuilds the screen as a configuration change would, and the check below needs
        // "from" to survive that.
        OfferDetailActivity detail = Robolectric.buildActivity(OfferDetailActivity.class,
                offers.setClass(RuntimeEnvironment.getApplication(), OfferDetailActivity.class)).setup().recreate().get();
        assertEquals(1, detail.from); // a rotation keeps the offers and where they lead
        detail.findViewById(R.id.payout).performClick();
        assertEquals(LoginWithSocialActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void registeredUserLandsOnTheMainScreen() throws Exception {
        // A registered user, here a guest with code 3 as the skip button produces, goes straight
        // to BaseActivity.
        signIn(3, "", "");
        start(SplashScreen.class);
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void startUpReportsCrashesInitialisesParseAndCachesTheLocation() throws Exception {
        // The Fabric log is already written by the application's start-up when the test body runs,
        // so the first entry for that tag must mention Crashlytics.
        assertTrue(ShadowLog.getLogsForTag("Fabric").get(0).msg.contains("Crashlytics"));
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(19.07);
        here.setLongitude(72.87);
        // The network provider must be enabled and hold a last known fix for start-up to find it;
        // 19.07 and 72.87 are then expected back as strings in prefs.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        stopBackend(); // lets Parse be initialised again by a second start-up
        startBackend();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("19.07", prefs.getString("latitude", ""));
        assertEquals("72.87", prefs.getString("longitude", ""));
        // isInitialized is reached through reflection with setAccessible, so the check does not
        // depend on the method being public.
        assertTrue((Boolean) invokeStatic("com.parse.Parse", "isInitialized"));
    }

    /**
     * Calls a no-argument static method by class and method name. getDeclaredMethod finds only
     * methods declared on that exact class, and a missing one throws.
     */
    private static Object invokeStatic(String type, String method) throws Exception {
        java.lang.reflect.Method m = Class.forName(type).getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(null);
    }

    @Test
    public void facebookSignInSendsTheProfileAndOpensTheMainScreen() throws Exception {
        Map<String, Object> profile = new HashMap<>();
        profile.put("id", "fb42");
        profile.put("name", "Ravi Kumar");
        profile.put("email", "ravi@mail.test");
        profile.put("gender", "male");
        // Facebook sign-in in these tests reads its profile from this static map, so its keys
        // decide what the screen receives.
        Session.signedInProfile = profile;

        // Without the terms ticked, a Facebook tap must leave the backend with no account.
        socialScreen(false).findViewById(R.id.facebookbtn).performClick();
        waitFor(() -> true);
        assertTrue(backend.accounts.isEmpty());

        socialScreen(true).findViewById(R.id.facebookbtn).performClick();
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("Welcome.", ShadowToast.getTextOfLatestToast());
        // signwith on the backend follows the provider: 1 for Facebook here, 2 for Google and 3
        // for the guest skip in the tests below. loginwith in prefs mirrors it, with 0 for email
        // sign-up.
        backend.Backend.Account account = backend.accounts.get(0);
        assertEquals(1, account.signwith);
        assertEquals("Ravi Kumar", account.name);
        assertEquals("ravi@mail.test", account.email);
        // Gender "male" maps to 1. A profile without a gender is stored as -1, and Google+'s 1
        // becomes the app's 0.
        assertEquals(1, account.gender);
        assertEquals(account.uid, prefs.getString("uid", ""));
        assertEquals(account.token, prefs.getString("authtoken", ""));
        assertEquals(1, prefs.getInt("loginwith", 0));
        assertEquals("fb42", prefs.getString("facebookUserId", ""));
        assertEquals("Ravi Kumar", prefs.getString("profilename", ""));
        assertEquals(1, prefs.getInt("profilegender", -1));
        assertTrue(prefs.getBoolean("isverify", false));
        assertTrue(prefs.getRegister());

        socialScreen(true).findViewById(R.id.facebookbtn).performClick(); // a return
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("Welcome back.", ShadowToast.getTextOfLatestToast());
        // The returning sign-in matches the existing account: no second row is created, only the
        // toast changes.
        assertEquals(1, backend.accounts.size());

        // A different email gives a new backend account, read as index 1 below.
        profile.put("email", "sita@mail.test");
        profile.remove("gender"); // a profile that gives none signs in all the same
        socialScreen(true).findViewById(R.id.facebookbtn).performClick();
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(-1, backend.accounts.get(1).gender);
    }

    /** Taps the Google button and returns the picker it opens, the sign-in screen stopped behind it. */
    private AccountPickerActivity tapGoogle(ActivityController<LoginWithSocialActivity> screen) throws Exception {
        // The picker intent is taken from the started activities, and the picker is then built
        // from it, so the picker sees exactly what the screen sent.
        screen.get().findViewById(R.id.googleplus).performClick();
        Intent picker = nextActivity();
        screen.pause().stop();
        return start(AccountPickerActivity.class, picker);
    }

    /** Closes the picker and hands its result back to the sign-in screen, as Android does. */
    private void back(ActivityController<LoginWithSocialActivity> screen, AccountPickerActivity picker) throws Exception {
        screen.restart();
        // Request code 0 is passed with no data intent, so only the picker's result code reaches
        // onActivityResult; the screen must accept that code.
        shadowOf(screen.get()).callOnActivityResult(0, shadowOf(picker).getResultCode(), null);
        screen.resume();
        waitFor(() -> true);
    }

    /**
     * Assumes the picker's content view holds a ListView as its first child; any other layout
     * fails the cast.
     */
    private static ListView accountList(AccountPickerActivity picker) {
        return (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void googleSignInGoesThroughTheButtonAndThePicker() throws Exception {
        AccountManager device = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(device).addAccount(new Account("meena@gmail.test", "com.google"));
        shadowOf(device).addAccount(new Account("arun@gmail.test", "com.google"));
        Map<String, Object> meena = new HashMap<>();
        meena.put("id", "g-1001");
        meena.put("name", "Meena");
        meena.put("gender", 1); // Google+ female
        People.profiles.put("meena@gmail.test", meena);
        // Kept as a controller so the helpers can drive pause, stop, restart and resume on the
        // same instance.
        ActivityController<LoginWithSocialActivity> screen = Robolectric.buildActivity(LoginWithSocialActivity.class).setup();
        waitFor(() -> true);
        assertTrue(backend.accounts.isEmpty());
        screen.get().findViewById(R.id.checkbox).performClick();

        AccountPickerActivity picker = tapGoogle(screen);
        assertEquals(2, accountList(picker).getAdapter().getCount());
        back(screen, picker); // backed out: nothing picked
        assertTrue(backend.accounts.isEmpty());
        assertFalse(screen.get().isFinishing());
        // A dialog must have been shown during the attempt and must be dismissed again after
        // backing out.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        picker = tapGoogle(screen);
        // Row 0 is meena, the account with a Google+ profile in People.profiles.
        shadowOf(accountList(picker)).performItemClick(0);
        back(screen, picker);
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(2, backend.accounts.get(0).signwith);
        assertEquals("meena@gmail.test", prefs.getString("email", ""));
        assertEquals("Meena", backend.accounts.get(0).name);
        assertEquals(0, backend.accounts.get(0).gender); // the app's female
        assertEquals("g-1001", prefs.getString("googleUserId", ""));
        assertEquals("Meena", prefs.getString("profilename", ""));
        screen.pause().stop().destroy();

        screen = Robolectric.buildActivity(LoginWithSocialActivity.class).setup();
        screen.get().findViewById(R.id.checkbox).performClick();
        picker = tapGoogle(screen);
        shadowOf(accountList(picker)).performItemClick(1);
        back(screen, picker);
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("arun@gmail.test", backend.accounts.get(1).email);
        // arun has no People profile, so the account gets an empty name and gender -1.
        assertEquals("", backend.accounts.get(1).name);
        assertEquals(-1, backend.accounts.get(1).gender);
        // The stored uid switches to the second account rather than keeping the first.
        assertNotEquals(backend.accounts.get(0).uid, prefs.getString("uid", ""));
        assertEquals(backend.accounts.get(1).uid, prefs.getString("uid", ""));
    }

    @Test
    public void skipSignsInAsGuestAndTheDrawerHidesResendVerification() throws Exception {
        socialScreen(true).findViewById(R.id.skiplogin).performClick();
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(3, backend.accounts.get(0).signwith);
        BaseActivity main = start(BaseActivity.class);
        // A guest's drawer has 10 groups; the test name ties this count to the resend-verification
        // entry being left out.
        assertEquals(10, main.mNavigationDrawerFragment.adapter.getGroupCount());
    }

    /**
     * Opens email log-in with the email passed as an intent extra, types the password into the
     * field and presses start.
     */
    private LoginWithEmailActivity emailScreen(String email, String password) {
        LoginWithEmailActivity screen = start(LoginWithEmailActivity.class, new Intent().putExtra("email", email));
        screen.password.setText(password);
        screen.findViewById(R.id.button_start).performClick();
        return screen;
    }

    @Test
    public void emailLogInOpensTheMainScreenOrSaysWhatIsWrong() throws Exception {
        // Registers Asha directly through the network Controller, bypassing the sign-up screen,
        // then waits for the backend to hold the account.
        new com.evvefen.freepaisa.network.Controller().sendSignupEmail(new android.os.Handler(), "Asha", 0,
                "asha@mail.test", "secret1");
        waitFor(() -> backend.accounts.size() == 1);

        LoginWithEmailActivity wrong = emailScreen("asha@mail.test", "secret9");
        // A wrong password shows a toast and clears the password field for another try.
        waitFor(() -> "Wrong password. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", wrong.password.getText().toString());

        emailScreen("nobody@mail.test", "secret1");
        // An unknown email raises an alert titled FreePaisa, and its positive button leads to
        // sign-up.
        alert("FreePaisa").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(SignupEmailActivity.class.getName(), nextActivity().getComponent().getClassName());

        emailScreen("asha@mail.test", "secret1");
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(backend.accounts.get(0).uid, prefs.getString("uid", ""));
    }

    @Test
    public void emailLogInRefusesBadInputOnTheScreen() throws Exception {
        // Each row holds an email, a password and the exact toast expected, and the strings must
        // match the screen's text character for character. A 5-character password is one short of
        // the 6 the screen requires.
        String[][] cases = { { "", "secret1", "Email should not be empty!" },
                { "asha-at-mail", "secret1", "Email is not valid!" },
                { "asha@mail.test", "12345", "Password length shoud be atleast 6 characters" } };
        for (String[] c : cases) {
            emailScreen(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The sleep and the flush give any request that slipped past validation time to reach the
        // backend before the check that none did.
        Thread.sleep(200);
        waitFor(() -> true);
        assertTrue(backend.accounts.isEmpty());
    }

    @Test
    public void signUpCreatesTheAccountOrShowsTheRefusal() throws Exception {
        SignupEmailActivity screen = start(SignupEmailActivity.class, new Intent().putExtra("email", "new@mail.test"));
        assertEquals("new@mail.test", screen.email.getText().toString());
        screen.name.setText("Neha");
        screen.password.setText("secret1");
        screen.findViewById(R.id.signup_submit).performClick();
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("new@mail.test", backend.accounts.get(0).email);
        assertEquals(backend.accounts.get(0).uid, prefs.getString("uid", ""));
        // Email sign-up stores loginwith 0; the default of -1 keeps a missing key from passing.
        assertEquals(0, prefs.getInt("loginwith", -1));

        SignupEmailActivity again = start(SignupEmailActivity.class, new Intent().putExtra("email", "new@mail.test"));
        again.name.setText("Neha");
        again.password.setText("secret1");
        again.findViewById(R.id.signup_submit).performClick();
        // Signing up the same email again is refused with a toast and leaves one account.
        waitFor(() -> "This email is already registered. Please log in.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.accounts.size());
    }

    @Test
    public void forgotPasswordSendsANewPasswordForKnownEmailsAndOffersSignUpOtherwise() throws Exception {
        new com.evvefen.freepaisa.network.Controller().sendSignupEmail(new android.os.Handler(), "Asha", 0,
                "asha@mail.test", "secret1");
        waitFor(() -> backend.accounts.size() == 1);
        ForgotPassActivity known = start(ForgotPassActivity.class, new Intent().putExtra("email", "asha@mail.test"));
        // For a known email the screen returns to email log-in with a toast naming the address.
        known.findViewById(R.id.forgot_submit).performClick();
        assertEquals(LoginWithEmailActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("A new password was sent to asha@mail.test", ShadowToast.getTextOfLatestToast());
        emailScreen("asha@mail.test", "secret1");
        waitFor(() -> "Wrong password. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // The new password is taken from the mail the backend holds for the address, by removing
        // the fixed prefix.
        emailScreen("asha@mail.test", backend.mailTo("asha@mail.test").replace("Your new password is ", ""));
        assertEquals(BaseActivity.class.getName(), nextActivity().getComponent().getClassName());

        ForgotPassActivity unknown = start(ForgotPassActivity.class, new Intent().putExtra("email", "who@mail.test"));
        unknown.findViewById(R.id.forgot_submit).performClick();
        // An unknown address gets a Not Registered alert, and its positive button opens sign-up.
        alert("Not Registered").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(SignupEmailActivity.class.getName(), nextActivity().getComponent().getClassName());

        ActivityController<ForgotPassActivity> rotated = Robolectric.buildActivity(ForgotPassActivity.class,
                new Intent().putExtra("email", "who@mail.test")).setup();
        ForgotPassActivity before = rotated.get();
        before.findViewById(R.id.forgot_submit).performClick();
        // Captures the latest alert dialog right after the tap, before the screen is rebuilt.
        AlertDialog waiting = ShadowAlertDialog.getLatestAlertDialog();
        rotated.recreate(); // the reply reaches the screen that was destroyed
        // The reply still reaches the old instance, which clears its progress field.
        waitFor(() -> before.progress == null);
        // The latest alert dialog is unchanged, so the reply raised no new alert after the
        // rotation.
        assertEquals(waiting, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void acceptLinkOpensTheTerms() throws Exception {
        socialScreen(false).findViewById(R.id.accept).performClick();
        Intent terms = nextActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        TermsActivity screen = start(TermsActivity.class, terms);
        assertNotNull(screen);
        // The terms screen's content is a WebView as its first child; the check reads the URL it
        // loaded last.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://rewards.example/terms", shadowOf(page).getLastLoadedUrl());
    }
}
