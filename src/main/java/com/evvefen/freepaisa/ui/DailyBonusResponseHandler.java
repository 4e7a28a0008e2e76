/*
 * Applies the daily-bonus request results to FragmentDailyBonus on the Handler's thread. Each of
 * the codes 132, 133 and 134 first hides the loading dialog. It then shows a toast for an error
 * message or a non-200 HTTP status. On a 200 body status it saves the verify flag and token, and
 * after that the code-specific view updates run. Code 132 decides whether the participate button
 * shows. Code 133 also copies the texts into FragmentDailyBonus's static fields and starts the
 * countdown. Code 134 hides both buttons. The static copies let a recreated fragment view
 * redisplay the texts while a timer is still running.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class DailyBonusResponseHandler extends Handler {

	final FragmentDailyBonus fragment;

	DailyBonusResponseHandler(FragmentDailyBonus fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int request = msg.what;
		// The cast is unchecked; senders must always put a Response in obj.
		Response response = (Response) msg.obj;
		switch (request) {
		case 132:
			fragment.dismissLoading();
			if (!TextUtils.isEmpty(response.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
			} else if (200 == response.httpStatus) {
				if (200 == response.status) {
					PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
					helper.setBoolean("isverify", response.verifystatus);
					if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
						helper.setString("authtoken", response.authtoken);
					}

					// Only a view value of 2 shows the button and fills the count and period; any
					// other value uses INVISIBLE, which keeps the button's space in the layout,
					// unlike GONE.
					if(response.view == 2) {
						fragment.btnParticipate.setVisibility(View.VISIBLE);
						fragment.tvCurrntPartCnt.setText(response.daily_bonus_participants);
						fragment.period = response.daily_bonus_period;
					} else {
						fragment.btnParticipate.setVisibility(View.INVISIBLE);
					}
					fragment.tvMsg.setText(response.msg);
					fragment.tvDesc.setText(response.desc);
				}
			} else {
				Toast.makeText(MainApplication.applicationContext, response.httpStatus+": "+response.httpMessage, Toast.LENGTH_LONG).show();
			}
			break;
		case 133:
			fragment.dismissLoading();
			if (!TextUtils.isEmpty(response.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
			} else if (200 == response.httpStatus) {
				if (200 == response.status) {
					PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
					helper.setBoolean("isverify", response.verifystatus);
					if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
						helper.setString("authtoken", response.authtoken);
					}
					
					// The period is in minutes, judging by the conversion at the timer start
					// below.
					fragment.period = response.daily_bonus_period;
					// These static copies are what onCreateView restores when it finds a running
					// timer.
					FragmentDailyBonus.current_participants = response.daily_bonus_participants;
					fragment.tvCurrntPartCnt.setText(response.daily_bonus_participants);
					
					FragmentDailyBonus.msgStr = response.msg;
					fragment.tvMsg.setText(response.msg);
					FragmentDailyBonus.descStr = response.desc;
					fragment.tvDesc.setText(response.desc);
					// A period of zero or less starts no timer and leaves the buttons untouched.
					if (fragment.period > 0) {
						// The period converts minutes to milliseconds, so 15 gives 15*60*1000 =
						// 900000. The product is computed in int, so it stays exact only up to
						// 35791 minutes.
						fragment.startTimer(fragment.period*60*1000);
						fragment.btnParticipate.setVisibility(View.GONE);
						fragment.btnEndParticipate.setVisibility(View.VISIBLE);
						// The end button stays disabled until MyTimer.onFinish enables it.
						fragment.btnEndParticipate.setEnabled(false);
					}
				} 
			} else {
				Toast.makeText(MainApplication.applicationContext, response.httpStatus+": "+response.httpMessage, Toast.LENGTH_LONG).show();
			}
			break;
		case 134:
			fragment.dismissLoading();
			if (!TextUtils.isEmpty(response.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
			} else if (200 == response.httpStatus) {
				if (200 == response.status) {
					PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
					helper.setBoolean("isverify", response.verifystatus);
					if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
						helper.setString("authtoken", response.authtoken);
					}
					fragment.period = response.daily_bonus_period;
					FragmentDailyBonus.current_participants = response.daily_bonus_participants;
					fragment.tvMsg.setText(response.msg);
					fragment.tvDesc.setText(response.desc);
					fragment.tvCurrntPartCnt.setText(response.daily_bonus_participants);
					// Both buttons are hidden here, whatever their state was before.
					fragment.btnParticipate.setVisibility(View.GONE);
					fragment.btnEndParticipate.setVisibility(View.GONE);
				} 
			} else {
				Toast.makeText(MainApplication.applicationContext, response.httpStatus+": "+response.httpMessage, Toast.LENGTH_LONG).show();
			}
			break;	
		}
	}
}
