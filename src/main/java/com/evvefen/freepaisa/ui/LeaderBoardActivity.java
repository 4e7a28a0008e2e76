/*
 * Shows three leaderboard pages, daily, weekly and monthly, in a ViewPager kept in step with three
 * action bar tabs: choosing a tab moves the pager and swiping the pager selects the matching tab.
 * Each page is a FragmentLeaderboard built from its position by TabsPageAdapter. Optional title
 * and message extras are shown in an alert when the screen opens.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;

public class LeaderBoardActivity extends ActionBarActivity implements  ViewPager.OnPageChangeListener, ActionBar.TabListener{

    private ViewPager pager;
    private ActionBar.Tab tabdaily, tabweekly, tabmonthly;
    ActionBar actionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);

        pager = (ViewPager) findViewById(R.id.pager);
        actionbar = getSupportActionBar();
        CommonUtilities.setActionbar(actionbar);
        if (CommonUtilities.isTablet(this)) {
            CommonUtilities.setHasEmbeddedTabs(actionbar, false);
        }
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // With three pages, keeping two off screen holds all of them alive from any position; from
        // page 0, pages 1 and 2 stay loaded.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new TabsPageAdapter(this,
                getSupportFragmentManager()));
        // The adapter and listener are set before the tabs are added, because adding the first tab
        // selects it, which calls onTabSelected and moves the pager.
        pager.setOnPageChangeListener(this);


        tabdaily = actionbar
                .newTab()
                .setText(getString(R.string.leaderboard_tab_daily))
                .setTabListener(this);
        tabweekly = actionbar
                .newTab()
                .setText(getString(R.string.leaderboard_tab_weekly))
                .setTabListener(this);
        tabmonthly = actionbar
                .newTab()
                .setText(getString(R.string.leaderboard_tab_monthly))
                .setTabListener(this);

        // Adding order fixes tab positions 0, 1 and 2, which must match the page positions passed
        // to FragmentLeaderboard.newInstance.
        actionbar.addTab(tabdaily);
        actionbar.addTab(tabweekly);
        actionbar.addTab(tabmonthly);

        String message = getIntent().getStringExtra("message");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(message))
            showAlertMessage(title, message);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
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
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Moves the pager to the page with the tab's position; the pager then calls onPageSelected
        // only if the page actually changed.
        pager.setCurrentItem(tab.getPosition());

    }


    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Selects the tab for the swiped page; if that tab is already selected the action bar
        // calls onTabReselected, which does nothing, so the two listeners do not loop.
        actionbar.setSelectedNavigationItem(position);

    }

    /**
     * A state pager adapter can drop fragments and save their state; getItem builds a fresh
     * fragment each time the pager needs one for a position.
     */
    static class TabsPageAdapter extends FragmentStatePagerAdapter {
        final LeaderBoardActivity activity;
        public TabsPageAdapter(final LeaderBoardActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }


        @Override
        public Fragment getItem(int i) {
            Fragment f = FragmentLeaderboard.newInstance(i);

            return f;
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three tabs added in onCreate.
            return 3;
        }

    }

    /**
     * Any exception while building or showing the dialog is swallowed, so the screen still opens
     * without it.
     */
    private void showAlertMessage(String title, String message) {
        try {
            AlertDialog.Builder build = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Ok", null);
            build.show();
        } catch (Exception e) {
        }

    }


}
