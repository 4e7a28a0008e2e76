/*
 * Shows a game menu whose buttons depend on a server list of enabled games. onCreateView and
 * pull-to-refresh both call getGameCount, which marks a refresh as running and asks Controller,
 * and GameHandler replies through displayGameBtns and tvNoContent. isRefreshing is shared with
 * GameHandler and keeps requests from overlapping. Each button opens its own activity.
 */
package com.evvefen.freepaisa.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;

import java.util.List;

public class FragmentGame extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private final String TAG = "FreePaisa_" + FragmentOffers.class.getSimpleName();
    ProgressDialog progress;
    SwipeRefreshLayout swipeLayout;
    private TextView tvWelcomtxt;
    private Button btnCardGame, btnTicTacToe, btnSlotMachine, btnLeaderboard, btnHelp;
    /**
     * The handler is created with the fragment and holds a strong reference to it.
     */
    private GameHandler handler = new GameHandler(this);
    TextView tvNoContent;

    /**
     * Set by getGameCount and cleared by GameHandler when the reply arrives; while true, onRefresh
     * sends nothing.
     */
    boolean isRefreshing = false;

    public FragmentGame() {
    }

    public static FragmentGame newInstance() {
        FragmentGame fragment = new FragmentGame();
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_game, null);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setColorSchemeResources(R.color.green, R.color.green_pressed, R.color.btn_text_color_hover, 2131230819);
        swipeLayout.setOnRefreshListener(this);

        btnCardGame = (Button) view.findViewById(R.id.btnCardGame);
        btnTicTacToe = (Button) view.findViewById(R.id.btnTicTacToe);
        btnSlotMachine = (Button) view.findViewById(R.id.btnSlotMachine);
        btnLeaderboard = (Button) view.findViewById(R.id.btnLeaderboard);
        btnHelp = (Button) view.findViewById(R.id.btnHelp);

        btnCardGame.setOnClickListener(this);
        btnTicTacToe.setOnClickListener(this);
        btnSlotMachine.setOnClickListener(this);
        btnLeaderboard.setOnClickListener(this);
        btnHelp.setOnClickListener(this);

        tvWelcomtxt = (TextView) view.findViewById(R.id.tvWelcomtxt);
        tvWelcomtxt.setText(Html.fromHtml("<small>Welcome to</small><br></br><b>Game Zone</small><b>"));

        tvNoContent = (TextView) view.findViewById(R.id.tvNoContent);

        // The request is sent only after swipeLayout and the buttons are assigned, because
        // getGameCount and the reply handler use them.
        getGameCount();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Each known button starts its own activity; clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.btnCardGame:
                startActivity(new Intent(getActivity(), GameCardActivity.class));
                break;

            case R.id.btnTicTacToe:
                startActivity(new Intent(getActivity(), GameTicTacToeActivity.class));
                break;

            case R.id.btnSlotMachine:
                startActivity(new Intent(getActivity(), GameSlotMachineActivity.class));
                break;

            case R.id.btnLeaderboard:
                startActivity(new Intent(getActivity(), LeaderBoardActivity.class));
                break;

            case R.id.btnHelp:
                startActivity(new Intent(getActivity(), PointsTermsActivity.class));
                break;
        }
    }

    /**
     * Marks a refresh as running before sending, so a pull that arrives before the reply is
     * ignored.
     */
    public void getGameCount() {
        isRefreshing = true;
        swipeLayout.setRefreshing(true);
        new Controller().getGameCount(handler);
    }

    /**
     * Entries are matched exactly. For "1","3": the card game and slot machine buttons are shown,
     * and tic-tac-toe and the leaderboard are hidden. The help button is never changed here. An
     * empty list hides all four buttons.
     */
    final void displayGameBtns(List<String> list) {
        if (list.contains("1")) {
            btnCardGame.setVisibility(View.VISIBLE);
        } else {
            btnCardGame.setVisibility(View.GONE);
        }

        if (list.contains("2")) {
            btnTicTacToe.setVisibility(View.VISIBLE);
        } else {
            btnTicTacToe.setVisibility(View.GONE);
        }

        if (list.contains("3")) {
            btnSlotMachine.setVisibility(View.VISIBLE);
        } else {
            btnSlotMachine.setVisibility(View.GONE);
        }

        if (list.contains("4")) {
            btnLeaderboard.setVisibility(View.VISIBLE);
        } else {
            btnLeaderboard.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first message if one is given, otherwise a default text; the dialog cannot be
     * cancelled, and exceptions are only printed.
     */
    void showLoading(String... messages) {
        try {
            if (messages.length == 0) {
                progress = ProgressDialog.show(getActivity(), null, "Please wait...");
            } else {
                progress = ProgressDialog.show(getActivity(), null, messages[0]);
            }
            progress.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and nulls the dialog only while it is showing, so extra calls do nothing.
     */
    void dismissLoading() {
        try {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        Log.i(TAG, "on refresh");
        // Pulls are ignored while a request is outstanding; the spinner keeps turning from the
        // first request.
        if (isRefreshing) {
            Log.i(TAG, "already getting games");
        } else {
            getGameCount();
        }
    }
}
