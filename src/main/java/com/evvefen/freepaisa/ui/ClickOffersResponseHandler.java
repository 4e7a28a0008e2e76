/*
 * Applies the answer to a click-offer page request to ClickOffersListActivity on the main thread.
 * It reads only messages whose what is 129 and takes a Response from msg.obj. On success it stores
 * the verify flag and any auth token in PrefHelper, then appends the offers to the list adapter.
 * Every outcome clears the activity's loading flag and spinner, and every failure also sets
 * end_of_page so that scrolling stops requesting pages.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

import java.lang.ref.WeakReference;

class ClickOffersResponseHandler extends Handler {
	final ClickOffersListActivity activity;
	/**
	 * Held weakly so that a pending message does nothing once the activity has been collected;
	 * handleMessage checks it first.
	 */
	private final WeakReference<ClickOffersListActivity> mFragment;
	public ClickOffersResponseHandler(final ClickOffersListActivity activity, final ClickOffersListActivity fragment) {
		super();
		this.activity = activity;
		mFragment = new WeakReference<ClickOffersListActivity>(fragment);
	}
	@Override
	public void handleMessage(Message msg) {
		ClickOffersListActivity fragment = mFragment.get();
		if (fragment != null) {
			super.handleMessage(msg);
			int what = msg.what;
			final Response response = (Response) msg.obj;
			switch (what) {
			case 129:
				// A non-empty errorMessage takes priority over the HTTP status and ends paging.
				if(!TextUtils.isEmpty(response.errorMessage)) {
					fragment.loading = false;
					fragment.end_of_page = true;
					fragment.swipeLayout.setRefreshing(false);
					Toast.makeText(MainApplication.applicationContext,response.errorMessage,Toast.LENGTH_LONG).show();
					return;
				}
				if(200 == response.httpStatus){
					if(response.code.equalsIgnoreCase("ok") && response.message.equalsIgnoreCase("ok")){						
						
						PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
						prefHelper.setBoolean("isverify", response.verifystatus);
						if(!TextUtils.isEmpty(response.authtoken) && (!response.authtoken.equalsIgnoreCase("false"))){
							prefHelper.setString("authtoken", response.authtoken);			
						}
						// An empty page marks the end, but the empty list is still appended and
						// the spinner is still hidden below.
						if(response.offerList.size() == 0){
							fragment.end_of_page = true;
						}
						fragment.offerListAdapter.addToDataSrc(response.offerList);
						fragment.offerListAdapter.notifyDataSetChanged();
						fragment.loading = false;
						fragment.swipeLayout.setRefreshing(false);
					}else{
						// Reached when the body's code or message is not ok, even though HTTP
						// returned 200.
						Toast.makeText(MainApplication.applicationContext,"No more offers available for you.",Toast.LENGTH_LONG).show();
						fragment.loading = false;
						fragment.end_of_page = true;
						fragment.swipeLayout.setRefreshing(false);
					}
				} else {
					// An httpStatus of -1 is treated as no connection; any other non-200 code is
					// shown together with its message.
					if(response.httpStatus != -1){
						Toast.makeText(MainApplication.applicationContext,response.httpStatus+": "+response.httpMessage,Toast.LENGTH_LONG).show();
					} else {						 
						Toast.makeText(MainApplication.applicationContext,"Unable to connect, Please check internet connectivity and try again.",Toast.LENGTH_LONG).show();
					}
					fragment.loading = false;
					fragment.end_of_page = true;
					fragment.swipeLayout.setRefreshing(false);
				}
				break;
			}
		}
	}
}
