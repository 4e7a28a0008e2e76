/*
 * Shows a paged, pull-to-refresh list of history records for one of two sections. Section 0
 * fetches pages through Controller.getHistory, and any other section through getHistoryPoints.
 * Both hand their result to HistoryResponseHandler, which appends rows to the adapter or marks the
 * end of the data. The fields page, loading and end_of_page are shared with that handler: a
 * request sets loading, the handler clears it, and end_of_page stops scrolling from asking for
 * more until a refresh resets it.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.HistoryVO;
import com.evvefen.freepaisa.util.PrefHelper;

import java.util.ArrayList;

public class FragmentHistory extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    private final String TAG = "FreePaisa_" + FragmentHistory.class.getSimpleName();
    ListView listview;
    /**
     * Built with the fragment, so its messages arrive on the looper of the thread that creates the
     * fragment. It writes straight into this fragment's fields and views.
     */
    HistoryResponseHandler handler = new HistoryResponseHandler(this);
    ProgressDialog progress;
    ArrayList<HistoryVO> historyArrayList = new ArrayList<HistoryVO>();
    HistoryListAdapter historyAdapter;
    SwipeRefreshLayout swipeLayout;
    /**
     * Starts at 0 so that the first onScroll callback, made while the list is still empty, passes
     * the threshold test (0 - 0 <= 0 + 5). That call increments page to 1 and requests the first
     * page.
     */
    int page = 0;  //page num
    boolean loading = false, end_of_page = false;
    /**
     * The next page is fetched once at most this many rows remain below the visible ones.
     */
    private int visibleThreshold = 5;
    int section;

    /**
     * Stores section in the arguments bundle so that it survives re-creation of the fragment;
     * onCreateView reads it back.
     */
    public static FragmentHistory newInstance(int section) {
        FragmentHistory fragment = new FragmentHistory();
        Bundle args = new Bundle();
        args.putInt("section", section);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.historylist, null);
        // section picks both the endpoint used for paging and how HistoryListAdapter lays out each
        // row.
        section = getArguments().getInt("section");
        swipeLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        // app colour resources for the refresh indicator
        swipeLayout.setColorSchemeResources(2131230816,
                2131230817, 2131230818, 2131230819);
        swipeLayout.setOnRefreshListener(this);
        listview = (ListView) root.findViewById(R.id.listHistory);
        listview.setOnScrollListener(this);
        // The adapter holds a reference to historyArrayList itself, not a copy, so the handler's
        // appends and onRefresh's clear act on this same list.
        historyAdapter = new HistoryListAdapter(historyArrayList, getActivity(), section);
        listview.setAdapter(historyAdapter);
        // Shows a blocking dialog and the spinner for the first load, and HistoryResponseHandler
        // dismisses the dialog when a reply arrives. setRefreshing(true) only draws the spinner
        // and does not call onRefresh, so the first request comes from onScroll.
        showLoading();
        swipeLayout.setRefreshing(true);
        return root;
    }


    /**
     * Any failure while building the dialog is swallowed, which can leave progress null;
     * dismissLoading checks for null before use.
     */
    void showLoading() {
        try {
            progress = ProgressDialog.show(getActivity(), null, "Please wait...");
            progress.setCancelable(false);
        } catch (Exception e) {
        }
    }

    /**
     * Clears progress after dismissing it, so a reply that arrives with no dialog showing, as
     * after a pull-to-refresh, does nothing here.
     */
    void dismissLoading() {
        try {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onRefresh() {
        Log.i(TAG, "on refresh");
        // Ignores the gesture while a request is pending, so two pages are never requested at
        // once.
        if (loading) {
            Log.i(TAG, "already getting history");
        } else {
            // Restarts from page 1. end_of_page is reset so that scrolling can page again, and the
            // list is emptied and redrawn before the request so the reply does not land after old
            // rows.
            loading = true;
            end_of_page = false;
            page = 1;
            historyAdapter.clearDataSource();
            historyAdapter.notifyDataSetChanged();
            if (section == 0)
                new Controller().getHistory(handler, page);
            else
                new Controller().getHistoryPoints(handler, page);
        }
    }

    /**
     * Called by HistoryResponseHandler when section 0 returns no rows for page 1. The positive
     * button closes the dialog and finishes the host activity. The message is the download_apps
     * string formatted with the stored balance, or "0.0" if none is saved, and any exception is
     * swallowed.
     */
    void showAlert() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton("Download apps", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    getActivity().finish();
                }
            });


            PrefHelper prefs = new PrefHelper(getActivity());
            String balance = prefs.getString("balance", "0.0");
            String msg = String.format(getResources().getString(R.string.download_apps), balance);
            builder.setTitle("No history")
                    .setMessage(msg).setCancelable(true).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Once end_of_page is set, scrolling requests nothing more until onRefresh clears it.
        if (end_of_page) {
        } else {
            // Example: with 20 rows, 8 visible and the first visible at 7, 20 - 8 = 12 and 7 + 5 =
            // 12, so page is incremented and the next page is requested.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                page++;
                if (section == 0)
                    new Controller().getHistory(handler, page);
                else
                    new Controller().getHistoryPoints(handler, page);
                // Set here so that further scroll callbacks do not send duplicate requests while
                // this one is pending.
                loading = true;
                swipeLayout.setRefreshing(true);
            }
        }
    }
}
