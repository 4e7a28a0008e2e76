/*
 * Drives the game screens through the test backend: the game zone, the card bid game, the slot
 * machine, tic-tac-toe, the leaderboard, contests and the daily bonus. Each test signs in, starts
 * an activity and then waits for the server replies to show in the views. Some tests change the
 * backend's data or account records between steps to force a refusal or a new value. Timers are
 * driven by advancing the main looper's clock with idleFor instead of waiting in real time.
 */
package com.evvefen.freepaisa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evvefen.freepaisa.BackendTestCase;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.PrefHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

public class GamesTest extends BackendTestCase {

    /**
     * Shares the app's preferences, where the screens cache the account's points after each reply.
     */
    final PrefHelper prefs = new PrefHelper(RuntimeEnvironment.getApplication());

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void gameZoneShowsTheEnabledGamesOrTheNotice() throws Exception {
        signIn(3, "", "");
        // With game_count "1,3" the slot machine button shows and tic-tac-toe's doesn't. The card
        // game button still starts its activity.
        backend.data.getJSONObject("games").put("game_count", "1,3");
        BaseActivity main = start(BaseActivity.class);
        FragmentGame zone = fragment(main, FragmentGame.class, 0);
        View view = zone.getView();
        waitFor(() -> view.findViewById(R.id.btnSlotMachine).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.btnTicTacToe).getVisibility() != View.VISIBLE);
        view.findViewById(R.id.btnCardGame).performClick();
        assertEquals(GameCardActivity.class.getName(), nextActivity().getComponent().getClassName());
        view.findViewById(R.id.btnSlotMachine).performClick();
        assertEquals(GameSlotMachineActivity.class.getName(), nextActivity().getComponent().getClassName());
        view.findViewById(R.id.btnHelp).performClick();
        assertEquals(PointsTermsActivity.class.getName(), nextActivity().getComponent().getClassName());

        // The second BaseActivity reads the changed data, and an empty list shows the notice.
        backend.data.getJSONObject("games").put("game_count", ""); // no games enabled: the notice
        TextView notice = fragment(start(BaseActivity.class), FragmentGame.class, 0).tvNoContent;
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("No games today. Come back soon.", notice.getText().toString());
    }

    /**
     * Opens the bid dialog for one card panel, enters the points and submits. The dialog is found
     * as the latest one shown.
     */
    private void bid(GameCardActivity card, int panel, String points) {
        card.findViewById(panel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etbidamt)).setText(points);
        dialog.findViewById(R.id.btnsubmit).performClick();
    }

    @Test
    public void cardGameShowsTheBidsAndTakesABidWithinThePoints() throws Exception {
        signIn(3, "", "");
        GameCardActivity card = start(GameCardActivity.class);
        waitFor(() -> text(card.getWindow().getDecorView(), R.id.tvMessage).equals("Bid on a card"));
        // The new account starts with 100 points, which reach the prefs with the game's first
        // reply.
        assertEquals(100, prefs.getLong("points", 0));
        // 150 is more than the 100 held, so the bid is refused with a toast.
        bid(card, R.id.ll_card_B, "150");
        assertEquals("You have insufficient Points..!", ShadowToast.getTextOfLatestToast());
        bid(card, R.id.ll_card_B, "30");
        // After the 30 bid the prefs hold 100 - 30 = 70. This account is the only bidder, so its
        // bid and the card's total are both 30.
        waitFor(() -> prefs.getLong("points", 0) == 70);
        assertEquals("30", text(card.getWindow().getDecorView(), R.id.tvMyBidB));
        assertEquals("30", text(card.getWindow().getDecorView(), R.id.tvTotalBidB));
        assertEquals("1", text(card.getWindow().getDecorView(), R.id.tvNoOfUser));

        backend.accounts.get(0).points = 10; // spent elsewhere: the server refuses the next bid
        // The bid of 50 fits the 70 cached on the screen but not the 10 the server now holds. The
        // screen goes back to bidding with the earlier values unchanged.
        bid(card, R.id.ll_card_B, "50");
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("Bid on a card", text(card.getWindow().getDecorView(), R.id.tvMessage));
        assertEquals("30", text(card.getWindow().getDecorView(), R.id.tvMyBidB));
        assertEquals(70, prefs.getLong("points", 0));
    }

    /**
     * Reads the meter as the joined text of its child views, from first to last.
     */
    private static String meter(GameSlotMachineActivity slot) {
        ViewGroup meter = (ViewGroup) slot.findViewById(R.id.flipMeter);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < meter.getChildCount(); i++)
            digits.append(((TextView) meter.getChildAt(i)).getText());
        return digits.toString();
    }

    @Test
    public void slotMachineSpinsAndStopsOnTheServersResult() throws Exception {
        signIn(3, "", "");
        GameSlotMachineActivity slot = start(GameSlotMachineActivity.class);
        waitFor(() -> prefs.getLong("points", 0) == 100);
        slot.findViewById(R.id.btn_start).performClick();
        // The stop button appears disabled. After 5 simulated seconds it is enabled.
        waitFor(() -> slot.findViewById(R.id.btn_end).getVisibility() == View.VISIBLE);
        assertFalse(slot.findViewById(R.id.btn_end).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(slot.findViewById(R.id.btn_end).isEnabled());
        slot.findViewById(R.id.btn_end).performClick();
        // The meter must stop on the number the backend chose for this spin, and the prefs must
        // then match the server's points.
        String result = String.valueOf(backend.accounts.get(0).slotResult);
        waitFor(() -> meter(slot).equals(result) && slot.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);
        assertEquals(backend.accounts.get(0).points, prefs.getLong("points", 0));
    }

    @Test
    public void ticTacToeComputerMovesLandOnFreeCellsAndTheResultIsReported() throws Exception {
        signIn(3, "", "");
        GameTicTacToeActivity game = start(GameTicTacToeActivity.class);
        waitFor(() -> game.btn_start_game.getVisibility() == View.VISIBLE);
        game.btn_start_game.performClick();
        waitFor(() -> game.findViewById(R.id.button1) != null);
        // Each round clicks the first empty cell, one with no drawable. Five player moves plus the
        // computer's replies can fill all nine cells, and the loop ends sooner once the result
        // dialog shows.
        for (int move = 0; move < 5 && !resultShown(); move++) {
            // Steps through button1 to button9 as one run of consecutive ids.
            for (int id = R.id.button1; id <= R.id.button9; id++) {
                ImageButton cell = (ImageButton) game.findViewById(id);
                if (cell.getDrawable() == null) {
                    cell.performClick();
                    break;
                }
            }
            for (int id = R.id.button1; id <= R.id.button9; id++) { // the board shows what the game holds
                ImageButton cell = (ImageButton) game.findViewById(id);
                // A cell's tag runs from "1" to "9" and maps to row p/3 and column p%3. For
                // example, tag "6" gives p = 5, which is arr[1][2].
                int p = Integer.parseInt((String) cell.getTag()) - 1;
                assertEquals(game.arr[p / 3][p % 3] != 0, cell.getDrawable() != null);
            }
            waitFor(() -> game.progress == null); // a move that ends the game waits for the result's reply
        }
        waitFor(() -> resultShown());
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // play again
        // Play Again starts a new game, so the server logs a second "Game started" row.
        waitFor(() -> backend.accounts.get(0).pointsHistory.stream().filter(r -> r.optString("msg").equals("Game started")).count() == 2);
    }

    /**
     * True only while the latest dialog is a showing AlertDialog whose positive button reads "Play
     * Again".
     */
    private static boolean resultShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof AlertDialog && latest.isShowing()
                && ((AlertDialog) latest).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().equals("Play Again");
    }

    /** A points-history row on the server: points won some days ago. */
    private void won(int account, long points, int daysAgo) throws Exception {
        // 86400000 ms is one day. For example, daysAgo 3 dates the row 259,200,000 ms before now.
        // The date is stored in Date.toString() form.
        backend.accounts.get(account).pointsHistory.add(new JSONObject().put("number", "credit").put("value", String.valueOf(points))
                .put("created_at", new Date(System.currentTimeMillis() - daysAgo * 86400000L).toString()));
    }

    /**
     * Selects the period's tab, checks that the section-th leaderboard fragment carries that
     * section, and waits for its three rows. It returns each row as "name points;".
     */
    private static String leaders(LeaderBoardActivity board, int section) throws Exception {
        board.getSupportActionBar().getTabAt(section).select();
        FragmentLeaderboard tab = fragment(board, FragmentLeaderboard.class, section);
        assertEquals(section, tab.getArguments().getInt("section"));
        waitFor(() -> tab.adapter != null && tab.adapter.getCount() == 3);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            View row = tab.adapter.getView(i, null, (ListView) tab.getView().findViewById(R.id.listview));
            rows.append(text(row, R.id.tv_leader_name)).append(' ').append(text(row, R.id.tv_leader_points)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void leaderboardRanksEachPeriodByItsPointsAndHighlightsTheOwnRow() throws Exception {
        // Makes accounts 0, 1 and 2. Ravi signs in last, so his uid and token are the ones in the
        // prefs.
        signIn(1, "Asha", "asha@mail.test");
        signIn(1, "Meena", "meena@mail.test");
        signIn(1, "Ravi", "ravi@mail.test");
        // Asha wins 100 today, Ravi 300 three days ago and Meena 500 twenty days ago. Tab 0 counts
        // only Asha's, tab 1 adds Ravi's and tab 2 counts all three. Rows with equal points keep
        // the order shown.
        won(0, 100, 0);
        won(2, 300, 3);
        won(1, 500, 20);
        fragment(start(BaseActivity.class), FragmentGame.class, 0).getView().findViewById(R.id.btnLeaderboard).performClick();
        LeaderBoardActivity board = start(LeaderBoardActivity.class, nextActivity());
        assertEquals(3, board.getSupportActionBar().getTabCount());
        assertEquals("Asha 100;Meena 0;Ravi 0;", leaders(board, 0));
        assertEquals("Ravi 300;Asha 100;Meena 0;", leaders(board, 1));
        assertEquals("Meena 500;Ravi 300;Asha 100;", leaders(board, 2));
        FragmentLeaderboard daily = fragment(board, FragmentLeaderboard.class, 0);
        assertEquals("Top players", daily.tv_desc.getText().toString());
        // Row 2 of the daily list is Ravi's, the signed-in account, and it is the one highlighted.
        View mine = daily.adapter.getView(2, null, (ListView) daily.getView().findViewById(R.id.listview));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_leader_high_light).getVisibility());
        assertNotNull(mine.findViewById(R.id.tv_leader_high_light).getBackground());
    }

    @Test
    public void contestsShowPreviousCurrentAndNextForHourlyAndDaily() throws Exception {
        signIn(3, "", "");
        // The daily pager is started with type 1 and the hourly one with type 0.
        ContestPagerActivity daily = start(ContestPagerActivity.class, new android.content.Intent().putExtra("type", 1));
        FragmentCurrentContest current = fragment(daily, FragmentCurrentContest.class, 0);
        waitFor(() -> current.curContestAdapter != null && current.curContestAdapter.getCount() == 1);
        assertEquals("D7", current.contest_number);
        assertEquals(View.VISIBLE, current.refresh.getVisibility());
        // Changes the backend's current daily contest so the refresh has a new number to show.
        backend.data.getJSONObject("contests").getJSONObject("1").getJSONObject("current").put("contest_no", "D8");
        current.refresh.performClick();
        waitFor(() -> "D8".equals(current.contest_number));
        FragmentPrevContest prev = fragment(daily, FragmentPrevContest.class, 0);
        waitFor(() -> prev.prevContestAdapter != null && prev.prevContestAdapter.getCount() == 1);
        FragmentNextContest next = fragment(daily, FragmentNextContest.class, 0);
        waitFor(() -> next.nextContestAdapter != null && next.nextContestAdapter.getCount() == 1);

        ContestPagerActivity hourly = start(ContestPagerActivity.class, new android.content.Intent().putExtra("type", 0));
        FragmentNextContest hourlyNext = fragment(hourly, FragmentNextContest.class, 0);
        // The hourly pager's next tab lists two contests where the daily one lists one.
        waitFor(() -> hourlyNext.nextContestAdapter != null && hourlyNext.nextContestAdapter.getCount() == 2);
    }

    @Test
    public void dailyBonusParticipationCountsDownEndsAndTheWinnerIsListed() throws Exception {
        signIn(3, "", "");
        DailyBonusPagerActivity pager = start(DailyBonusPagerActivity.class);
        FragmentDailyBonus bonus = fragment(pager, FragmentDailyBonus.class, 0);
        waitFor(() -> bonus.btnParticipate.getVisibility() == View.VISIBLE);
        // The participant count goes from 0 to 1 once this account joins. The end button stays
        // disabled while the countdown runs.
        assertEquals("0", bonus.tvCurrntPartCnt.getText().toString());
        bonus.btnParticipate.performClick();
        waitFor(() -> bonus.btnEndParticipate.getVisibility() == View.VISIBLE);
        assertEquals("1", bonus.tvCurrntPartCnt.getText().toString());
        assertFalse(bonus.btnEndParticipate.isEnabled());
        // Moving bonusEndsAt to now lets the server close the period when the countdown ends. The
        // account leaves the bonus and its balance ends at 2.
        backend.accounts.get(0).bonusEndsAt = System.currentTimeMillis(); // the server's period is over too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31)); // the countdown's end ends it
        waitFor(() -> bonus.btnEndParticipate.getVisibility() == View.GONE);
        assertFalse(backend.accounts.get(0).inBonus);
        assertEquals(2, backend.accounts.get(0).balance, 0.001);
        assertEquals("You won today's bonus of Rs. 2.", bonus.tvMsg.getText().toString());

        FragmentDailyBonusResult results = fragment(pager, FragmentDailyBonusResult.class, 0);
        // The results list is refreshed by hand. Its single row is this account's and is
        // highlighted.
        results.onRefresh();
        waitFor(() -> results.adapter != null && results.adapter.getCount() == 1);
        View row = results.adapter.getView(0, null, (ListView) results.getView().findViewById(R.id.listview));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_high_light).getVisibility());
        assertNotNull(row.findViewById(R.id.tv_high_light).getBackground());
    }

    @Test
    public void aCountdownRunningWhenTheScreenIsMadeAgainEndsOnTheNewScreen() throws Exception {
        signIn(3, "", "");
        FragmentDailyBonus first = fragment(start(DailyBonusPagerActivity.class), FragmentDailyBonus.class, 0);
        waitFor(() -> first.btnParticipate.getVisibility() == View.VISIBLE);
        first.btnParticipate.performClick();
        waitFor(() -> first.btnEndParticipate.getVisibility() == View.VISIBLE);
        // A second pager started during the countdown shows the end button at once. After 31
        // simulated minutes the countdown ends on that new screen.
        FragmentDailyBonus second = fragment(start(DailyBonusPagerActivity.class), FragmentDailyBonus.class, 0);
        assertEquals(View.VISIBLE, second.btnEndParticipate.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        waitFor(() -> second.btnEndParticipate.getVisibility() == View.GONE);
        // Unlike the test above, bonusEndsAt is not moved here, and the expected message is the
        // left one rather than the win.
        assertEquals("You left today's bonus.", second.tvMsg.getText().toString());
    }
}
