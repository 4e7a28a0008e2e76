/*
 * Runs the daily-bonus screen: the message, description, participant count, join and end buttons,
 * and a participation countdown. Button presses send requests through Controller with this
 * fragment's DailyBonusResponseHandler, which writes the results back into the views. A running
 * countdown lives in the static timerList. When the view is rebuilt, onCreateView reattaches that
 * timer and restores the static texts instead of asking the server again. MyTimer uses this
 * fragment's handler and sendEvent when it finishes.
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
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;

import java.util.ArrayList;

public class FragmentDailyBonus extends Fragment implements
		OnClickListener {

	TextView tvCurrntPartCnt, tvMsg, tvDesc, tvTimer;
	Button btnParticipate, btnEndParticipate;
	/**
	 * Holds at most one timer: startTimer clears the list before adding, and MyTimer.onFinish
	 * clears it.
	 */
	public static ArrayList<MyTimer> timerList = new ArrayList<MyTimer>();
	/**
	 * The participation length in minutes; startTimer receives it multiplied by 60*1000.
	 */
	int period = 0;
	/**
	 * Static so the count survives view recreation while a timer runs.
	 */
	static String current_participants = "";
	MyTimer countDownTimer;
	DailyBonusResponseHandler handler = new DailyBonusResponseHandler(this);
	ProgressDialog progress;
	static String msgStr="", descStr="";

	public FragmentDailyBonus() {
	}

	public static FragmentDailyBonus newInstance() {
		FragmentDailyBonus f = new FragmentDailyBonus();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.fragment_daily_bonus, null);
		tvTimer = (TextView) rootView.findViewById(R.id.fragment_daily_bonus_tv_timer);
		tvTimer.setVisibility(View.GONE);

		tvMsg = (TextView) rootView.findViewById(R.id.fragment_daily_bonus_tv_msg);
		tvDesc = (TextView) rootView.findViewById(R.id.fragment_daily_bonus_tv_desc);
		tvCurrntPartCnt = (TextView) rootView.findViewById(R.id.fragment_daily_bonus_tv_current_participants);

		btnParticipate = (Button) rootView.findViewById(R.id.fragment_daily_bonus_btn_participate);
		btnParticipate.setVisibility(View.GONE);
		btnParticipate.setOnClickListener(this);

		btnEndParticipate = (Button) rootView.findViewById(R.id.fragment_daily_bonus_btn_end_participation);
		btnEndParticipate.setVisibility(View.GONE);
		btnEndParticipate.setOnClickListener(this);

		// An empty list means no countdown is active, so fresh state is fetched and the saved
		// texts are reset.
		if(timerList.size() == 0){
			showLoading();
			new Controller().getDailyBonus(handler);
			msgStr = ""; descStr="";
		} else {
			// A participation timer is still running: reattach it to the new views
			MyTimer myTimer = timerList.get(0);
			myTimer.setTextView(tvTimer);
			myTimer.setButton(btnEndParticipate);
			// Repointing the fragment makes onFinish use this instance's handler and tracker.
			myTimer.bonus = this;
			btnParticipate.setVisibility(View.GONE);
			btnEndParticipate.setVisibility(View.VISIBLE);
			// The end button stays disabled until the timer's onFinish enables it.
			btnEndParticipate.setEnabled(false);
			tvMsg.setText(msgStr);
			tvDesc.setText(descStr);
			tvCurrntPartCnt.setText(current_participants);
		}

		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_daily_bonus_btn_participate:
			sendEvent("daily_bonus_participate");
			showLoading();
			new Controller().takePartInDailyBonus(handler);
			break;
		case R.id.fragment_daily_bonus_btn_end_participation:
			sendEvent("daily_bonus_end_participation");
			showLoading();
			new Controller().endPartInDailyBonus(handler);
			break;
		}
	}

	final void sendEvent(String label){
		// Get tracker.
		Tracker tracker = EasyTracker.getInstance(getActivity());
		// Sends a Google Analytics event with category ui_action, action button_press, the given
		// label and no value.
		tracker.send(MapBuilder.createEvent("ui_action",     // Category
				"button_press",  // Action
				label,      // Label
				null)            // value
				.build());
	}
	
	void showLoading() {
		try {
			progress = ProgressDialog.show(getActivity(),  null,"Please wait...");
			progress.setCancelable(false);
		} catch (Exception e) { } 
	}
	void dismissLoading() {
		try {
			if (progress!=null && progress.isShowing()) {
				progress.dismiss();
				progress = null;
			}
		} catch (Exception e) {}
	}

	/**
	 * The argument is in milliseconds, and the timer ticks once every 1000 ms.
	 */
	final void startTimer(long mSeconds) {
		// Cancelling first means a new start never leaves an older timer from this fragment
		// running.
		cancelTimer();
		countDownTimer = new MyTimer(this,tvTimer, btnEndParticipate, mSeconds, 1000);
		countDownTimer.start();
		// The timer is stored at index 0, where onCreateView looks for it.
		timerList.add(0, countDownTimer);
	}

	private void cancelTimer() {
		if (countDownTimer!=null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		timerList.clear();
	}
}
