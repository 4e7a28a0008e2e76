/*
 * Binds three check boxes to stored notification preferences and sends each change to the server.
 * At creation each box gets its preference number (1 to 3) as a tag and its checked state from the
 * prefs; onCheckedChanged reads that tag back to know which preference changed. The handler only
 * reports failures, and a successful update shows nothing.
 */
package com.evvefen.freepaisa.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.PrefHelper;

/**
 * Notification settings: contest (1), daily bonus (2) and new offer (3) pushes, each on (1) or
 * off (0). A change is kept in the prefs and sent to the server (122).
 */
public class SettingsActivity extends ActionBarActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Order matters: the box at position i is preference i + 1 and uses the key "settings" + (i +
	 * 1).
	 */
	private static final int[] SWITCHES = { R.id.settings_contest, R.id.settings_dailybonus, R.id.settings_offers };

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Response resp = (Response) msg.obj;
			if (!TextUtils.isEmpty(resp.errorMessage))
				Toast.makeText(SettingsActivity.this, resp.errorMessage, Toast.LENGTH_LONG).show();
			else if (resp.httpStatus != 200)
				Toast.makeText(SettingsActivity.this, resp.httpStatus + ": " + resp.httpMessage, Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		CommonUtilities.setActionbar(getSupportActionBar());
		PrefHelper prefs = new PrefHelper(this);
		for (int i = 0; i < SWITCHES.length; i++) {
			CheckBox box = (CheckBox) findViewById(SWITCHES[i]);
			// A missing preference counts as 1, so each notification starts enabled.
			box.setChecked(prefs.getInt("settings" + (i + 1), 1) == 1);
			box.setTag(i + 1);
			// The listener is attached after setChecked, so loading the saved state sends no
			// update to the server.
			box.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton box, boolean isChecked) {
		// The boxed int set in onCreate, for example 2 for the daily bonus box.
		int which = (Integer) box.getTag();
		// The pref is written at once, whatever the server's reply turns out to be.
		new PrefHelper(this).setInt("settings" + which, isChecked ? 1 : 0);
		new Controller().updatePushSettings(handler, which, isChecked ? 1 : 0);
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
