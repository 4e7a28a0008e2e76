/*
 * Email and password login screen. The email comes from an intent extra or, if absent, from an
 * account chooser, and the start button checks both fields before sending the login request
 * through Controller. ResponseHandler takes reply code 103: on success it saves the user's details
 * in preferences and opens BaseActivity; status 401 or 402 clears the password and either toasts
 * or offers sign-up. Every way out, including back and up, starts the next screen with the typed
 * email and the offer list passed on, then finishes this screen.
 */
package com.evvefen.freepaisa.ui;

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
import com.evvefen.freepaisa.util.PrefHelper;

import java.util.ArrayList;

public class LoginWithEmailActivity extends ActionBarActivity implements View.OnClickListener{
	EditText email;
	private String TAG = "FreePaisa_" + LoginWithEmailActivity.class.getSimpleName();
	/**
	 * Received from the intent and handed on unchanged to whichever screen opens next; null when
	 * the extra is missing.
	 */
	ArrayList<OfferVO> _offerList ;
	EditText password;
	private ProgressDialog progress;
	private ResponseHandler handler = new ResponseHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_withemail);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
		 _offerList = getIntent().getParcelableArrayListExtra(
		            "offer_list");
		 email = (EditText)findViewById(R.id.email_entry_field);
		 String prefEmail = getIntent().getStringExtra("email");
		 if(TextUtils.isEmpty(prefEmail)){
			 // With no email extra the user is asked to pick an account; onActivityResult fills
			 // the field from authAccount when request code 1 returns RESULT_OK.
			 CommonUtilities.startAccountChooser(this);
		 }else{
			 email.setText(prefEmail);
		 }
		 password = (EditText)findViewById(R.id.password_entry_field);
		 findViewById(R.id.button_start).setOnClickListener(this);
		 findViewById(R.id.forgot_password).setOnClickListener(this);
		 findViewById(R.id.button_signup).setOnClickListener(this);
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
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			email.setText(data.getStringExtra("authAccount"));
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up returns to the social login screen, carrying the email typed so far.
			navigateTo(email.getText().toString().trim(), 2);
			status = true;
			break;
		default:
			status = super.onOptionsItemSelected(item);
			break;
		}
		return status;
	}
	@Override
	public void onBackPressed() {
		// The default back handling finishes this screen, and navigateTo then still opens the
		// social login screen with the typed email.
		super.onBackPressed();
		navigateTo(email.getText().toString().trim(), 2);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Creates at most one dialog while progress holds a reference; it cannot be cancelled, so the
	 * user waits for the reply, and failures to show it are ignored.
	 */
	void showProgress() {
		try {
			if (progress == null) {
				progress = ProgressDialog.show(this, null,
						"Please wait...");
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
	void trackMixPanel(String value){
	}
	
	 /**
	  * Yes sends the user to sign-up with the typed email; Not Now only closes the dialog, and the
	  * dialog itself cannot be cancelled by back or a touch outside.
	  */
	 void showAlert(String title, String message) {
		
	 		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	 		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                 dialog.cancel();
	                
                    navigateTo(email.getText().toString().trim(), 1);
	                 
	            }
	        });
	        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
	            }
	        });
	 		builder.setTitle(title).setMessage(message)
		      		.setCancelable(false).show();
	 		  
	 	}

    // 1: sign up, 2: social login, otherwise: forgot password
    final void navigateTo(final String email, final int targetScreen) {
        Intent i;
        if(targetScreen==1)
            i = new Intent(this, SignupEmailActivity.class);
        else if(targetScreen==2)
            i = new Intent(this, LoginWithSocialActivity.class);
        else
            i = new Intent(this, ForgotPassActivity.class);
        i.putExtra("email", email);
        i.putParcelableArrayListExtra("offer_list", _offerList);
        // CLEAR_TOP removes activities above an existing instance of the target, and finish
        // removes this screen, so it is not left in the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
	static class ResponseHandler extends Handler {
		final LoginWithEmailActivity activity;

		ResponseHandler(LoginWithEmailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int whatMsg = msg.what;
			Response resp = (Response) msg.obj;

			switch (whatMsg) {
			// The progress dialog is dismissed first for every login reply, whatever its outcome.
			case 103: // login response
				activity.dismissProgress();
				// Branches are checked in order: an error message wins, then the HTTP status must
				// be 200, and only then is the body status read; a body status other than 200, 401
				// or 402 does nothing more.
				if (!TextUtils.isEmpty(resp.errorMessage)) {
					Toast.makeText(activity, resp.errorMessage,
							Toast.LENGTH_LONG).show();
				} else if (200 == resp.httpStatus) {
					if (200 == resp.status) {//success
						if (!TextUtils.isEmpty(resp.message)) {
							Toast.makeText(activity, resp.message,
									Toast.LENGTH_SHORT).show();
						}
                        PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
                        helper.setString("email", activity.email.getText().toString().trim());
                        if(!TextUtils.isEmpty(resp.authtoken) && !resp.authtoken.equalsIgnoreCase("false"))
                        helper.setString("authtoken", resp.authtoken);
                        helper.setString("uid", resp.uid);
                        helper.setBoolean("isverify", resp.verifystatus);
                        // loginwith is set to 0, the same value passed as the last argument of
                        // sendLoginEmail.
                        helper.setInt("loginwith", 0);
                        helper.setRegister(true);
						activity.trackMixPanel(activity.email.getText().toString().trim());
					    Intent i = new Intent(activity, BaseActivity.class);
						i.putParcelableArrayListExtra(
								"offer_list", activity._offerList);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(i);
						activity.finish();
					}else if(401 == resp.status){
                        // Status 401 clears the password and shows the server message; 402 also
                        // clears it but opens showAlert, whose Yes leads to sign-up.
                        activity.password.setText("");
						Toast.makeText(activity, resp.message,
								Toast.LENGTH_SHORT).show();
					}
                    else if(402 == resp.status){
                        activity.password.setText("");
                        activity.showAlert("FreePaisa", resp.message);
                    }
				}else
					Toast.makeText(
							activity,
							new StringBuilder().append(resp.httpStatus)
									.append(": ").append(resp.httpMessage)
									.toString(), Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}

		}

	}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.forgot_password:
			navigateTo(email.getText().toString().trim(), 3);
			
			break;

		case R.id.button_signup:
			navigateTo(email.getText().toString().trim(), 1);
			break;
		case R.id.button_start:
			// Checks run in order and only the first failure is reported; the password is trimmed
			// before the length test, so a typed " abc12 " counts as 5 characters and is rejected.
			if(TextUtils.isEmpty(email.getText().toString().trim())){
				Toast.makeText(this, "Email should not be empty!", Toast.LENGTH_SHORT).show();
			}else if(!CommonUtilities.isValidEmail(email.getText().toString().trim())){
				Toast.makeText(this, "Email is not valid!", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(password.getText().toString().trim())){
				Toast.makeText(this, "Password should not be empty!", Toast.LENGTH_SHORT).show();
			}else if(password.getText().toString().trim().length()<6){
				Toast.makeText(this, "Password length shoud be atleast 6 characters", Toast.LENGTH_SHORT).show();
			}else{
				// The keyboard is hidden and the dialog shown before the request, so
				// ResponseHandler can dismiss it when reply 103 arrives; the trimmed email and
				// password are sent.
				CommonUtilities.hideSoftkeyboard(this, v);
				showProgress();
	            new Controller().sendLoginEmail(handler,email.getText().toString().trim(), password.getText().toString().trim(), 0);
			}
			break;
		}
		
	}

}
