/*
 * Shows a paged list of past contest entries and loads more as the user scrolls near the bottom.
 * The contest kind comes from the "type" argument set by newInstance and is sent with each page
 * request through Controller. Replies go to PrevContestResponseHandler, which appends rows to the
 * adapter and updates the loading and end_of_page flags that onScroll reads. onActivityCreated
 * attaches the scroll listener and an empty adapter, then shows a blocking progress dialog that
 * the handler closes when a reply arrives.
 */
package com.evvefen.freepaisa.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class FragmentPrevContest extends Fragment implements OnScrollListener {

	ListView list;
	TextView tvNoContest;
	/**
	 * Page replies arrive here, and the handler writes back into page, loading, end_of_page, the
	 * adapter and tvNoContest.
	 */
	PrevContestResponseHandler handler = new PrevContestResponseHandler(
			FragmentPrevContest.this);
	PrevContestListAdapter prevContestAdapter;
	/**
	 * Number of the last page requested. It is 0 until the first scroll callback, so the first
	 * request asks for page 1.
	 */
	int page = 0;
	/**
	 * loading blocks a second request while one is outstanding; end_of_page, once the handler sets
	 * it, stops all later requests.
	 */
	boolean loading = false;
	boolean end_of_page = false;
	private int visibleThreshold = 5;
	ProgressDialog progress;
	int whichContest = 0;

	public static FragmentPrevContest newInstance(final int whichContest) {
		FragmentPrevContest f = new FragmentPrevContest();
		Bundle args = new Bundle();
		args.putInt("type", whichContest);
		f.setArguments(args);
		f.setHasOptionsMenu(true);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_prevcontest, null);
		list = (ListView) v.findViewById(R.id.prevContestList);
		tvNoContest = (TextView) v.findViewById(R.id.tvNoContest);
		whichContest = getArguments().getInt("type");
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		list.setOnScrollListener(FragmentPrevContest.this);
		prevContestAdapter = new PrevContestListAdapter(
				new ArrayList<LinkedHashMap<String, String>>(), getActivity());
		list.setAdapter(prevContestAdapter);
		// The dialog cannot be cancelled and stays up until the handler calls dismissProgress on
		// the first reply.
		showProgress();
	}

	void showProgress() {
		try {
			progress = ProgressDialog.show(getActivity(), null,
					"Please wait...");
			progress.setCancelable(false);
		} catch (Exception e) {
		}
	}

	void dismissProgress() {
		try {
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
				progress = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Renders epoch milliseconds as day, short English month, two-digit year and 12-hour time with
	 * an AM/PM marker; returns an empty string if formatting throws.
	 */
	public String getFormattedDate(long timeMillis) {
		String formattedDate = "";
		try {
			Date date = new Date(timeMillis);
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy hh:mm a",
					Locale.ENGLISH);
			formattedDate = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formattedDate;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!end_of_page && !loading) {
			// With 20 rows, 8 visible and the first visible at 7, 20-8=12 <= 7+5, so the next page
			// is fetched. An empty list gives 0 <= 0+5, which starts the first load.
			if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
				page = page + 1;
				new Controller().getPrevContest(handler, page, whichContest);
				loading = true;
			}
		}
	}

}
