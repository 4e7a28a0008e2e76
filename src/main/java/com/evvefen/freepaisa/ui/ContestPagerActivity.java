/*
 * Hosts three contest pages (previous, current and next) in a ViewPager with matching action-bar
 * tabs, for the hourly or daily contest chosen by the intent's type extra. TabsPagerAdapter builds
 * the pages from which_contest. onPageSelected and onTabSelected forward each change to the other
 * side, so swipes and tab taps stay in step. The intent's position extra picks the opening tab,
 * and a non-empty message extra is shown once in a dialog.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;

public class ContestPagerActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener, ActionBar.TabListener{
	private ActionBar mActionBar;
	private ActionBar.Tab tabPrev, tabNext, tabCurrent;
	private ViewPager viewpager;
	private FragmentManager fragmentmanager;
	private final String TAG = "FreePaisa_"+ContestPagerActivity.class.getSimpleName();
	private int which_contest = 0; //0 for hourly, otherwise daily
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		which_contest = getIntent().getIntExtra("type",0);
		mActionBar = getSupportActionBar();
		if (mActionBar != null) {
			mActionBar.setDisplayShowTitleEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(true);
			mActionBar.setDisplayHomeAsUpEnabled(true);
			if(which_contest == 0)
				mActionBar.setTitle("Hourly Contest");
			else
				mActionBar.setTitle("Daily Contest");
		}
		// Switches the action bar to tab navigation so that the three tabs added below are
		// displayed.
		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		if (CommonUtilities.isTablet(this)) {
			CommonUtilities.setHasEmbeddedTabs(mActionBar, false);
		}
		viewpager = (ViewPager) findViewById(R.id.pager);
		// A limit of 3 with only three pages keeps every contest fragment alive, so swiping
		// between tabs does not recreate them.
		viewpager.setOffscreenPageLimit(3);
		fragmentmanager = getSupportFragmentManager();
		// Created after which_contest is read, so every page fragment receives the same contest
		// type.
		viewpager.setAdapter(new TabsPagerAdapter(fragmentmanager, which_contest));
		viewpager.setOnPageChangeListener(this);
		tabPrev = mActionBar.newTab().setText(getString(R.string.contest_title_previous)).setTabListener(this);
		tabCurrent = mActionBar.newTab().setText(getString(R.string.contest_title_current)).setTabListener(this);
		tabNext = mActionBar.newTab().setText(getString(R.string.contest_title_next)).setTabListener(this);
		// Tabs are added in the same order as the pager indices 0, 1 and 2, because onTabSelected
		// uses tab.getPosition() directly as the page index.
		mActionBar.addTab(tabPrev);
		mActionBar.addTab(tabCurrent);
		mActionBar.addTab(tabNext);
		// Defaults to 1, the second tab, which is the current contest; selecting it fires
		// onTabSelected, which moves the pager there.
		int position = getIntent().getIntExtra("position",1);
		mActionBar.setSelectedNavigationItem(position);
		String message = getIntent().getStringExtra("message");
		String title = getIntent().getStringExtra("title");		
		if(!TextUtils.isEmpty(message))
			showAlertMessage(title, message);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			retVal = true;
			finish();
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}
		return retVal;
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
	@Override
	public void onPageScrollStateChanged(int arg0) {		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {		
	}
	@Override
	public void onPageSelected(int pos) {
		// Keeps the tab bar in step with swipes; the resulting onTabSelected sets the pager to the
		// page it is already on.
		mActionBar.setSelectedNavigationItem(pos);
	}
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction arg1) {		
	}
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
		viewpager.setCurrentItem(tab.getPosition());
	}
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction arg1) {
	}
	/**
	 * Any exception from building or showing the dialog is caught and dropped, so the activity
	 * still opens without the message.
	 */
	private void showAlertMessage(final String title, final String body){
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(ContestPagerActivity.this);
			builder.setTitle(title).setMessage(body).setPositiveButton("Ok", null).show();
		}catch(Exception e){

		}
	}
}
