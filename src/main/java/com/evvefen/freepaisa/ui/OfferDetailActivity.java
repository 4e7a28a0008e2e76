/*
 * Shows offers in a swipeable pager, one page per offer, opening at the position given in the
 * launching intent. The offer list comes from saved state when the activity is recreated, and
 * otherwise from the intent extra. onSaveInstanceState stores the list again. The "from" extra
 * sets navigation: when it is 1, home, back and the adapter's buttons open LoginWithSocialActivity
 * and finish this screen. OffersPagerAdapter reads amount, from and _offerList directly and calls
 * startShareAcitivity and startLoginActivity.
 */
package com.evvefen.freepaisa.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.OfferVO;
import com.evvefen.freepaisa.util.PrefHelper;

import java.util.ArrayList;

public class OfferDetailActivity extends ActionBarActivity {
	private static final String TAG = "FreePaisa_"
			+ OfferDetailActivity.class.getSimpleName();
	ViewPager pager;
	OffersPagerAdapter pagerAdapter;
	ArrayList<OfferVO> _offerList;
	String amount = "0.0";
	int from;
	int curPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer_detail);
		CommonUtilities.setActionbar(getSupportActionBar());
		// Stored balance, defaulting to "0.0". The adapter parses it and adds each offer's payout
		// to it for the wallet line.
		amount = new PrefHelper(OfferDetailActivity.this).getString("balance",
				"0.0");
		pager = (ViewPager) findViewById(R.id.pager);

		_offerList = savedInstanceState != null ? savedInstanceState.<OfferVO>getParcelableArrayList("offer_list")
				: getIntent().<OfferVO>getParcelableArrayListExtra("offer_list");
		// After removal, a recreated activity takes the list from its saved state instead.
		getIntent().removeExtra("offer_list");
		
		// With a null or empty list the pager gets no adapter, so it stays blank, and curPos and
		// from keep their default 0.
		if (_offerList != null && _offerList.size() > 0) {
			// Position and from are read from the intent even after recreation, because only the
			// list extra was removed from it.
			curPos = getIntent().getExtras().getInt("position");
			from = getIntent().getExtras().getInt("from");
			pagerAdapter = new OffersPagerAdapter(OfferDetailActivity.this,
					OfferDetailActivity.this, _offerList);
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(curPos);
		}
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("offer_list", _offerList);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rv = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// A "from" value of 1 sends the user to the login screen without forwarding the
			// offers. Any other value just closes this screen.
			if (1 == from)
				startLoginActivity(false);
			else
				finish();
			break;

		default:
			rv = super.onOptionsItemSelected(item);
			break;
		}
		return rv;
	}
	
	@Override
	public void onBackPressed() {
		// When from is 1, the login screen is started and this activity finished, and then
		// super.onBackPressed still runs.
		if( 1 == from )
			startLoginActivity(false);
		super.onBackPressed();
	}

	public void startShareAcitivity(String offer_title, String teaser,
			String offer_message, String offer_link, String offer_image_uri,
			int add_params) {
		Intent intent = new Intent(OfferDetailActivity.this,
				ShareActivity.class);
		intent.putExtra("title", offer_title);
		intent.putExtra("teaser", teaser);
		intent.putExtra("message", offer_message);
		intent.putExtra("offer_link", offer_link);
		intent.putExtra("offer_image_uri", offer_image_uri);
		intent.putExtra("add_params", add_params);
		startActivity(intent);
	}

	/**
	 * If isSendOffers is true, the current offer list is forwarded to the login screen. This
	 * activity is finished in every case, so it leaves the back stack.
	 */
	final void startLoginActivity(boolean isSendOffers) {
		Intent intent = new Intent(OfferDetailActivity.this,
				LoginWithSocialActivity.class);
		if (isSendOffers)
			intent.putParcelableArrayListExtra("offer_list", _offerList);
		startActivity(intent);
		finish();
	}
}
