/*
 * Drives the invite screen and the invite tab against the test backend, checking the label shown
 * and the text handed to share intents. Each test signs in first. The expected share text ends in
 * a link built from the first backend account's uid, so it matches only once the screen has
 * received that account's link.
 */
package com.evvefen.freepaisa.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.R;

import org.junit.Test;

public class InviteTest extends BackendTestCase {

    /**
     * The invite link the backend should hand out: the fixed path followed by "FP" and the first
     * account's uid.
     */
    private String link() {
        return "https://freepaisa.example/invite/FP" + backend.accounts.get(0).uid;
    }

    /**
     * The chooser intent itself carries no text, so the shared text is read from the inner intent
     * stored under EXTRA_INTENT.
     */
    private static String shared(Intent chooser) {
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void inviteScreenShowsTheAccountsInviteAndSharesIt() throws Exception {
        signIn(3, "", "");
        InviteActivity invite = start(InviteActivity.class);
        TextView info = (TextView) invite.findViewById(R.id.invite_info);
        // The label is polled through waitFor because the screen fills it only after the backend
        // reply has been handled.
        waitFor(() -> info.getText().toString().equals("Invite friends and earn Rs. 2 for each one who joins."));
        assertEquals("Invite friends", ((TextView) invite.findViewById(R.id.shareamt)).getText().toString());
        invite.findViewById(R.id.button_share).performClick();
        assertEquals("Get free recharge with Free Paisa: " + link(), shared(nextActivity()));
        invite.findViewById(R.id.button_sharefacebook).performClick();
        Intent facebook = nextActivity();
        // The direct share fixes its target package and carries the text on the intent itself,
        // unlike the chooser above.
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("Get free recharge with Free Paisa: " + link(), facebook.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoLinkYetTheShareCarriesTheTextAlone() throws Exception {
        signIn(3, "", "");
        backend.stop(); // the invite reply fails, so no personal link is stored
        InviteActivity invite = start(InviteActivity.class);
        invite.findViewById(R.id.button_share).performClick();
        // The test compares against the activity's own share_text field rather than a literal, so
        // it holds whatever base text the screen uses.
        assertEquals(invite.share_text, shared(nextActivity()));
    }

    @Test
    public void inviteTabShowsAndSharesTheSameInvite() throws Exception {
        signIn(3, "", "");
        BaseActivity main = start(BaseActivity.class);
        FragmentInvite tab = fragment(main, FragmentInvite.class, 0);
        TextView text = (TextView) tab.getView().findViewById(R.id.tvInvite);
        waitFor(() -> text.getText().toString().equals("Invite friends and earn Rs. 2 for each one who joins."));
        tab.getView().findViewById(R.id.invite_your_friends_share).performClick();
        assertEquals("Get free recharge with Free Paisa: " + link(), shared(nextActivity()));
    }
}
