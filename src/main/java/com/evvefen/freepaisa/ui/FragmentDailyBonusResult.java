/*
 * Shows a paged daily bonus result list with an optional HTML header and pull-to-refresh.
 * Scrolling near the end increments page and asks Controller for that page.
 * DailyBonusResultHandler receives the reply and appends the rows, clears loading and sets
 * end_of_page when no more rows come. onRefresh resets the paging state and clears the list before
 * asking again for page 1. The fields left package-private are the ones the handler writes.
 */
package com.evvefen.freepaisa.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.DBResultVO;

import java.util.ArrayList;

public class FragmentDailyBonusResult extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    private String TAG = FragmentDailyBonusResult.class.getSimpleName();
    private ListView listview;
    SwipeRefreshLayout swipeLayout;
    private ArrayList<DBResultVO> resultList = new ArrayList<>();
    DailyBonusResultAdapter adapter;
    /**
     * 0 means nothing has been fetched yet; the first increment in onScroll or the reset in
     * onRefresh makes it 1.
     */
    int page = 0;
    /**
     * True while a request is outstanding; only the handler sets it back to false.
     */
    boolean loading = false;
    boolean end_of_page = false;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 5;

    View headerview;
    TextView tv_desc;
    private DailyBonusResultHandler handler = new DailyBonusResultHandler(this);
    private ProgressDialog progress;


    public FragmentDailyBonusResult() {
    }

    public static FragmentDailyBonusResult newInstance() {
        FragmentDailyBonusResult fragment = new FragmentDailyBonusResult();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_daily_bonus_result, null);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeLayout.setColorSchemeResources(R.color.green, R.color.green_pressed, R.color.btn_text_color_hover, 2131230819);
        swipeLayout.setOnRefreshListener(this);

        listview = (ListView) view.findViewById(R.id.listview);
        // The header is added before setAdapter, as older ListView versions require. It is counted
        // in totalItemCount in onScroll.
        headerview = LayoutInflater.from(getActivity()).inflate(R.layout.header_db_result, null);
        tv_desc = (TextView) headerview.findViewById(R.id.tv_desc);
        headerview.findViewById(R.id.image).setVisibility(View.GONE);
        // The header starts hidden; the handler shows it only when a reply has a description.
        headerview.setVisibility(View.GONE);
        listview.addHeaderView(headerview);
        listview.setOnScrollListener(this);
        adapter = new DailyBonusResultAdapter(getActivity(), resultList);
        listview.setAdapter(adapter);

        // The spinner is shown at once. The first request comes from onScroll, where the empty
        // list passes the threshold test and page goes from 0 to 1.
        swipeLayout.setRefreshing(true);
        return view;
    }

    @Override
    public void onRefresh() {
        Log.i(TAG, "on refresh");
        // A pull while a request is outstanding is ignored, so two replies cannot be merged into
        // the list.
        if (loading) {
            Log.i(TAG, "already getting history");
        } else {
            loading = true;
            end_of_page = false;
            page = 1;
            // The old rows are cleared before page 1 is requested, so the fresh result is not
            // appended after stale rows.
            adapter.clearDataSource();
            adapter.notifyDataSetChanged();
            new Controller().getDailyBonusResult(handler, page);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        //do nothing
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (!end_of_page) {
            // Example: with 20 items, 8 visible and the first visible at 7, 20-8=12 <= 7+5=12, so
            // the next page is requested. Setting loading blocks repeats until the reply arrives.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                // near the end of the list: request the next page
                page++;
                new Controller().getDailyBonusResult(handler, page);
                loading = true;
                swipeLayout.setRefreshing(true);
            }
        }
    }

    /**
     * Any exception is ignored; if show throws, progress keeps its previous value.
     */
    void showLoading() {
        try {
            progress = ProgressDialog.show(getActivity(), null, "Please wait...");
            progress.setCancelable(false);
        } catch (Exception e) {
        }
    }

    void dismissLoading() {
        try {
            // The dialog is dismissed only while it is showing, and progress is then nulled, so a
            // second call does nothing.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        } catch (Exception e) {
        }
    }

}
