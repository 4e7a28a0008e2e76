/*
 * Shows one leaderboard section, chosen by the "section" argument (0 daily, 1 weekly, 2 monthly),
 * as a paged list with pull-to-refresh. Scrolling near the end asks Controller for the next page,
 * and pull-to-refresh restarts at page 1. LeaderboardResponseHandler receives each reply and
 * writes back into this fragment's loading, end_of_page, adapter, header and refresh spinner. The
 * loading flag is checked by both entry points, so a second request cannot start while one is
 * pending. end_of_page stops paging until a refresh clears it.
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
import com.evvefen.freepaisa.util.LeaderBoardVO;

import java.util.ArrayList;

public class FragmentLeaderboard extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		AbsListView.OnScrollListener {
	private static String TAG = FragmentLeaderboard.class.getSimpleName();
	private ProgressDialog progress;
	private int section;
	View headerview;
	TextView tv_desc;
	private ListView listview;
	LeaderBoardAdapter adapter;
	/**
	 * Shared by reference with the adapter, so adapter.clearDataSource and addToDataSrc change
	 * this list directly.
	 */
	private ArrayList<LeaderBoardVO> leaderlists = new ArrayList<LeaderBoardVO>();
	SwipeRefreshLayout swipeLayout;
	/**
	 * Last page requested. It starts at 0, so the first load from onScroll asks for page 1.
	 */
	int page = 0;
	boolean loading = false;
	boolean end_of_page = false;
	private int visibleThreshold = 5;
	/**
	 * Created along with the fragment, so replies are handled on the Looper of the thread that
	 * constructs the fragment.
	 */
	private LeaderboardResponseHandler handler = new LeaderboardResponseHandler(
			this);

	public static FragmentLeaderboard newInstance(int index) {
		FragmentLeaderboard f = new FragmentLeaderboard();
		Bundle b = new Bundle();
		b.putInt("section", index);
		Log.i(TAG, "index==" + index);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.generic_list, null);
		section = getArguments().getInt("section");
		swipeLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.swipe_container);
		swipeLayout.setColorSchemeResources(R.color.section1_color,
				R.color.section2_color, R.color.section3_color,
				R.color.section4_color);
		swipeLayout.setOnRefreshListener(this);
		listview = (ListView) v.findViewById(R.id.listview);
		headerview = LayoutInflater.from(getActivity()).inflate(
				R.layout.leaderlist_header, null);
		tv_desc = (TextView) headerview.findViewById(R.id.tv_desc);
		View ll_rank_heading = headerview
				.findViewById(R.id.ll_rank_heading);
		// The rank heading row stays hidden on this screen.
		ll_rank_heading.setVisibility(View.GONE);
		// The header stays hidden until a reply carries a description.
		headerview.setVisibility(View.GONE);
		listview.addHeaderView(headerview);
		listview.setOnScrollListener(this);
		adapter = new LeaderBoardAdapter(getActivity(), section, leaderlists);
		listview.setAdapter(adapter);
		// The spinner shows before any request. With the list empty, the threshold test in
		// onScroll passes on the first callback, and that sends the page-1 request.
		swipeLayout.setRefreshing(true);
		return v;
	}

	@Override
	public void onRefresh() {
		Log.i(TAG, "on refresh");
		// Refresh the UI when pull to refresh
		if (loading)
			Log.i(TAG, "already getting history");
		else {
			// loading is set before the list is cleared and redrawn, so a scroll callback caused
			// by the reset cannot send a second request. end_of_page and page are reset so paging
			// starts over.
			loading = true;
			end_of_page = false;
			page = 1;
			adapter.clearDataSource();
			adapter.notifyDataSetChanged();
			if (section == 0)
				new Controller().getDailyLeaders(handler, page);
			else if (section == 1)
				new Controller().getWeeklyLeaders(handler, page);
			else if (section == 2)
				new Controller().getMonthlyLeaders(handler, page);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Load the next page when the end of the list is near
		if (!end_of_page && !loading
				&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// Example: with 20 items in total and 8 visible from item 7, 20 - 8 = 12 <= 7 + 5 =
			// 12, so the next page is requested. The counts include the header view.
			page++;
			if (section == 0)
				new Controller().getDailyLeaders(handler, page);
			else if (section == 1)
				new Controller().getWeeklyLeaders(handler, page);
			else if (section == 2)
				new Controller().getMonthlyLeaders(handler, page);
			loading = true;
			// The same spinner as pull-to-refresh; the handler hides it when the reply arrives.
			swipeLayout.setRefreshing(true);
		}
	}

	/**
	 * Modal dialog that cannot be cancelled. Any exception while showing it is swallowed.
	 */
	void showLoading() {
		try {
			progress = ProgressDialog.show(this.getActivity(), null,
					"Please wait...");
			progress.setCancelable(false);
		} catch (Exception e) {

		}
	}

	/**
	 * Clears the field after dismissing, so a repeat call does nothing. A dialog never shown or
	 * already closed is skipped.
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
}
