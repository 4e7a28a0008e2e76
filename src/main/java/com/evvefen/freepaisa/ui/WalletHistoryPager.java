/*
 * Hosts two wallet-history pages in a ViewPager driven by action-bar tabs, and each page is a
 * FragmentHistory built from its index. Swiping to a page selects the matching tab, and selecting
 * a tab moves the pager. The launching intent's position extra picks the starting tab.
 */
package com.evvefen.freepaisa.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;

public class WalletHistoryPager extends ActionBarActivity implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

	private final String TAG = "FreePaisa_" + WalletHistoryPager.class.getSimpleName();

	public ViewPager viewpager;
	public ActionBar mActionBar;
	public FragmentManager fragmentmanager;

	private ActionBar.Tab tabRs, tabPoints;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.actv_history_pager);

		mActionBar = getSupportActionBar();
		CommonUtilities.setActionbar(mActionBar);

		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		if (CommonUtilities.isTablet(this)) {
			CommonUtilities.setHasEmbeddedTabs(mActionBar, false);
		}
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		fragmentmanager = getSupportFragmentManager();
		// With only two pages, a limit of 2 keeps both fragments alive instead of letting the
		// adapter destroy and recreate them on each switch.
		viewpager.setOffscreenPageLimit(2);
		viewpager.setAdapter(new TabsPagerAdapter(fragmentmanager));
		viewpager.setOnPageChangeListener(this);

		// Adding tabs
		tabRs = mActionBar.newTab().setText(getString(R.string.historytab_one)).setTabListener(this);
		tabPoints = mActionBar.newTab().setText(getString(R.string.historytab_two)).setTabListener(this);
		mActionBar.addTab(tabRs);
		mActionBar.addTab(tabPoints);

		Intent intent = getIntent();
		int pos = intent.getIntExtra("position", 0);
		// The position extra defaults to 0; it must be 0 or 1, the indices of the two tabs added
		// above.
		mActionBar.setSelectedNavigationItem(pos);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * getCount must match the number of tabs added in onCreate, since tab and page positions are
	 * used interchangeably.
	 */
	static class TabsPagerAdapter extends FragmentStatePagerAdapter {

		public TabsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			return FragmentHistory.newInstance(index);
		}

		@Override
		public int getCount() {
			return 2;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab bar in step with a swiped page; the resulting onTabSelected sets the pager
		// to the page it is already on.
		mActionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewpager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
