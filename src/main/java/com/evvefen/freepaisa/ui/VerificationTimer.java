/*
 * Counts down the wait for the verification SMS and advances the activity's progress bar each
 * second. When time runs out it dismisses the bar, unregisters the receiver and shows a failure
 * toast.
 */
package com.evvefen.freepaisa.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

class VerificationTimer extends CountDownTimer {
	final ProfileActivity activity;

	VerificationTimer(ProfileActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.dismissLoading();
		activity.removeListener();
		Toast.makeText(MainApplication.applicationContext,
				"Failed to receive verification SMS.", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Log.i("FreePaisa_", "Seconds remiaining " + millisUntilFinished / 1000);
		if (null != activity.progress && activity.progress.isShowing()) {
			// Shows elapsed seconds: with 90,000 ms left, 120 − 90 gives 30.
			activity.progress.setProgress(activity.max_seconds
					- (int) (millisUntilFinished / 1000));
		}
	}

}
