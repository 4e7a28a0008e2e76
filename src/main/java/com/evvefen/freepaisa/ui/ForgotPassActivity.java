/*
 * Lets a user ask for a password reset by email. onCreate fills the field from the intent's email
 * extra or starts an account chooser, whose pick comes back through onActivityResult. Submitting
 * checks the address, shows a progress dialog and hands ResponseHandler to
 * Controller.getForgotPassword. The handler's reply then either returns to email login, offers
 * signup through an alert, or shows an error toast. The offer list received in the intent is
 * passed on to whichever screen opens next.
 */
package com.evvefen.freepaisa.ui;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.OfferVO;

import java.util.ArrayList;

public class ForgotPassActivity extends ActionBarActivity implements
		View.OnClickListener {

	private String TAG = "FreePaisa_"
			+ ForgotPassActivity.class.getSimpleName();
	EditText email;
	/**
	 * Handler() binds to the looper of the thread creating the activity, the main thread, so
	 * handleMessage runs where it may touch views.
	 */
	private ResponseHandler handler = new ResponseHandler(this);
	ArrayList<OfferVO> _offerList;
	ProgressDialog progress;
	/** Set once this screen is destroyed, as on a rotation, when it can no longer show a dialog. */
	boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_pass);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// This may be null if the caller sent no list. It is forwarded unchanged by navigateTo.
		_offerList = getIntent().getParcelableArrayListExtra("offer_list");
		email = (EditText) findViewById(R.id.forgot_email);
		String mail = getIntent().getStringExtra("email");
		if (TextUtils.isEmpty(mail)) {
			CommonUtilities.startAccountChooser(this);
		} else {
			email.setText(mail);
		}
		findViewById(R.id.forgot_submit).setOnClickListener(this);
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
		destroyed = true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			navigateTo(email.getText().toString().trim(), 1);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	public void onBackPressed() {
		// After the default back handling finishes this screen, the login screen is still started
		// with the typed email.
		super.onBackPressed();
		navigateTo(email.getText().toString().trim(), 1);
	}

	// type 1 opens the email login screen, any other value the email signup screen
	final void navigateTo(String email, int type) {

		Intent intent = null;
		if (type == 1)
			intent = new Intent(this, LoginWithEmailActivity.class);
		else
			intent = new Intent(this, SignupEmailActivity.class);
		intent.putParcelableArrayListExtra("offer_list", _offerList);
		intent.putExtra("email", email);
		// If the target screen is already in the task, the screens above it are cleared, and
		// finish() also removes this one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	void showProgress() {
		try {
			// The null check keeps repeated submits from stacking dialogs. dismissProgress resets
			// the field so the next submit can show one.
			if (progress == null) {
				progress = ProgressDialog.show(this, null, "Please wait...");
				progress.setCancelable(false);
			}
		} catch (Exception e) {

		}

	}

	void dismissProgress() {
		try {
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
				progress = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View view) {

		String email_str = email.getText().toString().trim();
		Toast toast = null;

		// The empty check runs before the format check, and each failure returns before any
		// network call or progress dialog.
		if (TextUtils.isEmpty(email_str)) {
			toast = Toast.makeText(this, "Email should not be empty!",
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		if (!CommonUtilities.isValidEmail(email_str)) {
			toast = Toast.makeText(this, "Email is not valid!",
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		}

		CommonUtilities.hideSoftkeyboard(this, view);
		showProgress();
		Controller c = new Controller();
		c.getForgotPassword(handler, email_str);
	}

	void trackMixPanel(String class_name, String Action, String Label) {
	}

	void showAlert(String title, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Type 2 opens email signup, prefilled with the address that was not
						// registered.
						navigateTo(email.getText().toString().trim(), 2);
					}
				});

		builder.setNegativeButton("Not Now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		builder.setTitle(title).setMessage(message).setCancelable(false).show();
	}

	// Result of the account chooser started in onCreate
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// The intent's account name fills the field only for request code 1 with an OK result. A
		// cancelled chooser leaves the field unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			email.setText(data
					.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
		}
	}

	static class ResponseHandler extends Handler {
		final ForgotPassActivity activity;

		ResponseHandler(ForgotPassActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// msg.what selects the call type, and codes other than 156 are ignored.
			int calltype = msg.what;
			Response obj = (Response) msg.obj;

			switch (calltype) {

			// forgot password response
			case 156:
				activity.dismissProgress();
				// A non-empty errorMessage takes precedence over the status fields: its toast is
				// shown and nothing else happens. The progress dialog has already been dismissed.
				if (!TextUtils.isEmpty(obj.errorMessage)) {
					Toast.makeText(activity, obj.errorMessage,
							Toast.LENGTH_LONG).show();
					return;
				}
				// Two statuses are checked: the HTTP status first, then the status in the body. A
				// body status of 200 returns to login, 402 offers signup, and any other body
				// status does nothing visible.
				if (200 == obj.httpStatus) {
					if (200 == obj.status) {
						if (!TextUtils.isEmpty(obj.message))
							Toast.makeText(activity, obj.message,
									Toast.LENGTH_SHORT).show();
						activity.navigateTo(activity.email.getText()
								.toString().trim(), 1);
					} else if (402 == obj.status && !activity.destroyed) {
						activity.showAlert("Not Registered", obj.message);
					}
				} else {
					// A non-200 HTTP reply shows the code and message together, for example "500:
					// " followed by httpMessage.
					Toast.makeText(activity,
							obj.httpStatus + ": " + obj.httpMessage,
							Toast.LENGTH_LONG).show();
				}

				break;
			default:
				break;
			}
		}
	}
}
