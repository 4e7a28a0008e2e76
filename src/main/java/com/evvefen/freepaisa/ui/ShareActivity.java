/*
 * Fills the share screen from intent extras and builds the text to share once, in onCreate. Each
 * of the three buttons then sends that same text through an ACTION_SEND intent; the pressed button
 * only decides the target, either a fixed app package or the system chooser. onClick reads
 * content, so it depends on onCreate having run.
 */
package com.evvefen.freepaisa.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.Extras;

/**
 * Shows an offer handed in through the Extras keys and shares its link (with the user's invite
 * id and, when add_params is 1, the device keys) through the chooser, WhatsApp or Facebook.
 */
public class ShareActivity extends ActionBarActivity implements View.OnClickListener {

	/**
	 * The title, a space and the rewritten link: title "Win" and link L give "Win L".
	 */
	String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		CommonUtilities.setActionbar(getSupportActionBar());
		Intent intent = getIntent();
		String title = intent.getStringExtra(Extras.SHARE_OFFER_TITLE);
		((TextView) findViewById(R.id.share_title)).setText(title);
		((TextView) findViewById(R.id.share_teaser)).setText(intent.getStringExtra(Extras.SHARE_OFFER_TEASER));
		((TextView) findViewById(R.id.share_message)).setText(intent.getStringExtra(Extras.SHARE_OFFER_MESSAGE));
		String image = intent.getStringExtra(Extras.SHARE_OFFER_IMAGE_URI);
		// A missing or empty image leaves the image view as the layout defines it.
		if (!TextUtils.isEmpty(image))
			CommonUtilities.displayThumb(this, image, (ImageView) findViewById(R.id.share_image));
		// add_params defaults to 0 when absent; CommonUtilities.replaceLink builds the link that
		// is shared.
		String link = CommonUtilities.replaceLink(intent.getStringExtra(Extras.SHARE_OFFER_LINK),
				intent.getIntExtra(Extras.SHARE_OFFER_ADD_PARAMS, 0), this);
		content = title + " " + link;
		findViewById(R.id.share_apps).setOnClickListener(this);
		findViewById(R.id.share_whatsapp).setOnClickListener(this);
		findViewById(R.id.share_facebook).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Same subject and body for all three buttons.
		intent.putExtra(Intent.EXTRA_SUBJECT, "FreePaisa");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		switch (view.getId()) {
		case R.id.share_whatsapp:
			// Limiting the intent to one package makes startActivity throw when that app is not
			// installed; the catch below turns that into a toast.
			intent.setPackage("com.whatsapp");
			break;
		case R.id.share_facebook:
			intent.setPackage("com.facebook.katana");
			break;
		default:
			// Any other clicked view, here the apps button, goes through the chooser.
			intent = Intent.createChooser(intent, "Share with");
			break;
		}
		// The event label ends with the numeric view id, so the labels depend on the generated
		// resource ids.
		EasyTracker.getInstance(this).send(MapBuilder.createEvent("ui_action", "button_press",
				"share_offer_" + view.getId(), null).build());
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, "Share application not found.", Toast.LENGTH_LONG).show();
		}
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
