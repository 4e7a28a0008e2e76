/*
 * Builds and drives the app's side navigation drawer as an animated expandable list whose
 * top-level groups either launch screens or expand to show child entries. onCreateView builds the
 * group list and its adapter. onActivityCreated wires the group and child click handlers, which
 * map list indexes to actions. The host then calls setUp to link the DrawerLayout and action bar
 * toggle. The host activity must implement NavigationDrawerCallbacks and be an ActionBarActivity
 * and a BaseActivity, because the code casts it to all three.
 */
package com.evvefen.freepaisa.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.freshdesk.mobihelp.Mobihelp;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.AppRater;
import com.evvefen.freepaisa.util.PrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public class NavigationDrawerFragment extends Fragment {
    /**
     * Bundle key that carries the selected position across recreation; it is written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Default-preferences key that is set to true the first time the drawer is opened, if it was
     * not already true.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Must be implemented by the host activity, which onAttach enforces; selectItem reports
     * positions through it.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks mCallbacks;

    ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;

    AnimatedExpandableListView mDrawerListView;

    private View mFragmentContainerView;

    /**
     * Negative one means nothing is selected; it only changes when onCreate restores a saved
     * value.
     */
    private int mCurrentSelectedPosition = -1;

    private boolean mFromSavedInstanceState;

    boolean mUserLearnedDrawer;

    /**
     * Top-level drawer groups in display order; the click switches and notifyDatasetChanged
     * address entries by their index in this list.
     */
    List<DrawerItem> dataList;

    CustomDrawerAdapter adapter;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so the first-open write in onDrawerOpened only happens if the key was
        // stored as false.
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(PREF_USER_LEARNED_DRAWER, true);

        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
        // Runs before onCreateView, so the list and layout are still null and only the callback
        // fires, with -1 or the restored position.
        selectItem(mCurrentSelectedPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because mDrawerListView is assigned there.
        setHasOptionsMenu(true);

        // A transparent drawable replaces the default expand arrow, so groups show no built-in
        // indicator.
        mDrawerListView
                .setGroupIndicator(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
      
        mDrawerListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			// Returning true consumes the click, which stops the list's default expand and
			// collapse; groups 2 and 6 toggle themselves with animation instead. Indexes follow
			// the build order in onCreateView: 0 profile, 1 rate us, 2 cup, 3 daily bonus, 4
			// redeem offer, 5 messages, 6 wallet, 7 settings, 8 terms, 9 logout, 10 resend
			// verification.
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				boolean result=false;
				switch (groupPosition) {
				case 0:
					startActivity(new Intent(getActivity(), ProfileActivity.class));
					closeDrawer();
					result = true;
					break;

				case 1:
					AppRater.showRatingDialog(getActivity());
					closeDrawer();
					result = true;
					break;
				case 2:
					if (mDrawerListView.isGroupExpanded(groupPosition))
						mDrawerListView.collapseGroupWithAnimation(groupPosition);
					else
						mDrawerListView.expandGroupWithAnimation(groupPosition);
					result = true;
					break;

				case 3:
					Intent dailyBonusPagerIntent = new Intent(getActivity(),
							DailyBonusPagerActivity.class);
					startActivity(dailyBonusPagerIntent);
					closeDrawer();
					result = true;
					break;

				case 4:
					Intent redeemOfferPagerIntent = new Intent(
							getActivity(), RedeemOfferDetailActivity.class);
					startActivity(redeemOfferPagerIntent);
					closeDrawer();
					result = true;
					break;
				case 5:
					// Group 5 opens the Mobihelp support screen, not a screen of this app.
					Mobihelp.showSupport(getActivity());
					closeDrawer();
					result = true;
					break;
				case 6:
					if (mDrawerListView.isGroupExpanded(groupPosition))
						mDrawerListView.collapseGroupWithAnimation(groupPosition);
					else
						mDrawerListView.expandGroupWithAnimation(groupPosition);
					result = true;
					break;

				case 7:
					Intent settingsIntent = new Intent(getActivity(),
							SettingsActivity.class);
					startActivity(settingsIntent);
					closeDrawer();
					result = true;
					break;

				case 8:
					Intent termsIntent = new Intent(getActivity(),
							TermsActivity.class);
					startActivity(termsIntent);
					closeDrawer();
					result = true;
					break;

				case 9:
					// logOut finishes the activity, so the closeDrawer call that follows works on
					// a view that is being torn down.
					logOut();
					closeDrawer();
					result = true;
					break;

				// Group 10 exists only when onCreateView added the resend entry, that is, when the
				// user is unverified and the loginwith flag is not 3.
				case 10:
					if (new PrefHelper(MainApplication.applicationContext)
							.getBoolean("isverify", false)) {
						Toast.makeText(getActivity(), "Already verified",
								Toast.LENGTH_SHORT).show();
					} else {

						// The result is delivered to the BaseActivity's handler, so the host must
						// be a BaseActivity or the cast throws.
						Controller controller = new Controller();
						controller
								.resendVerificationEmail(((BaseActivity) getActivity()).handler);
					}
					
					closeDrawer();
					result = true;
					break;					

				default:
					break;
				}
				return result;
			}
		});
       
      mDrawerListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
		
		// Child indexes are local to their group. Cup children 0 and 1 open the same pager, with
		// the child index passed as the "type" extra. Wallet children 0, 1 and 2 open wallet
		// history, app download history and messages.
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			boolean result=false;
			// The drawer is closed before any child action. Cup children call closeDrawer again,
			// which does nothing then because it checks whether the drawer is open.
			closeDrawer();
			switch (groupPosition) {
			case 2:
				
				switch (childPosition) {
				case 0:

					Intent contestIntent = new Intent(getActivity(),
							ContestPagerActivity.class);
					contestIntent.putExtra("type", childPosition);
					startActivity(contestIntent);
					closeDrawer();
					result = true;
					break;

				case 1:

					Intent openCupIntent = new Intent(getActivity(),
							ContestPagerActivity.class);
					openCupIntent.putExtra("type",
							childPosition);
					startActivity(openCupIntent);
					closeDrawer();
					result=true;
					break;
				default:				
					break;
				}
				break;

			case 6:
				switch (childPosition) {
				case 0:
					Intent walletIntent = new Intent(getActivity(),
							WalletHistoryPager.class);
					startActivity(walletIntent);
					result=true;
					break;

				case 1:
					Intent appDownloadHistoryIntent = new Intent(
							getActivity(), AppDownloadHistoryActivity.class);
					startActivity(appDownloadHistoryIntent);
					result=true;
					break;

				case 2:
					Intent messageActyIntent = new Intent(getActivity(),
							MessagesActivity.class);
					// Launched through the activity with request code 201, so the result goes to
					// the host's onActivityResult and not to this fragment.
					getActivity().startActivityForResult(messageActyIntent,
							201);
					result=true;
					break;

				default:
					break;
				}
				break;
			}
			return result;
		}
	});
      
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout root is the expandable list itself, which is also the view this
        // method returns.
        mDrawerListView = (AnimatedExpandableListView) inflater.inflate(R.layout.fragment_navigation_drawer,
                container, false);
        
        PrefHelper prefHelper = new PrefHelper(getActivity());

       
        // Badge counts are read once here. Later changes reach the list only through
        // notifyDatasetChanged.
        int unreadMessageCount = Mobihelp
				.getUnreadCount(getActivity());
        int redeemOffersCount = prefHelper.getInt("redeemofferscnt", 0);

		dataList = new ArrayList<DrawerItem>();
		dataList.add(new DrawerItem(getResources().getString(
				R.string.drawer_profile),R.drawable.profile_icon_toolbar_selector));
		dataList.add(new DrawerItem(getResources()
				.getString(R.string.drawer_rate_us), R.drawable.small_star));
		
		// The two cup children become the child list of group 2.
		ArrayList<DrawerItem> openCupExpandableList = new ArrayList<DrawerItem>();
		openCupExpandableList.add(new DrawerItem(getResources()
				.getString(R.string.drawer_opencup_regular), R.drawable.cup_icon));
		openCupExpandableList.add(new DrawerItem(getResources()
				.getString(R.string.drawer_opencup_title), R.drawable.cup_icon));
		
		dataList.add(new DrawerItem(getResources()
				.getString(R.string.drawers_cup_part), R.drawable.cup_icon,
				openCupExpandableList));
		
		dataList.add(new DrawerItem(getResources().getString(
				R.string.drawers_dailybonus_header),
				R.drawable.daily_bonus_logo_toolbar_selector));
		
		dataList.add(new DrawerItem(getResources().getString(
				R.string.drawer_redeemoffer_header), R.drawable.winning_icon,redeemOffersCount));

		dataList.add(new DrawerItem(getResources().getString(
				R.string.device_message_title), R.drawable.message_icon,unreadMessageCount));
		
		// The three wallet children become the child list of group 6, in the order the child click
		// switch expects.
		ArrayList<DrawerItem> walletExpandableList = new ArrayList<DrawerItem>();
		walletExpandableList.add(new DrawerItem(getResources()
				.getString(R.string.drawer_wallet_wallet_section_title),
				R.drawable.wallet_function_selector));
		walletExpandableList.add(new DrawerItem(getResources()
				.getString(R.string.drawer_wallet_download_section_title),
				R.drawable.wallet_function_selector));
		walletExpandableList.add(new DrawerItem(getResources().getString(
				R.string.drawer_wallet_app_download_title),
				R.drawable.app_install_icon_selector));
		dataList.add(new DrawerItem(getString(R.string.drawers_wallet),
				R.drawable.wallet_function_selector, walletExpandableList));		
		
		dataList.add(new DrawerItem(getResources().getString(
				R.string.drawer_setting),R.drawable.setting_icon_selector));
		dataList.add(new DrawerItem(getResources()
				.getString(R.string.drawer_tc),R.drawable.tc_icon_selector));
		
		dataList.add(new DrawerItem(getResources()
				.getString(R.string.drawer_logout_support),R.drawable.logout_icon_selector));
	
		
		boolean isVerify = prefHelper.getBoolean("isverify", false);
		int loginWithFlag = prefHelper.getInt("loginwith", -1);
		
		// Appended last, so when present it takes index 10, matching case 10 of the group handler.
		if (!isVerify && loginWithFlag != 3)
			dataList.add(new DrawerItem(getResources().getString(
					R.string.drawers_resend_verify),R.drawable.message_icon));
       

        // Set the list's click listener
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        
        adapter = new CustomDrawerAdapter(getActivity(),
				R.layout.row_drawer_item, dataList);

		mDrawerListView.setAdapter(adapter);

        // With no restored state this passes -1.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        return mDrawerListView;
    }

    public boolean isDrawerOpen() {
        // False until setUp has supplied the layout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * The open check makes repeated calls harmless, including the back-to-back calls from child
     * clicks.
     */
    public void closeDrawer() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawers();
        }
    }

    public void openDrawer() {
        if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
    }

    /**
     * Users of this fragment must call this method to set up the navigation
     * drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

       
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

       
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer callbacks can arrive after the fragment is detached, when getActivity
                // would be null.
                if (!isAdded()) {
                    return;
                }

                
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                if (!mUserLearnedDrawer) {
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    // commit writes synchronously, so the flag is stored before the following
                    // BaseActivity calls run.
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).commit();
                }

                ((BaseActivity)getActivity()).getRedeemOfferCount();
                ((BaseActivity)getActivity()).getDailybonusIsParticipated();

                
            }
        };

        if (!mUserLearnedDrawer) {
            
        }

        // Posting defers syncState until the layout has run, so the toggle icon matches the
        // drawer's restored open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Used at creation and on item clicks: checks the row, closes the drawer and reports the
     * position to the host. Each step is skipped while its target is still null.
     */
    final void selectItem(int position) {
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails at attach time with a clearer
            // message, not later at selectItem.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that selectItem stops calling into an activity that is gone.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Lets the toggle re-read its drawer indicator after rotation or other configuration
        // changes.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
       
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press and opens or closes the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        
        
        return super.onOptionsItemSelected(item);
    }

	/**
	 * Sets the badge count on the group at position, for example 4 for redeem offers or 5 for
	 * messages, then redraws. The guard checks only that the list is non-empty, so the caller must
	 * pass an existing index.
	 */
	void notifyDatasetChanged(int value, int position) {
		if (adapter != null && dataList != null && dataList.size() > 0) {
			dataList.get(position).setUnreadMsg(value);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Sets the text that the daily bonus row shows on the group at position (3 in the build
	 * order), under the same index rule as the count overload.
	 */
	void notifyDatasetChanged(String text, int position) {
		if (adapter != null && dataList != null && dataList.size() > 0) {
			dataList.get(position).setDailybonusshow(text);
			adapter.notifyDataSetChanged();
		}
	}

    /**
     * Resets the action bar to standard navigation and shows the app name as its title.
     */
    private void showGlobalContextActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    private ActionBar getActionBar() {
        // Throws ClassCastException unless the host is an ActionBarActivity.
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }
	
	 /**
	  * Cancels notifications, marks the user unregistered, clears stored preferences, then
	  * restarts at the splash screen with CLEAR_TOP and finishes this activity so it leaves the
	  * back stack.
	  */
	 final void logOut() {
	        clearNotif();
	        PrefHelper prefHelper = new PrefHelper(getActivity());
	        prefHelper.setRegister(false);
	        prefHelper.clearPref();
	        Intent splashIntent = new Intent(getActivity(),
	                SplashScreen.class);
	        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(splashIntent);
	        getActivity().finish();
	    }

	   
	    private void clearNotif() {
	        // Cancels every notification this app has posted, not only the ones tied to the
	        // drawer.
	        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
	        notificationManager.cancelAll();
	    }
}
