/*
 * Collects the sign-up form, checks it locally and sends it through Controller.sendSignupEmail;
 * the reply comes back as message 104 on a static handler that holds the activity. On success the
 * handler writes the login details to the prefs, marks the user registered, and opens the main
 * screen with the offer list this screen was given. The email field starts from the incoming
 * extra, or from the account chooser's result when that extra is empty. Up returns to the email
 * login screen, carrying along the typed email and the offer list.
 */
package com.evvefen.freepaisa.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.OfferVO;
import com.evvefen.freepaisa.util.PrefHelper;

import java.util.ArrayList;

/**
 * Sign-up with email: name, email, password and gender go to the server (104); a new account is
 * stored as an email login is, and the main screen opens.
 */
public class SignupEmailActivity extends ActionBarActivity implements View.OnClickListener {
	/**
	 * The handler reads name and email again after a successful reply, so the text stored is
	 * whatever the fields hold at that moment.
	 */
	EditText name, email, password;
	Spinner gender;
	/**
	 * Passed on unchanged to whichever screen follows, up or after sign-up; null when the extra is
	 * absent.
	 */
	ArrayList<OfferVO> _offerList;
	/**
	 * Null until the first submit that passes validation.
	 */
	private ProgressDialog progress;
	/**
	 * Created along with the activity, so replies are handled on the thread the activity runs on.
	 */
	private final ResponseHandler handler = new ResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup_email);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		_offerList = getIntent().getParcelableArrayListExtra("offer_list");
		name = (EditText) findViewById(R.id.signup_name);
		email = (EditText) findViewById(R.id.signup_email);
		password = (EditText) findViewById(R.id.signup_password);
		gender = (Spinner) findViewById(R.id.signup_gender);
		String prefEmail = getIntent().getStringExtra("email");
		// With no email extra the account chooser opens; onActivityResult accepts only request
		// code 1 with RESULT_OK.
		if (TextUtils.isEmpty(prefEmail)) {
			CommonUtilities.startAccountChooser(this);
		} else {
			email.setText(prefEmail);
		}
		findViewById(R.id.signup_submit).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// "authAccount" is the key under which the account picker returns the chosen account
			// name.
			email.setText(data.getStringExtra("authAccount"));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent i = new Intent(this, LoginWithEmailActivity.class);
			i.putExtra("email", email.getText().toString().trim());
			i.putParcelableArrayListExtra("offer_list", _offerList);
			// CLEAR_TOP returns to an email login screen already in the back stack, dropping the
			// screens above it, rather than stacking a new one.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		String mail = email.getText().toString().trim();
		String pass = password.getText().toString().trim();
		// Checks stop at the first failure, so each tap shows at most one toast, in the order
		// name, email format, password length.
		if (TextUtils.isEmpty(name.getText().toString().trim())) {
			Toast.makeText(this, "Name should not be empty!", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtilities.isValidEmail(mail)) {
			Toast.makeText(this, "Email is not valid!", Toast.LENGTH_SHORT).show();
		} else if (pass.length() < 6) {
			Toast.makeText(this, "Password length shoud be atleast 6 characters", Toast.LENGTH_SHORT).show();
		} else {
			CommonUtilities.hideSoftkeyboard(this, v);
			// The dialog stays up until a 104 reply dismisses it.
			progress = ProgressDialog.show(this, null, "Please wait...");
			// The gender spinner lists female (0) then male (1), the app's gender coding.
			new Controller().sendSignupEmail(handler, name.getText().toString().trim(),
					gender.getSelectedItemPosition(), mail, pass);
		}
	}

	static class ResponseHandler extends Handler {
		final SignupEmailActivity activity;

		ResponseHandler(SignupEmailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			Response resp = (Response) msg.obj;
			// Replies of any other kind are ignored and leave the dialog up.
			if (msg.what != 104)
				return;
			if (activity.progress != null)
				activity.progress.dismiss();
			// Failures are checked in order: client-side error, HTTP status, then the server's own
			// status; each only shows a toast and leaves the form for another try.
			if (!TextUtils.isEmpty(resp.errorMessage)) {
				Toast.makeText(activity, resp.errorMessage, Toast.LENGTH_LONG).show();
			} else if (200 != resp.httpStatus) {
				Toast.makeText(activity, resp.httpStatus + ": " + resp.httpMessage, Toast.LENGTH_LONG).show();
			} else if (200 != resp.status) {
				Toast.makeText(activity, resp.message, Toast.LENGTH_LONG).show();
			} else {
				// Uses the application context, so the writes do not depend on this activity.
				PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
				helper.setString("email", activity.email.getText().toString().trim());
				// An empty token, or the text "false" in any letter case, is not stored, so any
				// token stored earlier stays.
				if (!TextUtils.isEmpty(resp.authtoken) && !resp.authtoken.equalsIgnoreCase("false"))
					helper.setString("authtoken", resp.authtoken);
				helper.setString("uid", resp.uid);
				helper.setBoolean("isverify", resp.verifystatus);
				helper.setInt("loginwith", 0);
				helper.setString("profilename", activity.name.getText().toString().trim());
				// With this set, the launcher sends the user straight to the main screen on later
				// starts.
				helper.setRegister(true);
				Intent i = new Intent(activity, BaseActivity.class);
				i.putParcelableArrayListExtra("offer_list", activity._offerList);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
				activity.finish();
			}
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
}
