/*
 * Runs the offer wall fragment inside the main screen against the backend's offer data: paging and
 * refresh, the invite header, offer detail with its tracked link, installs, click-offer lists and
 * the share-a-deal screen. offerWall signs in and waits for the first page. scrollToEnd reports
 * the last row as visible so the fragment fetches its next page. Rows are built straight from the
 * adapter, so clicks on them run the same listeners a drawn row has. Outcomes are checked on the
 * intents nextActivity returns and on the event strings the backend account records.
 */
package com.evvefen.freepaisa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.Constants;
import com.evvefen.freepaisa.util.OfferVO;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class OffersTest extends BackendTestCase {

    /**
     * Waits until the fragment has stopped loading and holds at least one row, the state every
     * test starts from.
     */
    private FragmentOffers offerWall() throws Exception {
        signIn(3, "", "");
        BaseActivity main = start(BaseActivity.class);
        FragmentOffers offers = fragment(main, FragmentOffers.class, 0);
        waitFor(() -> !offers.loading && offers.offerListAdapter.getCount() > 0);
        return offers;
    }

    /**
     * Passes first visible = count, one visible row and total = count + 1, so the visible row lies
     * past the end of the list. For 5 rows the call is onScroll(null, 5, 1, 6).
     */
    private static void scrollToEnd(FragmentOffers wall) throws Exception {
        int rows = wall.offerListAdapter.getCount();
        wall.onScroll(null, rows, 1, rows + 1);
        waitFor(() -> !wall.loading);
    }

    /**
     * Builds a fresh row view for a position, with the fragment's list as parent, so its buttons
     * can be clicked without scrolling.
     */
    private static View row(FragmentOffers wall, int position) {
        ListView list = (ListView) wall.getView().findViewById(R.id.listView1);
        return wall.offerListAdapter.getView(position, null, list);
    }

    /**
     * Returns the next started intent after checking that it is a plain ACTION_VIEW, the form
     * links are opened with.
     */
    private Intent browsed() throws Exception {
        Intent view = nextActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    @Test
    public void offerWallPagesOwnOffersThenTheFeedUntilItRunsDry() throws Exception {
        FragmentOffers wall = offerWall();
        // At most three scrolls; the loop stops as soon as end_of_page is set.
        for (int i = 0; i < 3 && !wall.end_of_page; i++)
            scrollToEnd(wall); // the app's pages, an empty one, then the offer-wall feed
        assertTrue(wall.end_of_page);
        // Five rows from the app's own pages plus two from the feed make seven. The feed rows
        // start at index 5 and are marked OFFER_TYPE_FYBER.
        assertEquals(7, wall.offerListAdapter.getCount());
        assertEquals("Shopping App", ((OfferVO) wall.offerListAdapter.getItem(0)).getTitle());
        assertEquals("Puzzle Game", ((OfferVO) wall.offerListAdapter.getItem(5)).getTitle());
        assertEquals(Constants.OFFER_TYPE_FYBER, ((OfferVO) wall.offerListAdapter.getItem(5)).getFrom());

        // Emptying "offer_wall" leaves only the five own offers after the refresh, and the empty
        // feed ends paging with the toast.
        backend.data.put("offer_wall", new JSONArray());
        wall.onRefresh(); // pull to refresh starts again
        waitFor(() -> !wall.loading);
        for (int i = 0; i < 3 && !wall.end_of_page; i++)
            scrollToEnd(wall);
        assertEquals(5, wall.offerListAdapter.getCount());
        assertEquals("No more offers available for you.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteHeaderShowsTheLabelAndOpensInvite() throws Exception {
        FragmentOffers wall = offerWall();
        waitFor(() -> wall.tv_invite.getText().toString().startsWith("Invite friends and earn"));
        View button = wall.btn_invite; // tapped where it is drawn: the tap reaches the row
        assertTrue(button.getWidth() > 0);
        // The coordinates are the button's centre in its parent's space: its left or top edge plus
        // half its width or height. Down and up are sent 10 ms apart.
        float x = button.getLeft() + button.getWidth() / 2f, y = button.getTop() + button.getHeight() / 2f;
        ((View) button.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) button.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(InviteActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void offerDetailShowsTheOfferAndItsButtonOpensTheLinkWithDeviceKeys() throws Exception {
        FragmentOffers wall = offerWall();
        row(wall, 0).performClick();
        Intent detailIntent = nextActivity();
        assertEquals(OfferDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The detail screen is started with the intent the row produced, so it reads the same
        // extras as a real tap would.
        OfferDetailActivity detail = start(OfferDetailActivity.class, detailIntent);
        // The pager's first child is the page for the tapped offer.
        View page = detail.pager.getChildAt(0);
        assertEquals("Shopping App", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("Install and open", ((TextView) page.findViewById(R.id.teaser)).getText().toString());
        assertEquals("5 minutes", ((TextView) page.findViewById(R.id.time_to_payout)).getText().toString());
        assertEquals("Your wallet after this offer: Rs. 10.00",
                ((TextView) page.findViewById(R.id.wallet_money)).getText().toString());

        page.findViewById(R.id.nav_btn).performClick();
        Uri link = browsed().getData();
        // key5 carries the OS release and key6 the device address. firstAddress repeats the
        // address lookup so both sides agree on any machine.
        assertTrue(link.toString().startsWith("https://offers.example/shop?key1="));
        assertEquals(android.os.Build.VERSION.RELEASE, link.getQueryParameter("key5"));
        assertEquals(firstAddress(), link.getQueryParameter("key6"));
        // The backend records events as "event:offer id"; opening the link from the detail page
        // records event 3 for offer o1.
        waitFor(() -> backend.accounts.get(0).events.contains("3:o1"));

        // Once the offer's package counts as installed, the same button refuses and asks for the
        // app's data to be cleared.
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.shop.app";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(shop);
        page.findViewById(R.id.nav_btn).performClick();
        assertEquals("Clear the data of Shopping App and open it again to earn.", ShadowToast.getTextOfLatestToast());
    }

    /** The device's address as CommonUtilities finds it: the first one not on loopback, when IPv4. */
    private static String firstAddress() throws Exception {
        for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces()))
            for (InetAddress address : Collections.list(intf.getInetAddresses()))
                if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                    return address.getHostAddress();
        // Empty when no interface has a non-loopback IPv4 address.
        return "";
    }

    @Test
    public void installingFromTheListOpensTheLinkAndSendsEventOne() throws Exception {
        FragmentOffers wall = offerWall();
        row(wall, 0).findViewById(R.id.install).performClick();
        assertTrue(browsed().getDataString().startsWith("https://offers.example/shop"));
        // Installing from the list records event 1, unlike the detail button's event 3.
        waitFor(() -> backend.accounts.get(0).events.contains("1:o1"));
    }

    @Test
    public void clickOffersOpenTheirListWhoseRowsAndButtonsWork() throws Exception {
        FragmentOffers wall = offerWall();
        // Row 4 is a click offer: its button opens ClickOffersListActivity carrying the offer id
        // rather than a link.
        assertEquals("Earn for every partner page you open", ((TextView) row(wall, 4).findViewById(R.id.offer_teaser)).getText().toString());
        row(wall, 4).findViewById(R.id.install).performClick();
        Intent clicks = nextActivity();
        assertEquals("c1", clicks.getStringExtra("offer_id"));
        ClickOffersListActivity list = start(ClickOffersListActivity.class, clicks);
        // The click-offer list loads its own two entries. The first one's button opens a link
        // directly, while tapping the row opens the detail screen.
        waitFor(() -> list.offerListAdapter.getCount() == 2);
        ListView rows = (ListView) list.findViewById(R.id.activity_listview);
        View first = list.offerListAdapter.getView(0, null, rows);
        first.findViewById(R.id.line3_left_button).performClick();
        assertEquals("https://offers.example/travel", browsed().getDataString());
        first.performClick();
        assertEquals(OfferDetailActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void shareOfferOpensShareScreenThatSharesTheLinkWithTheInviteId() throws Exception {
        FragmentOffers wall = offerWall();
        waitFor(() -> wall.tv_invite.getText().toString().startsWith("Invite friends and earn"));
        // Row 3 is a share offer, and its button opens ShareActivity.
        row(wall, 3).findViewById(R.id.install).performClick();
        Intent shareIntent = nextActivity();
        assertEquals(ShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        ShareActivity share = start(ShareActivity.class, shareIntent);
        assertEquals("Share this deal", ((TextView) share.findViewById(R.id.share_title)).getText().toString());
        assertEquals("Share this deal with your friends. You earn Rs. 1 when a friend opens it.",
                ((TextView) share.findViewById(R.id.share_message)).getText().toString());
        // An offer link's "#inv" is replaced by "FP" plus the account's uid. The last assertion
        // checks this through replaceLink directly.
        String expected = "https://offers.example/deal?ref=FP" + backend.accounts.get(0).uid;
        share.findViewById(R.id.share_apps).performClick();
        Intent chooser = nextActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(expected));
        // The direct-share button fixes the target package and puts the text on the intent itself.
        share.findViewById(R.id.share_whatsapp).performClick();
        Intent whatsapp = nextActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).endsWith(expected));
        assertEquals(expected, CommonUtilities.replaceLink("https://offers.example/deal?ref=#inv", 0, share));
    }
}
