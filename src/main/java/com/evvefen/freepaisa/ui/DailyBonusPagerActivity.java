/*
 * Hosts a tabbed pager in which action bar tabs and ViewPager pages stay in step: a tab tap moves
 * the pager and a swipe selects the tab. tabs() and page(index) are the only per-screen parts; the
 * pager's page count and the tab row both come from tabs(), so a subclass must supply one page for
 * each tab label. Analytics tracking runs from onStart to onStop.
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

/**
 * The daily bonus in two tabs: taking part (FragmentDailyBonus) and the results
 * (FragmentDailyBonusResult). The position extra picks the tab. Other two-tab screens extend it
 * with their own tabs and pages.
 */
public class DailyBonusPagerActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

	public ViewPager viewpager;
	public ActionBar mActionBar;
	public FragmentManager fragmentmanager;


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
		// Keeps up to two pages on each side of the current one alive, so with two or three tabs
		// every page stays built while switching.
		viewpager.setOffscreenPageLimit(2);
		// The adapter must be in place before the tabs are added, since selecting a tab calls
		// setCurrentItem on the pager.
		viewpager.setAdapter(new FragmentStatePagerAdapter(fragmentmanager) {
			@Override
			public Fragment getItem(int index) {
				return page(index);
			}

			@Override
			public int getCount() {
				return tabs().length;
			}
		});
		viewpager.setOnPageChangeListener(this);

		for (String tab : tabs())
			mActionBar.addTab(mActionBar.newTab().setText(tab).setTabListener(this));

		Intent intent = getIntent();
		// position defaults to 0, the first tab; selecting the tab also moves the pager through
		// onTabSelected.
		int pos = intent.getIntExtra("position", 0);
		mActionBar.setSelectedNavigationItem(pos);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Subclasses override this; its length sets both the number of tabs and the number of pages.
	 */
	String[] tabs() {
		return new String[] { "Daily bonus", "Results" };
	}

	/**
	 * Any index other than 0 yields the results page, so a subclass with different pages must
	 * override this as well.
	 */
	Fragment page(int index) {
		return index == 0 ? FragmentDailyBonus.newInstance() : FragmentDailyBonusResult.newInstance();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Paired with onTabSelected: a swipe sets the tab and a tab sets the page, each to the
		// position the other already shows.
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
