package com.evvefen.freepaisa.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Shows the terms of service in a WebView that fills the screen; up just finishes.
 */
public class TermsActivity extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSupportActionBar() != null) {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// The WebView is the whole content view, with no layout file. It keeps default settings,
		// so JavaScript stays off.
		WebView webview = new WebView(this);
		setContentView(webview);
		webview.loadUrl("http://rewards.example/terms");
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rv = true;
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		default:
			rv = super.onOptionsItemSelected(item);
			break;
		}
		return rv;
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
