/*
 * Handles future-contest replies for FragmentNextContest. Each reply first closes the progress
 * dialog, then appends rows, shows the empty-list text or reports an error. It also updates the
 * fragment's loading and end_of_page, which tell onScroll whether to ask for another page.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class NextContestResponseHandler extends Handler {
	final FragmentNextContest fragment;

	NextContestResponseHandler(FragmentNextContest pf) {
		this.fragment = pf;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int whatmsg = msg.what;
		Response res = (Response) msg.obj;
		switch (whatmsg) {
			// future contest list
			case 125:
				// The dialog is dismissed before any outcome, so it closes on errors too.
				fragment.dismissProgress();
				if (!TextUtils.isEmpty(res.errorMessage)) {
					Toast.makeText(MainApplication.applicationContext,
							res.errorMessage, Toast.LENGTH_LONG).show();
					fragment.loading = false;
					fragment.end_of_page = true;
				} else if (200 == res.httpStatus) {
					if (200 == res.status) {
						PrefHelper prefs = new PrefHelper(
								MainApplication.applicationContext);
						prefs.setBoolean("isverify",
								res.verifystatus);
						// The token is stored only when non-empty and not "false" in any letter
						// case, while the verification flag is stored on every successful reply.
						if (!TextUtils.isEmpty(res.authtoken) && !res.authtoken.equalsIgnoreCase("false")) {
							prefs.setString("authtoken",
									res.authtoken);
						}
						// When rows are present they are appended and the no-contest text is
						// hidden. Clearing loading lets the next scroll fetch more.
						if (res.ContestList != null
								&& res.ContestList.size() > 0) {
							fragment.loading = false;
							fragment.nextContestAdapter
									.addToDataSrc(res.ContestList);
							fragment.nextContestAdapter.notifyDataSetChanged();
							fragment.tvNoContest.setVisibility(View.GONE);
						} else {
							// An empty first page means there are no contests at all, so the
							// message appears. An empty later page only ends paging.
							if (fragment.page == 1) {
								fragment.tvNoContest.setVisibility(View.VISIBLE);
								// whichContest 0 picks the hourly text; any other value picks the
								// daily text.
								if (fragment.whichContest == 0)
									fragment.tvNoContest
											.setText("Upcoming hourly contests will be announced here.");
								else
									fragment.tvNoContest
									.setText("Upcoming daily contests will be announced here.");
								fragment.loading = false;
								fragment.end_of_page = true;
							} else {
								fragment.loading = false;
								fragment.end_of_page = true;
							}
						}
					} else {
						fragment.loading = false;
						fragment.end_of_page = true;
					}
				} else {
					fragment.loading = false;
					fragment.end_of_page = true;
					// An httpStatus of -1 gets a connectivity message instead of the status and
					// message pair.
					if (res.httpStatus != -1)
						Toast.makeText(MainApplication.applicationContext,
								res.httpStatus + ": " + res.httpMessage,
								Toast.LENGTH_LONG).show();
					else
						Toast.makeText(
								MainApplication.applicationContext,
								"Unable to connect, Please check internet connectivity and try again.",
								Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
}
