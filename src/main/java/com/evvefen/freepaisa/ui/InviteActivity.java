/*
 * Lets the user share an invite message, made of a share text followed by a personal link, through
 * the system chooser or straight to two apps by package name. Screen texts and the link start from
 * preferences, falling back to built-in defaults, and a request sent from onCreate refreshes them.
 * ResponseHandler copies each usable field of the reply into the activity's fields, its views and
 * back into preferences, so later launches start with those values. Because onClick reads link and
 * share_text when pressed, a share made before the reply arrives uses the stored or default
 * values.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.PrefHelper;

public class InviteActivity extends ActionBarActivity implements
		View.OnClickListener {

	/**
	 * Read by onClick at click time, so an update from ResponseHandler affects the next share.
	 */
	String link;
	TextView tvInvite;
	String invite_text;
	String share_text, shareamt_txt;// this text message will be used to share
	private Button sharewhatsapp;
	private Button sharefacebook;
	Button share;
	TextView shareamt;

	/**
	 * Created while the activity is constructed, so it is bound to that thread's Looper and its
	 * handleMessage can update the views directly.
	 */
	private ResponseHandler handler = new ResponseHandler(this);
	String btn_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);

		tvInvite = (TextView) findViewById(R.id.invite_info);
		share = (Button) findViewById(R.id.button_share);
		share.setOnClickListener(this);
        PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
        // Empty until a personal link has been stored by an invite response.
        link = helper.getString("prefinvitelink", "");
        invite_text = helper.getString("prefinvitetext", "Add Rs.2 in your wallet when someone whom you referred downloads FreePaisa and completes their first transaction. Also, you will keep adding Re.1 for every Rs.10 that your referred friend earns.");
        tvInvite.setText(invite_text);
        share_text = helper.getString("prefsharetext", "Just discovered Free Mobile Recharge \"Freepaisa\" app which offers free mobile recharge. Install it and give it a try…");
        btn_text=helper.getString("prefinvitebtntext", "Share via Apps");
        share.setText(btn_text);
        sharewhatsapp = (Button) findViewById(R.id.button_sharewhatsApp);
		sharewhatsapp.setOnClickListener(this);
		sharefacebook = (Button) findViewById(R.id.button_sharefacebook);
		sharefacebook.setOnClickListener(this);
		shareamt = (TextView) findViewById(R.id.shareamt);
		// The title has an empty default, so the shareamt view stays blank until a reply has
		// stored invite_title.
		shareamt_txt=helper.getString("prefinvitetitletext", "");
		shareamt.setText(shareamt_txt);
		CommonUtilities.setActionbar(getSupportActionBar());


		// Results come back to handler; the invite reply is handled there under message code 116.
		new Controller().getInviteLink(handler);
		// An alert is shown only when the message extra is non-empty; the title extra may be
		// missing.
		String message = getIntent().getStringExtra("message");
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(message))
			showAlertMessage(title, message);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = false;
		// The superclass result is ignored; only the home item reports the event handled, by
		// closing the screen.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			status = true;
			break;
		default:
			break;
		}

		return status;
	}

	@Override
	public void onClick(View view) {
		// Built once for all three buttons by plain concatenation with no separator, so with an
		// empty link the shared text is share_text alone.
		String content = share_text + link;
		switch (view.getId()) {
		case R.id.button_share:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "FreePaisa");
			// If starting the chooser throws, a toast is shown instead; the analytics event below
			// is sent either way.
			try {
				startActivity(Intent.createChooser(intent, "Share with"));
			} catch (Exception e) {
				Toast.makeText(this, "Share application not found.",
						Toast.LENGTH_LONG).show();

			}
			sendEvent("invite_share_link");
			trackMixPanel("Share", "Invite");
			break;
		case R.id.button_sharewhatsApp:
			sendEvent("invite_share_whatsapp");
			trackMixPanel("Share with whatsapp", "Invite");
			// If the app is not installed, the start fails inside startShareIntent, which says so;
			// the events are already sent by then.
			startShareIntent("com.whatsapp", content, this);
			break;
		case R.id.button_sharefacebook:
			sendEvent("invite_share_facebook");
			trackMixPanel("Share with facebook", "Invite");

			startShareIntent("com.facebook.katana", content, this);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends one analytics event with category ui_action, action button_press, the given label and
	 * no value.
	 */
	private void sendEvent(String action) {
		Tracker ga = EasyTracker.getInstance(this);
		ga.send(MapBuilder.createEvent("ui_action", "button_press", // Event
																			// category
																			// (required)
				action, // Event label
				null // Event value
				).build());
	}

	void trackMixPanel(String event, String prop) {
	}

	/**
	 * Sends a plain-text ACTION_SEND restricted to one package, so only that app can receive it;
	 * if it is not installed, startActivity throws and the exception becomes a toast. The given
	 * context starts the activity, and every call shown here passes this screen.
	 */
	public void startShareIntent(String appname, String urlToShare,
			Context context) {
		try {

			Intent waIntent = new Intent();
			waIntent.setPackage(appname);
			waIntent.setAction(Intent.ACTION_SEND);
			waIntent.setType("text/plain");
			waIntent.putExtra(Intent.EXTRA_SUBJECT, "FreePaisa");
			waIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
			context.startActivity(waIntent);
		} catch (Exception e) {
			Toast.makeText(context, "Share application not found.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Static so it does not capture the activity implicitly; it reaches the screen only through
	 * the activity field given at construction.
	 */
	static class ResponseHandler extends Handler {
		final InviteActivity activity;

		ResponseHandler(InviteActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int whatMsg = msg.what;
			// Precondition: every message sent here carries a Response in obj.
			Response resp = (Response) msg.obj;

			switch (whatMsg) {
			case 116: // invite info response
				// A reply with an error message changes neither the screen nor the preferences.
				if (!TextUtils.isEmpty(resp.errorMessage)){

				}else if (200 == resp.httpStatus) {
					if (200 == resp.status) {
                        PrefHelper helper = new PrefHelper(MainApplication.applicationContext);

                        // Each field below is used only when non-empty and not the text null in
                        // any case; for example a personal_link of NULL leaves the current link
                        // and its stored value as they were.
                        if (!TextUtils.isEmpty(resp.personal_link)
								&& !"null".equalsIgnoreCase(resp.personal_link)) {
                            activity.link = resp.personal_link;
                            helper.setString("prefinvitelink", resp.personal_link);
                        }

                        if (!TextUtils.isEmpty(resp.invite_text)
								&& !"null".equalsIgnoreCase(resp.invite_text)) {
                            activity.invite_text = resp.invite_text;
							activity.tvInvite.setText(activity.invite_text);
                            helper.setString("prefinvitetext", resp.invite_text);
                        }
                        if (!TextUtils.isEmpty(resp.share_text)
								&& !"null".equalsIgnoreCase(resp.share_text)) {
                            activity.share_text = resp.share_text;
                            helper.setString("prefsharetext", resp.share_text);
                        }
                        // The invite id is only saved to preferences; nothing on this screen shows
                        // it.
                        if (!TextUtils.isEmpty(resp.invite_id)
								&& !"null".equalsIgnoreCase(resp.invite_id)) {
                            helper.setString("prefinviteid", resp.invite_id);
                        }
                        if (!TextUtils.isEmpty(resp.invite_btn_text)
								&& !"null".equalsIgnoreCase(resp.invite_btn_text)) {
                            activity.btn_text = resp.invite_btn_text;
							activity.share.setText(activity.btn_text);
                            helper.setString("prefinvitebtntext", activity.btn_text);
                        }
                        if (!TextUtils.isEmpty(resp.invite_title)
								&& !"null".equalsIgnoreCase(resp.invite_title)) {
                            activity.shareamt_txt = resp.invite_title;
							activity.shareamt.setText(activity.shareamt_txt);
                            helper.setString("prefinvitetitletext", activity.shareamt_txt);
                        }
                        // The verify flag is written on every successful reply, while the auth
                        // token is kept only when non-empty and not the text false.
                        helper.setBoolean("isverify", resp.verifystatus);
                        if(!TextUtils.isEmpty(resp.authtoken) && !resp.authtoken.equalsIgnoreCase("false")) helper.setString("authtoken", resp.authtoken);
					}
				}
				break;
			default:
				break;
			}

		}
	}

	private void showAlertMessage(String title, String message) {
		try {
			AlertDialog.Builder build = new AlertDialog.Builder(this)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton("Ok", null);
			build.show();
		} catch (Exception e) {
		}

	}


}
