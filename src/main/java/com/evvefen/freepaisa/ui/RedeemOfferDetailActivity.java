/*
 * Drives the redeem screen: onRefresh requests the offer list, and onItemClick, after a yes in a
 * confirmation dialog, requests one redemption. Both replies come back on one handler that tells
 * them apart by msg.what. The offers list mirrors the adapter's rows, so a tapped position picks
 * its offer. A successful redemption triggers a new list request and, when the main screen is
 * reachable, makes it reload its balance and redeem count.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.OfferVO;

import java.util.ArrayList;

/**
 * Lists the offers the wallet can be redeemed for (136); a tap asks to redeem one (137), after
 * which the list, the wallet balance and the drawer's redeem count are fetched again.
 */
public class RedeemOfferDetailActivity extends ActionBarActivity implements AdapterView.OnItemClickListener,
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Same order as the adapter's rows; only a 136 reply rewrites it.
	 */
	final ArrayList<OfferVO> offers = new ArrayList<OfferVO>();
	ArrayAdapter<String> adapter;
	/**
	 * Every reply, error or not, stops its spinner first, so a failed request does not leave it
	 * spinning.
	 */
	SwipeRefreshLayout swipe;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Response resp = (Response) msg.obj;
			swipe.setRefreshing(false);
			// Checks run in order: a client-side error message first, then a non-200 HTTP status,
			// and only then the kind of reply; an error of either kind only shows a toast.
			if (!TextUtils.isEmpty(resp.errorMessage)) {
				Toast.makeText(RedeemOfferDetailActivity.this, resp.errorMessage, Toast.LENGTH_LONG).show();
			} else if (resp.httpStatus != 200) {
				Toast.makeText(RedeemOfferDetailActivity.this, resp.httpStatus + ": " + resp.httpMessage,
						Toast.LENGTH_LONG).show();
			} else if (msg.what == 136) {
				// The offers and the rows are replaced together so position n still means
				// offers.get(n).
				offers.clear();
				offers.addAll(resp.offerList);
				adapter.clear();
				for (OfferVO offer : offers)
					adapter.add(offer.getTitle() + "\n" + offer.getTeaser());
				if (offers.isEmpty())
					Toast.makeText(RedeemOfferDetailActivity.this, "No offers to redeem now.", Toast.LENGTH_LONG).show();
			} else if (msg.what == 137) {
				// The server's message is shown whether or not the redemption succeeded; only
				// status 200 reloads anything.
				Toast.makeText(RedeemOfferDetailActivity.this, resp.message, Toast.LENGTH_LONG).show();
				if (resp.status == 200) {
					onRefresh();
					// The main screen is reached through the application object; when it comes
					// back null, the balance and count are left as they are.
					BaseActivity main = ((MainApplication) getApplication()).getBaseActivity();
					if (main != null) {
						main.getBalance();
						main.getRedeemOfferCount();
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_view);
		CommonUtilities.setActionbar(getSupportActionBar());
		swipe = (SwipeRefreshLayout) findViewById(R.id.activity_listview_swipe_container);
		swipe.setOnRefreshListener(this);
		ListView list = (ListView) findViewById(R.id.activity_listview);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// The first load takes the same path as a pull to refresh.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		new Controller().getRedeemOffers(handler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// final so the dialog's listener can still use the offer after onItemClick returns.
		final OfferVO offer = offers.get(position);
		new AlertDialog.Builder(this).setTitle(offer.getTitle()).setMessage("Redeem this offer?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The reply arrives as a 137 message on the same handler.
						new Controller().redeemOffer(handler, offer.getOffer_id(), offer.getPayout());
					}
				}).setNegativeButton("No", null).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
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
