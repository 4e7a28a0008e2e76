/*
 * Provides the login screen, where the user signs in with Facebook or Google+, goes on to email
 * login, or skips, but only after ticking the terms checkbox. Each social path puts the name,
 * email and gender into fields and calls sendLoginReq. sendLoginReq shows a progress dialog and
 * passes the request to Controller along with ResponseHandler. On success, message 105 saves the
 * token and profile through PrefHelper and opens BaseActivity with the offer list. Google sign-in
 * uses mSignInProgress to track whether a resolution intent is running, and that state survives
 * recreation. The Facebook session is restored in onCreate, and its status callback drives
 * updateView.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.OfferVO;
import com.evvefen.freepaisa.util.PrefHelper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginWithSocialActivity extends ActionBarActivity implements View.OnClickListener, ConnectionCallbacks, OnConnectionFailedListener {

	static String TAG = "FreePaisa_" + LoginWithSocialActivity.class.getSimpleName();
	/* Request code used to invoke sign in user interactions. */
    private static final int RC_SIGN_IN = 0;
    /* Client used to interact with Google APIs. */
    private GoogleApiClient mGoogleApiClient;
    /* Current sign-in state; STATE_IN_PROGRESS prevents
     * us from starting further intents.
     */
    int mSignInProgress;
    /* Store the connection result from onConnectionFailed callbacks so that we can
     * resolve them when the user clicks sign-in.
     */
    private PendingIntent mSignInIntent;
    /**
     * Error code of the last stored connection failure; showErrorDialog uses it to choose between
     * the Play services dialog and a plain alert.
     */
    int mSignInError;
    private boolean isRegister;
    /**
     * Passed on unchanged from the incoming intent to the email login screen or to BaseActivity.
     */
    ArrayList<OfferVO> _offerList;
    
    private ProgressDialog progress;
    private Button login_with_email, skiplogin, googleplus;
    private TextView accept;
    private CheckBox checkbox;

    private static final int DIALOG_PLAY_SERVICES_ERROR = 0;

    private static final String SAVED_PROGRESS = "sign_in_progress";

    /**
     * STATE_DEFAULT waits for a click, STATE_SIGN_IN resolves the next connection failure at once,
     * and STATE_IN_PROGRESS means a resolution activity is showing, so new failures are ignored.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_SIGN_IN = 1;
    private static final int STATE_IN_PROGRESS = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_login_with_social);
	getSupportActionBar().hide();

	_offerList = getIntent().getParcelableArrayListExtra("offer_list");

	// Restoring the state keeps a recreation during the account picker from launching a second
	// resolution.
	if (savedInstanceState != null) {
	    mSignInProgress = savedInstanceState.getInt(SAVED_PROGRESS, STATE_DEFAULT);
	}

	accept = (TextView) findViewById(R.id.accept);
	accept.setOnClickListener(this);

	checkbox = (CheckBox) findViewById(R.id.checkbox);

	googleplus = (Button) findViewById(R.id.googleplus);

	googleplus.setOnClickListener(this);

	facebookbtn = (Button) findViewById(R.id.facebookbtn);
	facebookbtn.setOnClickListener(this);

	login_with_email = (Button) findViewById(R.id.login_with_email);
	login_with_email.setOnClickListener(this);

	skiplogin = (Button) findViewById(R.id.skiplogin);
	skiplogin.setOnClickListener(this);

	// If setting the icon fails, the empty catch leaves the button without one.
	try {
	    googleplus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_google, 0, 0, 0);
	}
	catch (Exception ex) {

	}
	// The client is only built here; onStart connects it.
	mGoogleApiClient = buildGoogleApiClient();


	try {
	    facebookbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.widget_facebook, 0, 0, 0);
	}
	catch (Exception ex) {

	}

	// Reuses the active Facebook session, otherwise restores it from the bundle, otherwise creates
	// a new one. A session with a cached token (CREATED_TOKEN_LOADED) is opened for reading right
	// away, so no button press is needed.
	Session session = Session.getActiveSession();
 	if (session == null) {
	    if (savedInstanceState != null) {
		// if session is null then restore session from saved instance
		session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
	    }
	    if (session == null) {
		session = new Session(this);
	    }
	    Session.setActiveSession(session);
	    if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
		session.openForRead(new Session.OpenRequest(this).setPermissions(PERMISSIONS).setCallback(statusCallback));
	    }
	}
	updateView(); // completes login if the Facebook session is already open
    }

    private GoogleApiClient buildGoogleApiClient() {

	// Requests the Plus API with the login scope, and this activity receives the connected and
	// failed callbacks.
	return new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API)
		.addScope(Plus.SCOPE_PLUS_LOGIN).build();
    }

    @Override
    protected void onStart() {
	super.onStart();
	EasyTracker.getInstance(this).activityStart(this);

	if (!isRegister) {
	    // Connecting ends in either onConnected, which signs in, or onConnectionFailed, which
	    // stores the resolution for the next click.
	    if (mGoogleApiClient != null)
		mGoogleApiClient.connect();

	    Session session = Session.getActiveSession();
	    if (session != null)
		session.addCallback(statusCallback);
	}
    }

    @Override
    protected void onStop() {
	super.onStop();
	EasyTracker.getInstance(this).activityStop(this);

	// Clears the default Google account each time the activity stops, so the account chooser
	// appears again on the next sign-in.
	handleGoogleClient();

	Session session = Session.getActiveSession();
	// Pairs with addCallback in onStart, so statusCallback is registered only between start and
	// stop.
	if (session != null)
	    session.removeCallback(statusCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	outState.putInt(SAVED_PROGRESS, mSignInProgress);

	// save session in bundle
	Session session = Session.getActiveSession();
	// Lets restoreSession in onCreate rebuild the session after recreation.
	Session.saveSession(session, outState);
    }

    public Button facebookbtn;
    private StatusCallback statusCallback = new StatusCallback() {

	@Override
	public void call(Session session, SessionState state, Exception exception) {
	    updateView();
	}
    };

    /**
     * Profile of the latest sign-in. ResponseHandler reads these fields on success, so they must
     * be set before sendLoginReq runs.
     */
    String emailStr, nameStr, facebookUserId, googleUserId;
    /**
     * -1 is what skip and a missing profile send.
     */
    int gender = -1;
    int signin_with;//1 for fb, 2 for g+, 3 for skip

    @Override
    public void onClick(View v) {

	// Every button except the terms link needs the checkbox ticked and an Internet connection; the
	// terms link always opens.
	if (v.getId() != R.id.accept) {
	    if (!checkbox.isChecked()) {
		Toast.makeText(this, "Please accept terms of services and privacy policy.", Toast.LENGTH_SHORT).show();
		return;
	    }

	    if (!CommonUtilities.isConnectingToInternet(LoginWithSocialActivity.this)) {
		showAlert("Internet Connection Error", "Please connect to working Internet connection");
		return;
	    }
	}

	switch (v.getId()) {
	case R.id.googleplus: {
	    // Clicks are ignored while connecting. resolveSignInError starts the stored resolution, or
	    // shows the error dialog when none is stored.
	    if (!mGoogleApiClient.isConnecting()) {
		showProgress();
		// We only process button clicks when GoogleApiClient is no longer connecting.
		resolveSignInError();
	    }
	    break;
	}
	case R.id.facebookbtn:
	    onClickLogin();
	    break;
	case R.id.login_with_email:
	    // finish() removes this screen, so Back from email login does not come back here.
	    Intent _emlogin = new Intent(LoginWithSocialActivity.this, LoginWithEmailActivity.class);
	    _emlogin.putParcelableArrayListExtra("offer_list", _offerList);
	    startActivity(_emlogin);
	    finish();
	    break;
	case R.id.skiplogin:
	    // sendLoginReq calls showProgress again, but only one dialog is created while progress is
	    // non-null.
	    showProgress();
	    gender = -1;
	    nameStr = "";
	    emailStr = "";
	    sendLoginReq(nameStr, emailStr, gender, 3);
	    break;
	case R.id.accept:
	    Intent intent = new Intent(this, TermsActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);

	    break;
	}
    }

    @Override
    public void onConnected(Bundle connectionHint) {
	Log.i(TAG, "onConnected");
	// Nothing is sent when the account name is empty, so the Google path always needs an email.
	emailStr = Plus.AccountApi.getAccountName(mGoogleApiClient);
	if (!TextUtils.isEmpty(emailStr)) {
	    nameStr = "";
	    gender = -1;

	    // Reading the profile is guarded, so a failure still sends the email with an empty name
	    // and gender -1.
	    try {
		Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
		if (currentPerson != null) {
		    nameStr = currentPerson.getDisplayName();
		    googleUserId = currentPerson.getId();
		    gender = CommonUtilities.getGender(currentPerson.getGender());

		    Log.i(TAG, "G+ Name " + nameStr);
		    Log.i(TAG, "G+ Gender " + gender);
		    Log.i(TAG, "G+ email " + emailStr);
		}
	    }
	    catch (Exception ex) {
		ex.printStackTrace();
	    }
	    sendLoginReq(nameStr, emailStr, gender, 2);
	}
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
	/*In this, we are simply controlling whether we should start an intent if
        the user clicks 'sign in', or automatically launching the resolution pending intent.
        to do that, we need to know whether the device had any problems earlier.
        We store it in variable called mSignInError and update it if we find an error*/

	Log.i(TAG, "G+ onConnectionFailed: ConnectionResult.getErrorCode() = " + result.getErrorCode());

	// Dismisses the progress dialog on each failure, including the automatic one that follows the
	// connect in onStart.
	dismissProgress();
	// While a resolution is showing, new failures are skipped, so the stored intent and error stay
	// those of the resolution in progress.
	if (mSignInProgress != STATE_IN_PROGRESS) {
	    // Save the intent(resolution pending intent)
            // so that we can start it later when the user clicks 'sign-in'.
            mSignInIntent = result.getResolution();

            // Save the error code to determine the course of action
            // when the user clicks sign in.
            mSignInError = result.getErrorCode();

	    // After a successful resolution, onActivityResult sets STATE_SIGN_IN and reconnects, so
	    // the next failure (for example, the account picker) is resolved without another click.
	    if (mSignInProgress == STATE_SIGN_IN) {
		// We're already in a process to resolve a sign-in error
		resolveSignInError();
	    }
	}
    }

    /**
     * Launches the stored resolution for RC_SIGN_IN and marks it in progress. If sending fails,
     * the state falls back to STATE_SIGN_IN and a reconnect lets onConnectionFailed store a fresh
     * intent and retry. With no stored intent, the dialog for mSignInError is shown.
     */
    private void resolveSignInError() {
	if (mSignInIntent != null) {
	    try {
		mSignInProgress = STATE_IN_PROGRESS;
                startIntentSenderForResult(mSignInIntent.getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
	    } catch (IntentSender.SendIntentException e) {
		Log.i(TAG, "Sign in intent could not be sent: " + e.getLocalizedMessage());
            // Retry connect and this time it will create new intent to resolve errors.
		e.printStackTrace();
            mSignInProgress = STATE_SIGN_IN;
            mGoogleApiClient.connect();
	    }
	} else { // this option is for Google Play services error dialog
	    dismissProgress();
	    showErrorDialog(DIALOG_PLAY_SERVICES_ERROR);
	}

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent responseIntent) {
	// RESULT_OK keeps resolving further errors; a cancel or failure returns to waiting for a
	// click.
	switch (requestCode) {
	case RC_SIGN_IN://Google Plus
	    if (resultCode == RESULT_OK) {
		// If the error resolution was successful we should continue processing errors.
		mSignInProgress = STATE_SIGN_IN;
	    } else {
		// If the error resolution was not successful, or the user canceled, we should stop processing errors.
		mSignInProgress = STATE_DEFAULT;
	    }

	    // Connects only when not already connecting, which avoids a duplicate connect.
	    if (!mGoogleApiClient.isConnecting()) {
		// If Google Play services resolved the issue with a dialog then start the intent
                // to resolve the most likely error, which is the account picker.
		mGoogleApiClient.connect();
            }
	    break;
	}

	//Facebook Login
	Session session = Session.getActiveSession();
	// Runs after the switch for every request code, RC_SIGN_IN included. onCreate sets an active
	// session whenever none exists, so one is present here.
	session.onActivityResult(this, requestCode, resultCode, responseIntent);
    }

    @Override
    public void onConnectionSuspended(int cause) {
	// Reconnects right away whatever the suspension cause.
	mGoogleApiClient.connect();
    }

    /* Creates a dialog for an error message */
    protected void showErrorDialog(int dialogId) {

	// A recoverable error gets the Play services dialog with RC_SIGN_IN, so its result reaches
	// onActivityResult. Any other error gets a plain alert. Cancelling either one resets the state
	// to STATE_DEFAULT.
	switch (dialogId) {
	case DIALOG_PLAY_SERVICES_ERROR:
	    // Show the Google Play services error dialog if the error is recoverable
	    if (GooglePlayServicesUtil.isUserRecoverableError(mSignInError)) {
		Dialog dialog = GooglePlayServicesUtil.getErrorDialog(mSignInError, this, RC_SIGN_IN,
			new DialogInterface.OnCancelListener() {
		    @Override
		    public void onCancel(DialogInterface dialog) {
			Log.e(TAG, "Google Play services resolution cancelled");
                    mSignInProgress = STATE_DEFAULT;
		    }
		});
		dialog.show();
	    } else {
		new AlertDialog.Builder(this).setMessage(R.string.play_services_error_fmt)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			Log.e(TAG, "Google Play services error could not be "
				+ "resolved: " + mSignInError);
                    mSignInProgress = STATE_DEFAULT;
		    }
		}).create().show();
	    }
	    break;
	}
    }

    /**
     * Only email is requested; logincomplete checks that it was granted before reading it.
     */
    final private List<String> PERMISSIONS = Arrays.asList("email");

    /**
     * Runs from onCreate and on each session state change. An open session leads to logincomplete,
     * which fetches the profile.
     */
    final void updateView() {
	Session session = Session.getActiveSession();
	Log.i(TAG, "=" + session);
	if (session.isOpened()) {
	    Log.i(TAG, "Logged in...");
	    logincomplete(session);
	} else {
	    Log.i(TAG, "Logged out...");
	}
    }

    private void onClickLogin() {
	Session session = Session.getActiveSession();
	// A session that is neither opened nor closed is opened for reading in place. A closed one is
	// replaced through openActiveSession with the login UI allowed.
	if (!session.isOpened() && !session.isClosed()) {
	    session.openForRead(new Session.OpenRequest(this).setPermissions(PERMISSIONS).setCallback(statusCallback));
	} else {
	    Session.openActiveSession(this, true, PERMISSIONS, statusCallback);
	}
    }

    private void logincomplete(final Session session) {

	Log.i(TAG, "enter into logincomplete() waiting for callback");

	// Fetches the Graph profile of the session user asynchronously; all handling happens in the
	// callback.
	Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
	    // callback after Graph API response with user object
	    @Override
	    public void onCompleted(GraphUser user, com.facebook.Response response) {
		Log.i(TAG, "got callback onCompleted user = " + user + "response = " + response);
		try {
		    if (user == null) {
			Toast.makeText(LoginWithSocialActivity.this, "Sorry! failed to connect with facebook. Please try again.", Toast.LENGTH_SHORT).show();
		    }
		    else {
		    	// Email and gender come from the user map only when email was granted. An empty
		    	// email shows a toast instead of sending the request.
		    	if(session.isPermissionGranted("email")){
			    emailStr = (String) user.asMap().get("email");
			    gender = CommonUtilities.getGender((String) user.asMap().get("gender"));
			    nameStr = user.getName();
			    facebookUserId = user.getId();

			    Log.i(TAG, "Facebook Name " + nameStr);
			    Log.i(TAG, "Facebook Gender " + user.asMap().get("gender"));
			    Log.i(TAG, "Facebook email " + emailStr);

			    if (!TextUtils.isEmpty(emailStr))
				sendLoginReq(nameStr, emailStr, gender, 1);
			    else
				Toast.makeText(LoginWithSocialActivity.this, "Sorry! failed to connect with facebook. Please try again.", Toast.LENGTH_SHORT).show();
		    	}else{
		    		Toast.makeText(LoginWithSocialActivity.this, "Permission is not granted. Please try again.", Toast.LENGTH_SHORT).show();
		    	}

			try {
			    // Closes the session and clears its token after each non-null user, whether or not
			    // a request was sent. The next click therefore starts a fresh login, and onCreate
			    // finds no cached token.
			    session.closeAndClearTokenInformation();
			}
			catch (Exception ex) {
			    ex.printStackTrace();
			}
		    }
		}
		catch (Exception e) {
		    e.printStackTrace();
		}

	    }
	});
	// execute async task
	request.executeAsync();
    }

    /**
     * Called from onStop and on server failures. Clearing the account makes the next connect ask
     * for one, and STATE_DEFAULT stores the next failure without resolving it automatically.
     */
    public void handleGoogleClient() {
	try {
	    //logout from currently logged in account and show account chooser dialog again
	    if (mGoogleApiClient != null) {
		mGoogleApiClient.clearDefaultAccountAndReconnect();
		mSignInProgress = STATE_DEFAULT;
	    }
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * Handles Controller replies, and only what 105 is acted on. A non-empty errorMessage takes
     * priority, then the HTTP status, then status 200 or 401. Any other status only dismisses the
     * progress dialog.
     */
    private final class ResponseHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    int action = msg.what;
	    Response response = (Response) msg.obj;
	    switch (action) {

	    case 105: {
		dismissProgress();

		if (!TextUtils.isEmpty(response.errorMessage)) {
		    Toast.makeText(LoginWithSocialActivity.this, response.errorMessage, Toast.LENGTH_LONG).show();
		}
		else {
		    if (HttpURLConnection.HTTP_OK == response.httpStatus) {
			// authtoken
			if (200 == response.status) {
			    if (!TextUtils.isEmpty(response.message))
				Toast.makeText(LoginWithSocialActivity.this, response.message, Toast.LENGTH_LONG).show();

			    //Set Default Settings
			    PrefHelper prefHelper = new PrefHelper(LoginWithSocialActivity.this);

			    // The token is stored only when it is non-empty and not "false"; otherwise any
			    // earlier stored value stays.
			    if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false"))
				prefHelper.setString("authtoken", response.authtoken);
			    prefHelper.setString("uid", response.uid);
			    prefHelper.setBoolean("isverify", response.verifystatus);

			    prefHelper.setString("email", emailStr);
			    // signin_with was recorded by sendLoginReq, for example 2 after Google.
			    prefHelper.setInt("loginwith", signin_with);
			    prefHelper.setString("facebookUserId", facebookUserId);
			    prefHelper.setString("googleUserId", googleUserId);
			    prefHelper.setRegister(true);
			    // Skips an empty name and the literal "null".
			    if (!TextUtils.isEmpty(nameStr) && !"null".equalsIgnoreCase(nameStr)) {
				prefHelper.setString("profilename", nameStr);
			    }
			    prefHelper.setInt("profilegender", gender);
        	    trackMixPanel(nameStr, CommonUtilities.getGenderString(gender), emailStr, CommonUtilities.getSignInWith(signin_with));
        	    
			    Intent i = new Intent(LoginWithSocialActivity.this, BaseActivity.class);
			    i.putParcelableArrayListExtra("offer_list", _offerList);
			    // Together with finish(), this leaves BaseActivity as the screen after login.
			    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(i);
			    finish();
			}
			else if (401 == response.status) {
			    // Clearing the Google account lets the user pick a different one on the next try.
			    handleGoogleClient();
			    Toast.makeText(LoginWithSocialActivity.this, response.message, Toast.LENGTH_SHORT).show();
			}
		    }
		    else {
			handleGoogleClient();
			Toast.makeText(LoginWithSocialActivity.this, response.httpStatus + ": " + response.httpMessage, Toast.LENGTH_LONG).show();
		    }
		}
		break;
	    }

	    }
	}
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage can touch views.
     */
    private ResponseHandler handler = new ResponseHandler();

    /**
     * Records the sign-in mode for ResponseHandler before the request starts: 1 Facebook, 2
     * Google, 3 skip.
     */
    final void sendLoginReq(String name, String email_id, int gender, int signin_with) {

	this.signin_with = signin_with;
	showProgress();
	new Controller().sendSocialogin(handler, name, email_id, gender, signin_with);
    }
    
    void trackMixPanel(String profileId, String genderString, String name, String signInWith) {
        }

    /*
     *
     * LOADING DIALOG BOX AND ALERT DIALOG BOX
     */

    void showProgress() {
        try {
            // Only one dialog exists while the field is non-null. It cannot be cancelled, so the
            // user waits for the reply, and errors (for example, while finishing) are swallowed.
            if (progress == null) {
                progress = ProgressDialog.show(this, null, "Please wait...");
                progress.setCancelable(false);
            }
        }
        catch (Exception ex) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void dismissProgress() {
        try {
            // The field is cleared only when the dialog was showing, and only then can
            // showProgress create a new one.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        }
        catch (Exception ex) {

        }
    }

    void showAlert(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        // Cancelable, with OK simply cancelling; the screen stays as it was.
        builder.setTitle(title).setMessage(msg).setCancelable(true).show();
    }
}
