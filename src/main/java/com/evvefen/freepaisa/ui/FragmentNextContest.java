/*
 * Lists upcoming contests of one type, chosen by the "type" argument, page by page as the user
 * scrolls. onScroll asks Controller.getFutureContest for the next page. NextContestResponseHandler
 * then appends the rows to the adapter, updates loading and end_of_page, sets the empty-list
 * message and closes the progress dialog opened in onActivityCreated.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class FragmentNextContest extends Fragment implements AbsListView.OnScrollListener {
	private ListView list;
	NextComtestListAdapter nextContestAdapter;
	private ProgressDialog progress;
	TextView tvNoContest;
	private NextContestResponseHandler handler = new NextContestResponseHandler(
			this);
	/**
	 * Last page requested. It starts at 0, so the first load asks for page 1.
	 */
	int page = 0;
	boolean loading = false;
	boolean end_of_page = false;
	private int visibleThreshold = 5;// fetch the next page when this many rows
										// or fewer remain below the visible ones
	int whichContest = 0;

	public static FragmentNextContest newInstance(int sec) {
		FragmentNextContest f = new FragmentNextContest();

		// Supply the contest type as an argument.
		Bundle args = new Bundle();
		args.putInt("type", sec);
		f.setArguments(args);
		// Lets the fragment take part in the host's options menu.
		f.setHasOptionsMenu(true);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(2130903119, null);
		this.list = (ListView) view.findViewById(2131558666);
		tvNoContest = (TextView) view.findViewById(R.id.tv_nrc);
		this.whichContest = getArguments().getInt("type");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener goes on before the adapter. With an empty list, the threshold test in
		// onScroll passes on the first callback, which sends the page-1 request.
		this.list.setOnScrollListener(this);
		ArrayList<LinkedHashMap<String, String>> datasource = new ArrayList<LinkedHashMap<String, String>>();
		nextContestAdapter = new NextComtestListAdapter(datasource,
				getActivity());
		this.list.setAdapter(nextContestAdapter);
		// The dialog stays up until the handler's first reply calls dismissProgress.
		showProgress();
	}

	void showProgress() {
		try {
			progress = ProgressDialog.show(this.getActivity(), null,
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
	 * Formats epoch milliseconds in the default time zone, with English month abbreviations and a
	 * 12-hour clock with AM/PM. Returns an empty string if formatting throws.
	 */
	public String getFormattedDate(long milliSeconds) {
		String dateString = "";
		try {
			Date date = new Date(milliSeconds);
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy hh:mm a",
					Locale.ENGLISH);
			dateString = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Load the next page when the end of the list is near
		if (!end_of_page
				&& !loading
				&& (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// Example: with 30 rows, 10 visible from row 15, 20 <= 20 and the next page is
			// requested. With 10 visible from row 14, 20 > 19 and nothing happens.
			page++;
			new Controller().getFutureContest(handler, page, whichContest);
			// Only the handler clears this. Nothing in this class resets end_of_page once the
			// handler sets it, so paging then stops for good.
			loading = true;
		}
	}
}
