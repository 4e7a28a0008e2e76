/*
 * Applies replies to previous-contest page requests to FragmentPrevContest by writing its fields
 * directly. Only message code 126 is handled. Every failure path clears loading and sets
 * end_of_page, so a failed page also stops further paging. A success also stores the verification
 * flag and any usable auth token in preferences.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class PrevContestResponseHandler extends Handler {

	final FragmentPrevContest fragment;

	PrevContestResponseHandler(final FragmentPrevContest fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		Response rs = (Response) msg.obj;
		switch (what) {
		// Dismissing first closes the blocking dialog on every reply, failures included.
		case 126:
			fragment.dismissProgress();
			if (!TextUtils.isEmpty(rs.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext,
						rs.errorMessage, Toast.LENGTH_LONG).show();
				fragment.loading = false;
				fragment.end_of_page = true;
				return;
			}
			if (200 != rs.httpStatus) {
				fragment.loading = false;
				fragment.end_of_page = true;
				// An httpStatus of -1 is reported as a connection failure rather than a server
				// code.
				if (-1 != rs.httpStatus) {
					Toast.makeText(
							MainApplication.applicationContext,
							new StringBuilder().append(rs.httpStatus)
									.append(": ").append(rs.httpMessage)
									.toString(), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							MainApplication.applicationContext,
							"Unable to connect, Please check internet connectivity and try again.",
							Toast.LENGTH_LONG).show();
				}
				return;
			}
			if (200 != rs.status) {
				fragment.loading = false;
				fragment.end_of_page = true;
				return;
			}
			PrefHelper prefs = new PrefHelper(
					MainApplication.applicationContext);
			prefs.setBoolean("isverify", rs.verifystatus);
			// An empty token, or the literal "false", leaves the stored token unchanged.
			if (!TextUtils.isEmpty(rs.authtoken)
					&& !rs.authtoken.equalsIgnoreCase("false")) {
				prefs.setString("authtoken", rs.authtoken);
			}
			if (rs.ContestList != null && rs.ContestList.size() > 0) {
				fragment.loading = false;
				fragment.prevContestAdapter.addToDataSrc(rs.ContestList);
				fragment.prevContestAdapter.notifyDataSetChanged();
				fragment.tvNoContest.setVisibility(View.GONE);
			} else if (fragment.page == 1) {// nothing here
				fragment.tvNoContest.setVisibility(View.VISIBLE);
				if (fragment.whichContest == 0) {
					fragment.tvNoContest
							.setText("You dont seem to have participated in any previous hourly contest!");
				} else {
					fragment.tvNoContest
							.setText("You dont seem to have participated in any previous daily contest!");
				}
				fragment.loading = false;
				fragment.end_of_page = true;
			} else {// just end of page
				fragment.loading = false;
				fragment.end_of_page = true;
			}
			break;
		default:
			break;
		}
		return;
	}

}
