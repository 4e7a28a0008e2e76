/*
 * Receives network results for the current-contest screen as Handler messages and writes them
 * straight into FragmentCurrentContest's package-visible fields. For codes 123 and 124 it
 * dismisses the progress dialog first. It then shows a toast for a client error or a bad HTTP
 * status. On an HTTP and body status of 200, it stores the verify flag and auth token in
 * preferences, fills the list or shows a "no contest" text, and records the contest id. The
 * fragment's adapter and views must exist before a message arrives.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class CurrentContestResponseHandler extends Handler {
	final FragmentCurrentContest fragment;
	
	CurrentContestResponseHandler(FragmentCurrentContest fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int request = msg.what;
		// The cast is unchecked, so every sender must put a Response in obj.
		Response response = (Response) msg.obj;
		switch (request) {
		// Both request codes are handled identically.
		case 123:
		case 124:
			fragment.dismissProgress();
			// A non-empty error message wins over any HTTP status.
			if(!TextUtils.isEmpty(response.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
			} else if(200 == response.httpStatus) {
				// A 200 HTTP reply whose body status is not 200 changes nothing on screen.
				if(200 == response.status) {
					PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
					helper.setBoolean("isverify", response.verifystatus);
					// An empty token, or "false" in any letter case, is not stored, so the
					// previously saved token stays.
					if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
						helper.setString("authtoken", response.authtoken);
					}

					// When no contests come back, only the message is shown; the adapter's
					// existing rows are left as they were.
					if(response.ContestList == null || response.ContestList.size() <= 0){
						fragment.tvNoContest.setVisibility(View.VISIBLE);
						if(fragment.whichContest == 0){
							fragment.tvNoContest.setText("No ongoing hourly contest!");
						} else {
							fragment.tvNoContest.setText("No ongoing daily contest!");
						}
					} else {
						fragment.curContestAdapter.addToDataSrc(response.ContestList);
						fragment.curContestAdapter.notifyDataSetChanged();
						fragment.tvNoContest.setVisibility(View.GONE);
					}
					
					if(response.isRefresh){
						fragment.refresh.setVisibility(View.VISIBLE);
					} else {
						fragment.refresh.setVisibility(View.GONE);
					}
					// The refresh button sends this id with its next request.
					fragment.contest_number = response.contestid;
				
				}
			} else if(response.httpStatus != -1){
				Toast.makeText(MainApplication.applicationContext, response.httpStatus+": "+response.httpMessage, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(MainApplication.applicationContext, "Unable to connect, Please check internet connectivity and try again.", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
}
