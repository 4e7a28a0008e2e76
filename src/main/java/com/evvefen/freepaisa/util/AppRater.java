package com.evvefen.freepaisa.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;

import com.freshdesk.mobihelp.Mobihelp;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;

/**
 * Shows the rate dialog once the app has been launched enough times and enough time has passed
 * since the first launch, until the user rates or declines.
 */
public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 1;
	private final static int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(Activity mContext) {
		PrefHelper prefs = new PrefHelper(mContext);
		// Set by "No Thanks" and by the rate button; once true, launches are no longer counted.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		// The count rises on every launch and is never reset, so after "Remind me later" only the
		// day wait applies.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		prefs.setLong("launch_count", launch_count);

		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no launch recorded yet; the first launch stamps the start of the wait.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			prefs.setLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// Int arithmetic: 1 × 24 × 60 × 60 × 1000 = 86,400,000 ms. Keep DAYS_UNTIL_PROMPT at
			// 24 or less, since 25 days exceeds Integer.MAX_VALUE before widening to long.
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRatingDialog(mContext);
			}
		}
	}

	/**
	 * Show Rating Dialog
	 * 
	 * @param mContext
	 */
	public static void showRatingDialog(final Activity mContext) {
		// Cancelable, so back or an outside tap closes it without saving anything; the prompt then
		// returns on a later launch.
		final Dialog dialog = new Dialog(mContext, R.style.DialogTheme);
		dialog.setContentView(R.layout.dialog_apprater);
		dialog.setCancelable(true);
		Button rate = (Button) dialog.findViewById(R.id.rateappnow);
		Button remindMeLater = (Button) dialog.findViewById(R.id.remindmelater);
		Button noThanks = (Button) dialog.findViewById(R.id.nothanks);
		final RatingBar star = (RatingBar) dialog.findViewById(R.id.ratingstar);
		final EasyTracker easyTracker = EasyTracker.getInstance(mContext);
		rate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(star.getProgress()<4){
					// Rating below 4: hand over to Mobihelp instead of the store
					// The user has rated, so the dialog is done too.
					new PrefHelper(mContext).setBoolean("dontshowagain", true);
					dialog.dismiss();
					Mobihelp.showSupport(mContext);
					easyTracker.send(MapBuilder.createEvent("ui_action", // Event category (required)
							"button_press", // Event action (required)
							"rate_us_rate_us<4", // Event label
							null) // Event value
					.build());
					trackMixPanel(mContext, "Rate Us", "3");

				}else{
					 try {   
						 	// A failure to open the store is ignored, and the dialog is still
						 	// marked as done below.
						 	mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
		                 }catch(Exception ignore){

		                 }
					 	PrefHelper prefs = new PrefHelper(mContext);
						prefs.setBoolean("dontshowagain", true);
						easyTracker.send(MapBuilder.createEvent("ui_action", // Event category (required)
							"button_press", // Event action (required)
							"rate_us_rate_us>=4", // Event label
							null) // Event value
					.build());

						trackMixPanel(mContext, "Rate Us", "4");

						dialog.dismiss();
				}

			}
		});
		noThanks.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefHelper prefs = new PrefHelper(mContext);
				prefs.setBoolean("dontshowagain", true);
				easyTracker.send(MapBuilder.createEvent("ui_action", // Event category (required)
						"button_press", // Event action (required)
						"rate_us_no_thanks", // Event label
						null) // Event value
				.build());

				trackMixPanel(mContext, "No Thanks", "0");
				dialog.dismiss();
			}
		});
		remindMeLater.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restarts the one-day wait from now. The launch count already meets the
				// threshold, so the prompt returns on the first launch a day later.
				long date_firstLaunch = System.currentTimeMillis();

				PrefHelper prefs = new PrefHelper(mContext);
				prefs.setLong("date_firstlaunch", date_firstLaunch);
				prefs.setBoolean("dontshowagain", false);
				easyTracker.send(MapBuilder.createEvent("ui_action", // Event category (required)
						"button_press", // Event action (required)
						"rate_us_remind_me_later", // Event label
						null) // Event value
				.build());
				trackMixPanel(mContext, "Remind me later", "0");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	static void trackMixPanel(Activity mContext,String label, String rating){
	}
}
