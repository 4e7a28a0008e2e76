package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

/**
 * Delivers Controller replies for ProfileActivity, switching on msg.what. Every handled case first
 * dismisses the loading dialog, then checks errorMessage, then the HTTP status, then res.status.
 * Only when all three pass is anything saved. A non-200 res.status shows no message.
 */
class ResponseHandler extends Handler {
	final ProfileActivity activity;

	ResponseHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		// Not checked for null. Each handled case reads fields of res.
		Response res = (Response) msg.obj;
		switch (what) {
		case 144: // profile read
			activity.dismissLoading();
			if (TextUtils.isEmpty(res.errorMessage)) {
				if (200 == res.httpStatus) {
					if (200 == res.status) {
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
						// untouched. split drops trailing empty pieces, so "a,," yields only hobby
						// 1, and "a,b" keeps the old hobby 3.
						if (!TextUtils.isEmpty(res.hobbies)
								&& !res.hobbies.equalsIgnoreCase("null")) {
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
						// Runs after the hobbies are set so the form shows the server values.
						activity.updateUI();
						helper.setBoolean("isverify",
								res.verifystatus);
						// The stored auth token is replaced only by a non-empty value other than
						// "false"; otherwise the previous token stays. The other cases follow the
						// same rule.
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
						// Saves the values the activity sent with the update, not values from the
						// reply. Only the verified flags come from the reply.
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
						// A non-empty mobile number that is still unverified keeps the screen open
						// so the user can verify it. Otherwise the screen closes.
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
						// Only a "sent" message, compared ignoring case, starts SMS listening, the
						// timeout and the progress dialog. Any other message just shows the toast.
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
						// Same button and image toggle as updateUI, then the flag is saved so
						// readFromPref shows it next time.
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
