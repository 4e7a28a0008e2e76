/*
 * Receives leaderboard replies for FragmentLeaderboard and writes results straight into the
 * fragment's package-visible fields. Every outcome clears loading and the refresh spinner. Errors,
 * non-200 statuses and empty pages also set end_of_page, so scrolling stops asking for more until
 * onRefresh resets it.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class LeaderboardResponseHandler extends Handler {
	final FragmentLeaderboard fragment;

	LeaderboardResponseHandler(FragmentLeaderboard fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each message handled here carries a Response in obj.
		Response res = (Response) msg.obj;
		switch (msg.what) {
			// daily, weekly and monthly leader lists
			case 150:
			case 151:
			case 152:
				// A client-side error message takes precedence over any HTTP status and is shown
				// as a toast.
				if (!TextUtils.isEmpty(res.errorMessage)) {
					fragment.loading = false;
					fragment.swipeLayout.setRefreshing(false);
					fragment.end_of_page = true;
					Toast.makeText(MainApplication.applicationContext,
							res.errorMessage, Toast.LENGTH_LONG).show();
				} else if (200 == res.httpStatus) {
					// HTTP 200 with a body status other than 200 ends paging without a message.
					if (200 == res.status) {
						PrefHelper prefs = new PrefHelper(
								MainApplication.applicationContext);
						// On success the verification flag is stored each time. The token is
						// stored only when it is non-empty and not the text "false" in any letter
						// case.
						prefs.setBoolean("isverify",
								res.verifystatus);
						if (!TextUtils.isEmpty(res.authtoken)&&!res.authtoken.equalsIgnoreCase("false")) {
							prefs.setString("authtoken",
									res.authtoken);
						}
						// A non-empty page is appended. An empty page means there are no more
						// pages, and the first and later pages are treated the same way.
						if (res.leader_list != null && res.leader_list.size() > 0) {
							fragment.loading = false;
							fragment.swipeLayout.setRefreshing(false);
							fragment.adapter.addToDataSrc(res.leader_list);
							fragment.adapter.notifyDataSetChanged();
						} else {
							if (fragment.page == 1) {
								fragment.loading = false;
								fragment.swipeLayout.setRefreshing(false);
								fragment.end_of_page = true;
							} else {
								fragment.loading = false;
								fragment.swipeLayout.setRefreshing(false);
								fragment.end_of_page = true;
							}
						}
						// On each successful reply, the header shows the description rendered from
						// HTML if there is one, and is hidden otherwise.
						if (TextUtils.isEmpty(res.desc))
							fragment.headerview.setVisibility(View.GONE);
						else {
							fragment.headerview.setVisibility(View.VISIBLE);
							fragment.tv_desc.setText(Html.fromHtml(res.desc),
									TextView.BufferType.SPANNABLE);
						}
					} else {
						fragment.loading = false;
						fragment.swipeLayout.setRefreshing(false);
						fragment.end_of_page = true;
					}
				} else {
					fragment.loading = false;
					fragment.swipeLayout.setRefreshing(false);
					fragment.end_of_page = true;
					// The toast text is the HTTP status, a colon, then the HTTP message.
					Toast.makeText(MainApplication.applicationContext,
							res.httpStatus + ": " + res.httpMessage,
							Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
}
