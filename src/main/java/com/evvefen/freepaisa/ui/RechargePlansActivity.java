/*
 * Shows recharge plans in eight action-bar tabs that stay in step with a ViewPager. Each page is a
 * BrowsePlansFragment built from its index. Picking a tab moves the pager, and swiping the pager
 * selects the tab, so tab order must match page order. On tablets,
 * CommonUtilities.setHasEmbeddedTabs is called with false.
 */
package com.evvefen.freepaisa.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

public class RechargePlansActivity extends ActionBarActivity implements
		ViewPager.OnPageChangeListener, ActionBar.TabListener {

	public ViewPager viewpager;
	public FragmentManager fragmentmanager;
	public ActionBar mActionBar;

	private final String TAG = "FreePaisa_"
			+ RechargePlansActivity.class.getSimpleName();

	private ActionBar.Tab tabtopup, tabsms, tab2G, tab3G, tablocal, tabstd,
			tabisd, tabother;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_plans);
		mActionBar = getSupportActionBar();
		if (mActionBar != null) {
			mActionBar.setDisplayShowTitleEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(true);
			mActionBar.setDisplayHomeAsUpEnabled(true);
		}

		// Specify that tabs should be displayed in the action bar.
		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		if (CommonUtilities.isTablet(RechargePlansActivity.this)) {
			CommonUtilities.setHasEmbeddedTabs(mActionBar, false);
		}

		// *** Initializing the ViewPager ****

		viewpager = (ViewPager) findViewById(R.id.pager);
		fragmentmanager = getSupportFragmentManager();

		// With 8 pages, a limit of 7 keeps every page alive from any position, so switching tabs
		// never rebuilds a fragment.
		viewpager.setOffscreenPageLimit(7);
		// The adapter must exist before tabs are added, because adding the first tab selects it
		// and onTabSelected moves the pager.
		viewpager.setAdapter(new TabsPagerAdapter(fragmentmanager));

		viewpager.setOnPageChangeListener(this);

		// Creating the tabs
		tabtopup = mActionBar
				.newTab()
				.setText(getString(R.string.topup_plan))
				.setTabListener(
						(ActionBar.TabListener) RechargePlansActivity.this);
		tabsms = mActionBar
				.newTab()
				.setText(getString(R.string.sms_plan))
				.setTabListener(
						(ActionBar.TabListener) RechargePlansActivity.this);
		tab2G = mActionBar
				.newTab()
				.setText(getString(R.string.data_2G_plan))
				.setTabListener(
						(ActionBar.TabListener) RechargePlansActivity.this);
		tab3G = mActionBar
				.newTab()
				.setText(getString(R.string.data_3G_plan))
				.setTabListener(
						(ActionBar.TabListener) RechargePlansActivity.this);
		tablocal = mActionBar
				.newTab()
				.setText(getString(R.string.data_local_usage))
				.setTabListener(
						(ActionBar.TabListener) RechargePlansActivity.this);
		tabstd = mActionBar
				.newTab()
				.setText(getString(R.string.data_std_usage))
				.setTabListener(
						(ActionBar.TabListener) RechargePlansActivity.this);
		tabisd = mActionBar
				.newTab()
				.setText(getString(R.string.data_isd_usage))
				.setTabListener(
						(ActionBar.TabListener) RechargePlansActivity.this);
		tabother = mActionBar
				.newTab()
				.setText(getString(R.string.other_services))
				.setTabListener(
						(ActionBar.TabListener)RechargePlansActivity.this);

		// Adding the tabs using addTab() method
		mActionBar.addTab(tabtopup);
		mActionBar.addTab(tabsms);
		mActionBar.addTab(tab2G);
		mActionBar.addTab(tab3G);
		mActionBar.addTab(tablocal);
		mActionBar.addTab(tabstd);
		mActionBar.addTab(tabisd);
		mActionBar.addTab(tabother);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(
				this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(
				this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Selecting the tab triggers onTabSelected, which asks for the page that is already
		// current, so the two listeners do not loop.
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


/**
 * Pages come from BrowsePlansFragment by index. getCount must stay equal to the number of tabs
 * added in onCreate.
 */
static class TabsPagerAdapter extends FragmentStatePagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		return BrowsePlansFragment.newInstance(index);
	}

	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return 8;
	}

}
}
