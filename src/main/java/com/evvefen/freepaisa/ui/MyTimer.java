/*
 * Counts down a daily-bonus participation. Each one-second tick writes the remaining time as
 * minutes:seconds into the timer text. When the countdown ends, it clears the shared timer list
 * and asks the server to end participation through the fragment's handler. It also logs an
 * analytics event, hides the timer text and enables the end button. The fragment, view and button
 * can be swapped so that a recreated screen takes over the display.
 */
package com.evvefen.freepaisa.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvefen.freepaisa.network.Controller;

import java.text.SimpleDateFormat;
import java.util.Locale;

class MyTimer extends CountDownTimer 
{
	/**
	 * Package-visible so FragmentDailyBonus can repoint it after recreating its views.
	 */
	FragmentDailyBonus bonus;
	private TextView mTvTimer; private Button mEndPart;
	public MyTimer(FragmentDailyBonus bonus, TextView ptextView, Button pEndPart, long millisInFuture, long countDownInterval) 
	{
		super(millisInFuture, countDownInterval);
		this.bonus = bonus;
		setTextView(ptextView);
		setButton(pEndPart);
	}
	final void setTextView(TextView pTV){
		mTvTimer = pTV; mTvTimer.setVisibility(View.VISIBLE);
	}
	final void setButton(Button pEndPart){
		mEndPart = pEndPart;
	}
	
	@Override
	public void onTick(long millis) {
		// Both values are totals, so 125000 ms gives min 2 and sec 125.
		long min = millis/(60*1000);
		long sec = millis/(1000);
		Log.e("Free", "Time in min "+min);
		// Tracing 125000 ms: "2" parses to 2 minutes and "125" rolls over to 2 min 5 s, so the
		// text reads "02:05". Minutes above 59 roll into hours, so %tM shows the minutes modulo
		// 60.
		try {
			// Lenient parsing folds the totals into a minutes:seconds display
			mTvTimer.setText(String.format("%tM",new SimpleDateFormat("m", Locale.getDefault()).parse(Long.toString(min)))+":"+String.format("%tS",new SimpleDateFormat("s", Locale.getDefault()).parse(Long.toString(sec))));
		} catch (Exception e) { e.printStackTrace();}
	}

	@Override
	public void onFinish() {
		// The list is cleared first so that a recreated fragment fetches fresh state.
		FragmentDailyBonus.timerList.clear();
		new Controller().endPartInDailyBonus(bonus.handler);
		bonus.sendEvent("daily_bonus_auto_end_participation");
		mTvTimer.setVisibility(View.GONE);
		// This re-enables the button that was disabled when the countdown started.
		mEndPart.setEnabled(true);
	}
}
