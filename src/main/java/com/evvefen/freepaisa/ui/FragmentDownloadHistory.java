/*
 * Shows one section of paged app download history. newInstance stores the section in the
 * arguments, and onCreateView reads it back. Once the activity exists, a progress dialog is shown
 * and the scroll listener requests pages from Controller with the section and an incrementing
 * page. DownloadHistoryHandler receives each reply, dismisses the dialog, appends rows and updates
 * loading and end_of_page. There is no refresh, so once end_of_page is set, this instance stops
 * paging.
 */
package com.evvefen.freepaisa.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.DownloadHistoryVO;

import java.util.ArrayList;

public class FragmentDownloadHistory extends Fragment implements AbsListView.OnScrollListener {

    public static final int FRAGMENT_TODAY = 1;
    public static final int FRAGMENT_ALL_TIME = 2;

    private ListView listview;
    private ArrayList<DownloadHistoryVO> historyArrayList = new ArrayList<>();
    /**
     * The handler keeps only a weak reference back to this fragment.
     */
    private final DownloadHistoryHandler handler = new DownloadHistoryHandler(FragmentDownloadHistory.this);
    ProgressDialog progress;

    DownloadHistoryListAdapter historyAdapter;

    TextView tvAppHistory;

    /**
     * page starts at 0, so the first request made from onScroll asks for page 1.
     */
    int page = 0;
    boolean loading = false;
    boolean end_of_page = false;
    private int visibleThreshold = 5;

    private int section;

    /**
     * The section is sent with every page request. Creating the fragment without newInstance
     * leaves getArguments null, and onCreateView would then throw.
     */
    public static FragmentDownloadHistory newInstance(int section) {
        FragmentDownloadHistory fragment = new FragmentDownloadHistory();
        Bundle args = new Bundle();
        args.putInt("section", section);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    public FragmentDownloadHistory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloadhistory, null);
        section = getArguments().getInt("section");
        tvAppHistory = (TextView) view.findViewById(R.id.tvAppHistory);
        listview = (ListView) view.findViewById(2131558656);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Once the listener is set and the adapter attached, the empty list passes the threshold
        // test in onScroll, which sends the first request.
        listview.setOnScrollListener(this);
        historyAdapter = new DownloadHistoryListAdapter(historyArrayList, getActivity());
        listview.setAdapter(historyAdapter);
        // The dialog stays up until the handler receives its first message.
        showProgress();
    }

    void showProgress() {
        try {
            progress = ProgressDialog.show(getActivity(), null, "Please wait...");
            progress.setCancelable(false);
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses only a dialog that is showing and nulls it, so repeated calls do nothing;
     * exceptions are ignored.
     */
    void dismissProgress() {
        try {
            if(progress!=null&&progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        } catch (Exception e) {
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
            // Same threshold rule as the daily bonus list: with 15 items, 6 visible and the first
            // visible at 4, 9 <= 9, so a page is requested. No spinner is shown here.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                // near the end of the list: request the next page
                page++;
                new Controller().getDownloadHistory(handler, section, page);
                loading = true;
            }
        }
    }

}
