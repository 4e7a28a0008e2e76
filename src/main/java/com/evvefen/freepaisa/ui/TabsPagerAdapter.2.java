package com.evvefen.freepaisa.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Builds each plan page from its index, 0 to 7, in tab order.
 */
class TabsPagerAdapter extends FragmentStatePagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		return BrowsePlansFragment.newInstance(index);
	}

	/**
	 * Must stay 8, matching the tabs added in RechargePlansActivity.
	 */
	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return 8;
	}

}
