package com.evvefen.freepaisa.ui;

import android.support.v4.app.Fragment;

/**
 * The apps the user was credited for, in two tabs: today and all time.
 */
public class AppDownloadHistoryActivity extends DailyBonusPagerActivity {

	@Override
	String[] tabs() {
		return new String[] { "Today", "All time" };
	}

	@Override
	Fragment page(int index) {
		return FragmentDownloadHistory.newInstance(index == 0 ? FragmentDownloadHistory.FRAGMENT_TODAY
				: FragmentDownloadHistory.FRAGMENT_ALL_TIME);
	}
}
