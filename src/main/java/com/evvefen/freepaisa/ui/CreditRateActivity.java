/*
 * Shows a credit message from the intent, with Rate us and Share buttons. The invite link and
 * share text start from values cached in PrefHelper. onCreate then calls Controller.getInviteLink,
 * and CreditRateResponseHandler writes the answer back into this activity's link and share_text
 * fields and into preferences. Button taps open the store page or a share chooser and log a Google
 * Analytics event; onStart and onStop report the activity's visibility to EasyTracker.
 */
package com.evvefen.freepaisa.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.PrefHelper;

public class CreditRateActivity extends ActionBarActivity implements View.OnClickListener {
	TextView creditMsg;
	Button rateus;
	Button share;
	String link, share_text;
	/**
	 * Created with the activity, so its answers are delivered on the main thread, which also reads
	 * link and share_text in onClick.
	 */
	CreditRateResponseHandler handler = new CreditRateResponseHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_rate);
		if (getSupportActionBar() != null) {
			ActionBar mActionbar = getSupportActionBar();
			mActionbar.setDisplayShowTitleEnabled(true);
			mActionbar.setDisplayShowHomeEnabled(true);
			mActionbar.setDisplayHomeAsUpEnabled(true);
			String title= getIntent().getStringExtra("title");	
			if(!TextUtils.isEmpty(title))
				mActionbar.setTitle(title);
		}
		// view binding
		creditMsg = (TextView) findViewById(R.id.last_recharge_credit_message);
		share = (Button) findViewById(R.id.like_share_share);
		share.setOnClickListener(this);
		rateus = (Button) findViewById(R.id.like_share_rateus);
		rateus.setOnClickListener(this);
		String message = getIntent().getStringExtra("message");
		// An empty extra or the literal text null leaves the layout's own text in place.
		if(!TextUtils.isEmpty(message) && !"null".equalsIgnoreCase(message))
			creditMsg.setText(message);
		PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
		// These are cached values from an earlier invite-link answer. The share text falls back to
		// a built-in message when nothing is cached, while the link falls back to empty.
		link = helper.getString("prefinvitelink", "");
		share_text = helper.getString("prefsharetext", "Just discovered Free Mobile Recharge \"Freepaisa\" app which offers free mobile recharge. Install it and give it a try…");
		// Sent after the cached values are loaded, so a fresh answer overwrites them rather than
		// the reverse.
		new Controller().getInviteLink(handler);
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
	public void onClick(View v) {
		// Built on each tap from the current fields, so a share made after the invite-link answer
		// arrives uses the new text and link; the two are joined with no separator.
		String localShareText = share_text+link;
		switch (v.getId()) {
		case R.id.like_share_rateus:
			try{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id="
									+ getPackageName())));
			}catch(Exception e){

			}
			sendEvent("credit_rate_us");
			trackMixPanel("Rate Us", "Credit");
			break;

		case R.id.like_share_share:
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_TEXT, localShareText);
			share.setType("text/plain");
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, "FreePaisa");
			startActivity(Intent.createChooser(share, "Share with"));
			sendEvent("credit_share");
			trackMixPanel("Share", "Credit");				
			break;
		}
	}
	private void sendEvent(final String string){
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.send(MapBuilder.createEvent("ui_action", "button_press",
				string, null).build());
	}
	void trackMixPanel(String event, String screen){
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
	protected void onDestroy() {
		super.onDestroy();
	}		
}
