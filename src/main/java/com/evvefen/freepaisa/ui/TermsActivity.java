package com.evvefen.freepaisa.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows the terms of service as PointsTermsActivity shows the points terms: in a WebView that
 * fills the screen; up just finishes.
 */
public class TermsActivity extends PointsTermsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webview = (WebView) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		webview.loadUrl("http://rewards.example/terms");
	}
}
