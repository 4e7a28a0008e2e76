/*
 * Builds the three contest pages for ContestPagerActivity, passing the same which_contest to each
 * so all pages show one contest type; index 0 is the previous contest, 1 the current one and 2 the
 * next.
 */
package com.evvefen.freepaisa.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TabsPagerAdapter extends FragmentStatePagerAdapter {
	int which_contest;
	public TabsPagerAdapter(FragmentManager fm, final int which_contest) {
		super(fm);
		this.which_contest = which_contest;
	}
	@Override
	public Fragment getItem(int index) {
		// Stays null for any index outside 0 to 2, which the pager does not request while getCount
		// returns 3.
		Fragment fragment = null;
		switch (index) {
		case 0:
			// Previous contest fragment
			fragment = FragmentPrevContest.newInstance(which_contest);
			break;
		case 1:
			// Current contest fragment
			fragment = FragmentCurrentContest.newInstance(which_contest);
			break;
		case 2:
			// Upcoming contest fragment
			fragment = FragmentNextContest.newInstance(which_contest);
			break;
		}
		return fragment;
	}
	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return 3;
	}
}
