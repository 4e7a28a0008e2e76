/*
 * Shows the current hourly or daily contests. onCreateView binds the views and reads the contest
 * type. onActivityCreated then shows a progress dialog, installs an empty adapter and sends the
 * first request. CurrentContestResponseHandler fills the adapter, the empty-list text, the refresh
 * button and contest_number from the reply. The refresh button sends a follow-up request carrying
 * the last contest id received.
 */
package com.evvefen.freepaisa.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class FragmentCurrentContest extends Fragment implements OnClickListener {
	private static final String TAG = "FreePaisa_" + FragmentCurrentContest.class.getSimpleName();
	private ListView list;
	/**
	 * The handler is built at field initialisation and keeps a reference to this fragment so
	 * replies can update it.
	 */
	private CurrentContestResponseHandler handler = new CurrentContestResponseHandler(this);
	private ProgressDialog progress;
	CurrentComtestListAdapter curContestAdapter;
	TextView tvNoContest;
	/**
	 * The id stays empty until a successful reply sets it, so a refresh before then sends "".
	 */
	String contest_number = "";
	Button refresh;
	/**
	 * 0 selects hourly contests; any other value selects daily ones.
	 */
	int whichContest = 0;

	public FragmentCurrentContest() {
	}

	public static FragmentCurrentContest newInstance(int whichContest) {
		FragmentCurrentContest f = new FragmentCurrentContest();
		Bundle args = new Bundle();
		// This argument is read back in onCreateView.
		args.putInt("type", whichContest);// 0 - hourly, otherwise daily
		f.setArguments(args);
		f.setHasOptionsMenu(true);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_current_contest, null);

		tvNoContest = (TextView) rootView.findViewById(R.id.fragment_curr_cont_tv_noContest);
		list = (ListView) rootView.findViewById(R.id.fragment_curr_contest_listview_contest);
		refresh = (Button) rootView.findViewById(R.id.fragment_current_contest_btn_refresh);
		refresh.setOnClickListener(this);

		Bundle bundle = getArguments();
		// This needs the fragment to come from newInstance; with no arguments set, getArguments
		// returns null.
		whichContest = bundle.getInt("type");

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showProgress();
		// The adapter must exist before the request goes out, because the reply handler calls
		// addToDataSrc on it.
		curContestAdapter = new CurrentComtestListAdapter(new ArrayList<LinkedHashMap<String,String>>(),getActivity());
		list.setAdapter(curContestAdapter);
		new Controller().getContestData(handler,whichContest);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.fragment_current_contest_btn_refresh:
			showProgress();
			new Controller().getCurrentContestData(handler,contest_number,whichContest);
			break;
		}
	}

	void showProgress() {
		try {
			// show can throw when the activity is gone; that is caught and printed.
			progress = ProgressDialog.show(getActivity(),  null,"Please wait...");
			progress.setCancelable(false);
		} catch (Exception e) { e.printStackTrace();} 
	}
	void dismissProgress() {
		try {
			if (progress!=null && progress.isShowing()) {
				progress.dismiss();
				// Clearing the reference makes a second dismiss call a no-op.
				progress = null;
			}
		} catch (Exception e) {}
	}
	/**
	 * The timestamp is in milliseconds since the epoch and is formatted in the default time zone
	 * on a 12-hour clock with an English AM/PM marker. An empty string is returned if formatting
	 * throws.
	 */
	public  String getFormattedDate(long timeStamp){
		String sdf = "";
		try{
			Date netDate = (new Date(timeStamp));
			sdf = new SimpleDateFormat("dd MMM yy hh:mm a",Locale.ENGLISH).format(netDate);
		}
		catch(Exception ex){ ex.printStackTrace(); }
		return sdf;
	}
	/**
	 * Same as getFormattedDate but with the time of day only.
	 */
	public  String getCurrentContestDate(long timeStamp){
		String sdf = "";
		try{
			Date netDate = (new Date(timeStamp));
			sdf = new SimpleDateFormat("hh:mm a",Locale.ENGLISH).format(netDate);
		}
		catch(Exception ex){ ex.printStackTrace(); }
		return sdf;
	}
}
