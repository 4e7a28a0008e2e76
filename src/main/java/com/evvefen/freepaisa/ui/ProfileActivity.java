/*
 * Shows and edits the user's profile, and checks the mobile number by SMS. On create it fills the
 * form from preferences (readFromPref, then updateUI), shows a blocking dialog and asks Controller
 * for the server copy. ResponseHandler gets each server reply by message code, writes the result
 * into the activity's fields and PrefHelper, and refreshes the views. Verification works in steps:
 * requestVerificationCode runs first, and a "sent" reply registers the SMS receiver, starts a
 * VerificationTimer and shows a progress bar. Then onSMSReceived or the timer's onFinish tears
 * these down. All dialog methods share the one progress field.
 */
package com.evvefen.freepaisa.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.PrefDefaultValues;
import com.evvefen.freepaisa.util.PrefHelper;
import com.evvefen.freepaisa.util.SMSListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import android.os.Handler;
import android.os.Message;
import com.evvefen.freepaisa.network.Response;

public class ProfileActivity extends ActionBarActivity implements
		DatePickerDialog.OnDateSetListener, View.OnClickListener {

	/**
	 * Created with the activity, so replies from Controller reach handleMessage on the main
	 * thread, where touching views is allowed.
	 */
	ResponseHandler handler = new ResponseHandler(this);
	/**
	 * Working copies of the profile. They are filled by readFromPref, server replies and
	 * requestUpdate, and copied into the views by updateUI.
	 */
	String nameStr = "";
	String cityStr = "";
	String mobileStr = "";
	String hobbyStr1 = "";
	String hobbyStr2 = "";
	String hobbyStr3 = "";
	/**
	 * Birth date as epoch milliseconds, read and shown in the device's default time zone.
	 */
	long birthdateLong;
	/**
	 * Spinner positions: sent to the server and stored exactly as they are.
	 */
	int genderIndex;
	int occuIndex;
	int incomeIndex;
	/**
	 * The three hobby fields joined with commas, built only in requestUpdate.
	 */
	String hobbies;
	EditText name;
	EditText city;
	EditText mobile;
	EditText hobby1;
	EditText hobby2;
	EditText hobby3;
	Spinner gender;
	Spinner occupation;
	Spinner income;
	/**
	 * Chooses between showing the verify button and showing the verified image.
	 */
	boolean isMobileVerified = false;
	TextView tvbirthday;
	Button update;
	Button btnVerify;
	TextView tvContent;
	ImageView verify_img;
	/**
	 * The one dialog currently tracked. showLoading and showProgress replace it, dismissLoading
	 * nulls it, and VerificationTimer advances it.
	 */
	ProgressDialog progress;
	SMSListener smsListener;
	CountDownTimer timer;
	/**
	 * SMS wait in seconds. It is both the timer length (120 × 1000 ms) and the progress bar
	 * maximum, so the bar runs from 0 to 120.
	 */
	int max_seconds = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_profile);
		if (getSupportActionBar() != null) {
			ActionBar ab = getSupportActionBar();
			ab.setDisplayShowTitleEnabled(true);
			ab.setDisplayShowHomeEnabled(true);
			ab.setDisplayHomeAsUpEnabled(true);
		}

		// The optional "message" extra replaces the tv_content text only when it is non-empty.
		String message = getIntent().getStringExtra("message");
		tvContent = (TextView) findViewById(R.id.tv_content);
		if (!TextUtils.isEmpty(message)) {
			tvContent.setText(message);
		}
		// Created once here, but registered only after the server confirms that a code was sent.
		smsListener = new SMSListener(this);

		name = (EditText) findViewById(R.id.et_name);
		city = (EditText) findViewById(R.id.et_city);
		mobile = (EditText) findViewById(R.id.et_number);
		hobby1 = (EditText) findViewById(R.id.et_hobby1);
		hobby2 = (EditText) findViewById(R.id.et_hobby2);
		hobby3 = (EditText) findViewById(R.id.et_hobby3);
		tvbirthday = (TextView) findViewById(R.id.tv_pick_date);

		gender = (Spinner) findViewById(R.id.spinner_gender);
		occupation = (Spinner) findViewById(R.id.spinner_occupation);
		income = (Spinner) findViewById(R.id.spinner_income);

		tvbirthday = (TextView) findViewById(R.id.tv_pick_date);
		tvbirthday.setOnClickListener(this);
		update = (Button) findViewById(R.id.btn_update_profile);
		update.setOnClickListener(this);
		btnVerify = (Button) findViewById(R.id.btn_verify_number);
		btnVerify.setOnClickListener(this);
		verify_img = (ImageView) findViewById(R.id.img_verify);

		// The cached values show at once so the form is not blank while the fetch runs; the dialog
		// blocks input until reply 144 dismisses it.
		readFromPref();
		updateUI();
		showLoading();

		Controller controller = new Controller();
		controller.retrieveProfile(handler);

	}

	/**
	 * Defaults when nothing is stored: empty strings, not verified, gender 1, occupation 1, income
	 * 3. A stored gender of -1 becomes 1, so the spinner always gets a real position.
	 */
	void readFromPref() {
		PrefHelper helper = new PrefHelper(this);
		nameStr = helper.getString("profilename", "");
		cityStr = helper.getString("profilecity", "");
		mobileStr = helper.getString("profilemobile", "");
		isMobileVerified = helper.getBoolean("profilemobileverified", false);
		birthdateLong = helper.getLong("profiledob",
				PrefDefaultValues.PREF_PROFILE_DOB_DEFAULT);
		genderIndex = helper.getInt("profilegender", 1);
		if (genderIndex == -1)
			genderIndex = 1;
		occuIndex = helper.getInt("profileoccupation", 1);
		incomeIndex = helper.getInt("profileincome", 3);
		hobbyStr1 = helper.getString("profilehobby1", "");
		hobbyStr2 = helper.getString("profilehobby2", "");
		hobbyStr3 = helper.getString("profilehobby3", "");
	}

	/**
	 * Call after any change to the profile fields. Views show nothing new until this runs.
	 */
	void updateUI() {
		name.setText(nameStr);
		mobile.setText(mobileStr);
		city.setText(cityStr);
		tvbirthday.setText(getFormattedDOB(birthdateLong));
		gender.setSelection(genderIndex);
		occupation.setSelection(occuIndex);
		income.setSelection(incomeIndex);
		hobby1.setText(hobbyStr1);
		hobby2.setText(hobbyStr2);
		hobby3.setText(hobbyStr3);

		if (isMobileVerified) {
			btnVerify.setVisibility(View.GONE);
			verify_img.setVisibility(View.VISIBLE);
		} else {
			btnVerify.setVisibility(View.VISIBLE);
			verify_img.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses a fixed English locale, so the month abbreviation does not change with the device
	 * language, e.g. "05 Mar 1990".
	 */
	public String getFormattedDOB(long millis) {
		Date date = new Date(millis);
		Calendar dob = Calendar.getInstance();
		dob.setTime(date);
		SimpleDateFormat month_date = new SimpleDateFormat("dd MMM yyyy",
				Locale.ENGLISH);
		String month_name = month_date.format(dob.getTime());
		return month_name;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pick_date:
			showDatePicker();
			break;
		case R.id.btn_update_profile:
			requestUpdate();
			sendEvent("button_press", "update_profile");
			break;
		case R.id.btn_verify_number:
			// Stored before the check, so mobileStr keeps the typed number even when the length
			// test fails.
			mobileStr = mobile.getText().toString().trim();
			// Only the length is checked after trimming: " 9876543210 " passes, while
			// "+919876543210" (13 characters) is rejected.
			if (mobileStr.length() != 10) {
				Toast.makeText(this, "Please enter valid mobile number.",
						Toast.LENGTH_LONG).show();
			} else {
				showLoading("Requesting verification code...");
				Controller controller = new Controller();
				controller.requestVerificationCode(handler, mobileStr);
				sendEvent("button_press", "verify_mobile_number");
				CommonUtilities.hideSoftkeyboard(v.getContext(), mobile);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up/home closes the screen; every other item goes to the superclass.
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics session tracking, paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * MapBuilder.createEvent takes category, action, label and value, so the "category" parameter
	 * becomes the event action and the "action" parameter becomes the label. No value is sent.
	 */
	private void sendEvent(String category, String action) {
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.send(MapBuilder.createEvent(
				"ui_action", category, action, null)
				.build());
	}

	void showDatePicker() {
		// The picker opens on the current birthdateLong. Calendar's 0-based month goes straight
		// into the dialog.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(birthdateLong));
		int yearInit = c.get(Calendar.YEAR);
		int monthInit = c.get(Calendar.MONTH);
		int dateInit = c.get(Calendar.DAY_OF_MONTH);
		try {
			DatePickerDialog dialog = new DatePickerDialog(this, this,
					yearInit, monthInit, dateInit);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Only the date fields are replaced, so the time of day of the pick stays in the millis.
		// Picking 5 Mar 1990 at 14:30 stores 5 Mar 1990 14:30 local time.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, monthOfYear);
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		birthdateLong = c.getTimeInMillis();
		tvbirthday.setText(getFormattedDOB(birthdateLong));
	}

	void requestUpdate() {
		// Spinners, name, city and mobile are copied into the fields even when validation then
		// fails. Reply 107 later saves these same fields, so they must hold the submitted values.
		genderIndex = gender.getSelectedItemPosition();
		occuIndex = occupation.getSelectedItemPosition();
		incomeIndex = income.getSelectedItemPosition();
		nameStr = name.getText().toString().trim();
		cityStr = city.getText().toString().trim();
		mobileStr = mobile.getText().toString().trim();
		if (mobileStr.length() != 10) {
			Toast.makeText(this, "Please enter valid mobile number.",
					Toast.LENGTH_LONG).show();
		} else {
			hobbyStr1 = hobby1.getText().toString().trim();
			hobbyStr2 = hobby2.getText().toString().trim();
			hobbyStr3 = hobby3.getText().toString().trim();

			// Empty hobbies keep their slot, e.g. "a", "" and "c" give "a,,c", so each hobby's
			// position survives.
			hobbies = hobbyStr1 + "," + hobbyStr2 + "," + hobbyStr3;
			showLoading();
			Controller controller = new Controller();
			controller.updateProfile(handler, nameStr, mobileStr, genderIndex,
					birthdateLong, occuIndex, incomeIndex, hobbies, cityStr);
		}
	}

	void trackMixPanel() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * With no argument it shows "Please wait..."; otherwise it shows the first argument. The
	 * dialog cannot be cancelled, and any failure to show it is printed and ignored.
	 */
	void showLoading(String... message) {
		try {
			if (message.length == 0) {
				progress = ProgressDialog.show(this, null, "Please wait...");
			} else {
				progress = ProgressDialog.show(this, null, message[0]);
			}
			progress.setCancelable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A horizontal bar with maximum max_seconds. VerificationTimer.onTick fills it; nothing else
	 * does.
	 */
	void showProgress(String... message) {
		try {
			progress = new ProgressDialog(this);
			if (message.length == 0) {
				progress.setMessage("Please wait...");
			} else {
				progress.setMessage(message[0]);
			}
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.setMax(max_seconds);
			progress.setCancelable(false);
			progress.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The null and isShowing checks let this run repeatedly. Setting the field to null also stops
	 * timer ticks from updating a dismissed dialog.
	 */
	void dismissLoading() {
		try {
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
				progress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The receiver and timer stop first, so the timer's onFinish cannot later show a failure
	 * toast. Then the bar gives way to a spinner and the text goes to verifyCode, whose reply
	 * arrives as 146.
	 */
	public void onSMSReceived(String msg) {
		removeListener();
		stopTimer();
		dismissLoading();
		showLoading("Verifying...");
		Controller controller = new Controller();
		controller.verifyCode(handler, msg);
	}

	void registerListener() {
		registerReceiver(smsListener, new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED"));
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered. The exception is swallowed,
	 * so both this path and the timer's timeout can call it.
	 */
	void removeListener() {
		try {
			unregisterReceiver(smsListener);
		} catch (Exception e) {
		}
	}

	void startTimer() {
		// Cancelling first keeps a repeated request from leaving two timers running at once.
		stopTimer();
		timer = new VerificationTimer(this, max_seconds * 1000, 1000).start();
	}

	void stopTimer() {
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}


/**
 * Dispatches on msg.what. Every case first dismisses the dialog, then checks in this order: a
 * non-empty errorMessage is toasted; an HTTP status other than 200 is toasted as "status:
 * message"; only status 200 applies the result. HTTP 200 with any other status shows nothing.
 */
static class ResponseHandler extends Handler {
	final ProfileActivity activity;

	ResponseHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		// Every handled code expects msg.obj to be a Response.
		Response res = (Response) msg.obj;
		switch (what) {
		case 144: // profile read
			activity.dismissLoading();
			if (TextUtils.isEmpty(res.errorMessage)) {
				if (200 == res.httpStatus) {
					if (200 == res.status) {
						// Server values overwrite both the activity fields and the stored
						// preferences.
						activity.genderIndex = res.gender;
						activity.occuIndex = res.occupation;
						activity.incomeIndex = res.income;
						activity.birthdateLong = res.dob;
						activity.nameStr = res.name;
						activity.cityStr = res.city;
						activity.mobileStr = res.mobile;
						activity.isMobileVerified = res.verified;
						PrefHelper helper = new PrefHelper(
								MainApplication.applicationContext);
						helper.setInt("profilegender",
								activity.genderIndex);
						helper.setInt("profileoccupation",
								activity.occuIndex);
						helper.setInt("profileincome",
								activity.incomeIndex);
						helper.setLong("profiledob",
								activity.birthdateLong);
						helper.setString("profilename",
								activity.nameStr);
						helper.setString("profilecity",
								activity.cityStr);
						helper.setString("profilemobile",
								activity.mobileStr);
						helper.setBoolean("profilemobileverified",
								activity.isMobileVerified);

						// An empty or literal "null" hobbies value leaves the current hobby fields
						// untouched. Otherwise hobbies 2 and 3 are cleared first, so "a,," and
						// "a,b" leave no old hobby behind.
						if (!TextUtils.isEmpty(res.hobbies)
								&& !res.hobbies.equalsIgnoreCase("null")) {
							activity.hobbyStr2 = activity.hobbyStr3 = "";
							helper.setString("profilehobby2", "");
							helper.setString("profilehobby3", "");
							// split drops trailing empty strings, so "a,," gives just ["a"]. A
							// list longer than three, such as "a,b,c,d", stops at the third item
							// through the break.
							String[] temp = res.hobbies.split(",");
							for (int i = 0; i < temp.length; i++) {
								if (i == 0) {
									activity.hobbyStr1 = temp[0];
									helper.setString("profilehobby1",
											activity.hobbyStr1);
								} else {
									if (i == 1) {
										activity.hobbyStr2 = temp[1];
										helper.setString("profilehobby2",
												activity.hobbyStr2);
									} else {
										if (i == 2) {
											activity.hobbyStr3 = temp[2];
											helper.setString("profilehobby3",
													activity.hobbyStr3);
											break;
										}
									}
								}

							}
						}
						// Runs after the hobbies are parsed, so the refreshed views include them.
						activity.updateUI();
						// Every success case stores isverify. The auth token is stored only when
						// it is non-empty and not the text "false".
						helper.setBoolean("isverify",
								res.verifystatus);
						if(!TextUtils.isEmpty(res.authtoken) && !res.authtoken.equalsIgnoreCase("false")){
							helper.setString("authtoken",res.authtoken);
						}
					}
				} else {
					Toast.makeText(MainApplication.applicationContext,
							res.httpStatus + ": " + res.httpMessage,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(MainApplication.applicationContext,
						res.errorMessage, Toast.LENGTH_LONG).show();
			}
			break;
		case 107: // profile update
			activity.dismissLoading();
			if (TextUtils.isEmpty(res.errorMessage)) {
				if (200 == res.httpStatus) {
					if (200 == res.status) {
						Toast.makeText(MainApplication.applicationContext,
								res.message, Toast.LENGTH_LONG).show();
						PrefHelper helper = new PrefHelper(
								MainApplication.applicationContext);
						// Saves the values requestUpdate collected, not values echoed by the
						// server.
						helper.setInt("profilegender",
								activity.genderIndex);
						helper.setInt("profileoccupation",
								activity.occuIndex);
						helper.setInt("profileincome",
								activity.incomeIndex);
						helper.setLong("profiledob",
								activity.birthdateLong);
						helper.setString("profilename",
								activity.nameStr);
						helper.setString("profilecity",
								activity.cityStr);
						helper.setString("profilemobile",
								activity.mobileStr);

						activity.isMobileVerified = res.verified;
						if (activity.isMobileVerified) {
							activity.btnVerify.setVisibility(View.GONE);
							activity.verify_img.setVisibility(View.VISIBLE);
						} else {
							activity.btnVerify.setVisibility(View.VISIBLE);
							activity.verify_img.setVisibility(View.GONE);
						}
						helper.setBoolean("profilemobileverified",activity.isMobileVerified);
						helper.setString("profilehobby1", activity.hobbyStr1);
						helper.setString("profilehobby2",activity.hobbyStr2);
						helper.setString("profilehobby3",activity.hobbyStr3);
						helper.setBoolean("isverify",
								res.verifystatus);
						if(!TextUtils.isEmpty(res.authtoken) && !res.authtoken.equalsIgnoreCase("false")){
							helper.setString("authtoken",res.authtoken);
						}
						activity.trackMixPanel();
						// The screen closes only when the mobile number is empty or already
						// verified; otherwise it stays open and asks for verification.
						if (!TextUtils.isEmpty(activity.mobileStr)

						&& !activity.isMobileVerified) {
							Toast.makeText(MainApplication.applicationContext,
									"Please verify your mobile number",
									Toast.LENGTH_LONG).show();
						} else {
							activity.finish();
						}
					}
				} else {
					Toast.makeText(MainApplication.applicationContext,
							res.httpStatus + ": " + res.httpMessage,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(MainApplication.applicationContext,
						res.errorMessage, Toast.LENGTH_LONG).show();
			}
			break;
		case 145: // verification SMS requested
			activity.dismissLoading();
			if (TextUtils.isEmpty(res.errorMessage)) {
				if (200 == res.httpStatus) {
					if (200 == res.status) {
						Toast.makeText(MainApplication.applicationContext,
								res.msg, Toast.LENGTH_LONG).show();
						// res.msg is the text shown, while res.message decides the next step. Only
						// "sent" starts the wait; the new bar replaces the dialog dismissed above.
						if (res.message.equalsIgnoreCase("sent")) {
							activity.registerListener();
							activity.startTimer();
							activity.showProgress("waiting for verification SMS...");
						}
						PrefHelper helper = new PrefHelper(
								MainApplication.applicationContext);
						helper.setBoolean("isverify",res.verifystatus);
						if(!TextUtils.isEmpty(res.authtoken) && !res.authtoken.equalsIgnoreCase("false")){
							helper.setString("authtoken",res.authtoken);
						}
					}
				} else {
					Toast.makeText(MainApplication.applicationContext,
							res.httpStatus + ": " + res.httpMessage,

							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(MainApplication.applicationContext,
						res.errorMessage, Toast.LENGTH_LONG).show();
			}
			break;
		case 146: // verification code checked
			activity.dismissLoading();
			if (TextUtils.isEmpty(res.errorMessage)) {
				if (200 == res.httpStatus) {
					if (200 == res.status) {
						if (!TextUtils.isEmpty(res.msg)) {
							Toast.makeText(MainApplication.applicationContext,
									res.msg, Toast.LENGTH_LONG).show();
						}
						// The verified result updates the button and image and is saved, but no
						// other profile field changes here.
						activity.isMobileVerified = res.verified;
						if (activity.isMobileVerified) {
							activity.btnVerify.setVisibility(View.GONE);
							activity.verify_img.setVisibility(View.VISIBLE);
						} else {
							activity.btnVerify.setVisibility(View.VISIBLE);
							activity.verify_img.setVisibility(View.GONE);
						}
						PrefHelper helper = new PrefHelper(
								MainApplication.applicationContext);
						helper.setBoolean("profilemobileverified",
								activity.isMobileVerified);
						helper.setBoolean("isverify",res.verifystatus);
						if(!TextUtils.isEmpty(res.authtoken) && !res.authtoken.equalsIgnoreCase("false")){
							helper.setString("authtoken",res.authtoken);
						}
					}
				} else {
					Toast.makeText(MainApplication.applicationContext,
							res.httpStatus + ": " + res.httpMessage,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(MainApplication.applicationContext,
						res.errorMessage, Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

}
}
