/*
 * Shows a paged, pull-to-refresh list of click offers for the offer_id passed in the intent. Each
 * page is fetched by Controller.getEvvefenClickOffers and answered through
 * ClickOffersResponseHandler, which appends rows to OfferListAdapter and clears the loading flag
 * and spinner. The loading and end_of_page flags are shared with that handler: they keep at most
 * one request in flight and stop paging after an empty or failed page. onScroll requests the next
 * page near the bottom of the list, and onRefresh restarts from page 1 with an emptied adapter.
 */
package com.evvefen.freepaisa.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.CommonUtilities;

public class ClickOffersListActivity extends ActionBarActivity implements
		SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener{
	public ActionBar mActionBar;
	private final String TAG = "FreePaisa_"+ClickOffersListActivity.class.getSimpleName();
	/**
	 * Created during field initialisation, so it is tied to the main-thread looper that the
	 * activity is constructed on; both arguments are this activity.
	 */
	private final ClickOffersResponseHandler handler = new ClickOffersResponseHandler(this, this);
	SwipeRefreshLayout swipeLayout;
	/**
	 * Starts at 0 so that the first onScroll pass increments it to 1 before the first request;
	 * onRefresh also resets it to 1.
	 */
	private int page = 0;
	private ListView listview;
	OfferListAdapter offerListAdapter;
	/**
	 * Written by the response handler: loading is cleared after every answer, and end_of_page is
	 * set on empty pages and on every error.
	 */
	boolean  loading = false, end_of_page = false;
	private int visibleThreshold = 5;
	String offer_id;
	@Override
	public void onCreate(Bundle savedInstanceState) {				
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_view);		
		mActionBar = getSupportActionBar();
		CommonUtilities.setActionbar(mActionBar);
		offer_id = getIntent().getStringExtra("offer_id");
		String title = getIntent().getStringExtra("title");
		if(!TextUtils.isEmpty(title))
			mActionBar.setTitle(title);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.activity_listview_swipe_container);
		swipeLayout.setColorSchemeResources( R.color.swipe_refresh_progress_0, R.color.swipe_refresh_progress_1, R.color.swipe_refresh_progress_2, R.color.swipe_refresh_progress_3);
		swipeLayout.setOnRefreshListener(this);
		listview = 	 (ListView) findViewById(R.id.activity_listview);
		// The spinner is shown up front because the first page request comes from onScroll, not
		// from here; the handler hides it when the answer arrives.
		swipeLayout.setRefreshing(true);
		listview.setOnScrollListener(this);
		offerListAdapter = new OfferListAdapter(this, this);
		listview.setAdapter(offerListAdapter);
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
	public void onStart() {
		super.onStart();
	}
	final void sendEvent(String action, String label){
		EasyTracker easyTracker = EasyTracker.getInstance(MainApplication.applicationContext);
		easyTracker.send(MapBuilder.createEvent("ui_action", action ,label , null).build());		
	}	
	final void sendEventToEvvefen(final int what, final String provider, final String offer_id,
			final String title, final String package_name){		
		new Controller().sendEvents(what, provider, offer_id, title, package_name);
	}
	@Override
	public void onRefresh() {
		Log.i(TAG , "on refresh");
		// Ignored while a page request is pending, so two answers cannot be appended to the same
		// list.
		if(loading){
			Log.i(TAG, "already getting offers");
		} else{
			loading = true;
			end_of_page = false;
			// Page 1 is requested directly here, unlike onScroll, which increments the page before
			// requesting.
			page = 1;
			offerListAdapter.clearDataSource();
			offerListAdapter.notifyDataSetChanged();
			new Controller().getEvvefenClickOffers(handler, page, offer_id); 
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when at most five rows remain below the visible ones. With 20 rows, 8 visible and
		// the first at 7: 20 - 8 = 12 <= 7 + 5 = 12, so the next page is requested. With an empty
		// list, 0 - 0 <= 0 + 5 holds, which is how page 0 becomes 1 for the first load.
		if ( !end_of_page && !loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			page++;
			new Controller().getEvvefenClickOffers(handler, page, offer_id); 
			// Set right after sending, so scroll callbacks that arrive before the answer do not
			// request the same page again.
			loading = true;
			swipeLayout.setRefreshing(true);
		}
	}
}
