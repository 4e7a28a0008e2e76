/*
 * Receives Parse push broadcasts and, when the stored register flag is set, turns the JSON payload
 * found under PARSE_EXTRA_DATA_KEY into a local notification. onPushReceive saves the Context in
 * mContext. checkExtrasFrom then decides whether the payload is a plain alert string or carries a
 * status, and parseAndSend picks a branch by that status, posts a notification through
 * sendNotification and stores a row through DBAdapter. A tapped notification's intent is
 * rebroadcast with Parse's open action, comes back through onPushOpen and is forwarded to
 * BaseActivity. sendNotification and parseAndSend read mContext, so they only work after
 * onPushReceive has set it.
 */
package com.evvefen.freepaisa.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;
import com.evvefen.freepaisa.ui.BaseActivity;
import com.evvefen.freepaisa.ui.MainApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles push notifications sent through Parse. The notifications are received in the ParsePushBroadcastReceiver 
 * callbacks
 */
public class PushReceiver extends ParsePushBroadcastReceiver {

    private final String TAG = "FreePaisa_" + PushReceiver.class.getSimpleName();
    /**
     * These keys are for the JSON parsing part of the Receiver
     *
     */
    public static final String PARSE_EXTRA_DATA_KEY = "com.parse.Data";
    
    
    /**
     * Looked up again on every sendNotification call and used only there.
     */
    private NotificationManager mNotificationManager;
    /**
     * Holds the Context from the latest onPushReceive; the helper methods below read it and must
     * not run before that assignment.
     */
    private Context mContext;
    
    /**
     * Values of the payload's "status" field, compared ignoring case in parseAndSend; a status not
     * listed here gives no notification and no stored row. Both compaign and campaign lead to the
     * same branch.
     */
    public interface PushStatus { 
    	static String BALANCE = "balance";
    	static String RECHARGE = "recharge";
    	static String COMPAIGN = "compaign";
    	static String CAMPAIGN = "campaign";
    	static String MESSAGE_CENTER = "message_center";
    	static String TRACKING = "tracking";
    	static String INVITE = "invite";
    	
    	static String PROFILE = "profile";
    	static String WALLET_HISTORY = "wallet_history";
    	static String DOWNLOAD_HISTORY = "download_history";
    	
    	static String CURRENT_CONTEST = "current_contest";
    	static String NEXT_CONTEST = "next_contest";
    	static String PREV_CONTEST = "prev_contest";
    	
    	static String CURRENT_DAILY_CONTEST = "current_daily_contest";
    	static String NEXT_DAILY_CONTEST = "next_daily_contest";
    	static String PREV_DAILY_CONTEST = "prev_daily_contest";
    	
    	static String SHARE_OFFER = "share_offer";
    	static String DAILY_BONUS = "daily_bonus";
    	static String DAILY_BONUS_RESULT = "daily_bonus_result";
    	static String REDEEM_OFFER = "redeem_offer";
    	static String GAMES = "games";
    	static String LEADER_BOARD = "leader_board";
    }
    
    /**
     * Lets the base class handle the dismissal first, then only logs it.
     */
    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
        Log.i(TAG, "onPushDismiss " + intent.getAction());
    }

    /**
     * The base implementation is not called, so a tap is handled only by the steps below.
     */
    @Override
    protected void onPushOpen(Context context, Intent intent) {
        Log.i(TAG, "onPushOpen " + intent.getAction());

        // Send a Parse Analytics "push opened" event
        ParseAnalytics.trackAppOpenedInBackground(intent);

        // Launch our custom receiver activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The received intent is reused, so its extras, including the push data and any apptentive
        // value added in checkExtrasFrom, reach BaseActivity; NEW_TASK is required when starting
        // an activity from a receiver's non-Activity context, and CLEAR_TOP brings an existing
        // BaseActivity to the top by clearing what sits above it.
        intent.setClass(context, BaseActivity.class);
        context.startActivity(intent);
    }

    /**
     * The base class's handling is skipped entirely, so every notification comes from
     * sendNotification; pushes without extras, or received while the stored register flag is
     * false, are dropped.
     */
    @Override
    protected void onPushReceive(Context context, Intent intent) {
        Log.i(TAG, "onPushReceive " + intent.getAction());
        
        // Must be set before checkExtrasFrom runs, because sendNotification and parseAndSend read
        // it.
        mContext = context;
        if(intent.getExtras() !=null){
        	PrefHelper prefHelper = new PrefHelper(mContext);
            boolean reg = prefHelper.getRegister();
            if(reg){
        	   checkExtrasFrom(intent);
            }
        }
        
    }
    
	/**
	 * Builds and posts one notification whose tap sends the given intent back as a broadcast; the
	 * caller's intent is modified in place.
	 */
	private void sendNotification(int notificationId, String title,
			String message, Intent intent) {
		// Parse's open action makes the tap arrive as a broadcast that ParsePushBroadcastReceiver
		// routes to onPushOpen, rather than opening an activity directly.
		intent.setAction("com.parse.push.intent.OPEN");
		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The clock-based request code gives each notification its own PendingIntent; with a
		// repeated code, FLAG_UPDATE_CURRENT would overwrite the extras of an earlier
		// notification's intent.
		PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(),
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// BigTextStyle shows the full message when expanded, and auto-cancel removes the
		// notification once it is tapped.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				mContext)
				.setSmallIcon(2130837718)
				.setContentTitle(title)
				.setStyle(
						new NotificationCompat.BigTextStyle().bigText(message))
				.setContentText(message).setAutoCancel(true);

		mBuilder.setContentIntent(contentIntent);
		// Only lights and vibration come from the defaults; the sound is set separately on the
		// next step.
		mBuilder.setDefaults(Notification.DEFAULT_LIGHTS
				| Notification.DEFAULT_VIBRATE);
		mBuilder.setSound(Uri.parse("android.resource://"
				+ mContext.getPackageName() + "/2131099648"));
		// The id is also taken from the clock, so a new push adds a notification instead of
		// replacing the previous one, unless two are posted in the same millisecond.
		mNotificationManager.notify((int)System.currentTimeMillis(), mBuilder.build());
	}
	/**
	 * Just in case I get normal messages
	 * @param intent
	 */
	private void checkExtrasFrom(Intent intent){
		
        // Parse delivers the push JSON as a string under this key; without it there is nothing to
        // do.
        String jsonData = intent.getExtras().getString(PARSE_EXTRA_DATA_KEY);
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                
             	Log.i(TAG, "Json Data = " + jsonObject.toString()); 	
             	
             	// The alert field can be an object or a plain string; getJSONObject throws
             	// JSONException for a string, and the catch below handles that case.
             	if(jsonObject.has("alert")){
             		try {
	             		JSONObject alert = jsonObject.getJSONObject("alert");
	             		// An alert object without status is ignored. Example:
	             		// {"alert":{"status":"invite","title":"T","message":"M"}} goes to
	             		// parseAndSend with the inner object.
	             		if(alert.has("status")) {
	             			parseAndSend(intent, alert);
	             		} 
				 	} catch (JSONException ex) {
				 		//the "alert" key is a String
				 		String strAlert = jsonObject.getString("alert"); 
				 		// Plain alert case: {"alert":"Hi"} gives a notification titled FreePaisa
				 		// with the text Hi, and nothing is stored in the database.
				 		String title = "FreePaisa";
                        if(jsonObject.has("title")) {
                            title = jsonObject.getString("title");
                        }
                        if(jsonObject.has("apptentive")) {
                       	 // Added to the intent that becomes the notification's tap intent, so the
                       	 // value reaches onPushOpen and BaseActivity.
                       	 intent.putExtra("apptentive", jsonObject.getString("apptentive"));
                        }
				 			 		
						sendNotification(0, title, strAlert, intent);
				 	}
             	}else if(jsonObject.has("status")){
             		// A payload without alert but with a top-level status is handled as a whole,
             		// e.g. {"status":"games","title":"T","message":"M"}.
             		parseAndSend(intent, jsonObject); 			
             	}

            } catch (Exception e) {
            	// Any failure, such as malformed JSON or a failed read inside the catch above, is
            	// only printed, and no notification is shown.
            	e.printStackTrace(); 
            }
        }
	}
	
	/**
	 * Parses the payload by its status, sends a notification and stores the message in the DB
	 * @param intent
	 * @param jsonObject
	 */
	private void parseAndSend(Intent intent, JSONObject jsonObject) {
		
		// Every branch requires title and message; getString throws when either is missing, and
		// the catch at the end then gives no notification and no stored row. A status matching no
		// branch is silently ignored. The notification is posted before the insert, so a database
		// failure still leaves it shown.
		try {
          	 String status = jsonObject.getString("status");
          		
          	 // Balance and recharge are the only statuses that also ask the application's
          	 // BaseActivity to refresh the balance.
          	 if(status.equalsIgnoreCase(PushStatus.BALANCE)){
          		// Put that in the MESSAGE CENTER and send a notification
          		 	String message = jsonObject.getString("message");
          		 	String title = jsonObject.getString("title");
          		 	sendNotification(1, title, message, intent);
          		 	
          		 	// Now update the Balance
          		 	MainApplication appGlobals = (MainApplication)mContext.getApplicationContext();
          		 	// When the application holds no BaseActivity the refresh is skipped, but the
          		 	// notification and the stored row still happen.
          		 	if(appGlobals.getBaseActivity()!=null) {
          		 		appGlobals.getBaseActivity().getBalance();
          		 	}
          		 	
          		 	// SQLITE INSERT
          		 	DBAdapter db = new DBAdapter(mContext);
	                // After status, title and message come three extra strings and an int;
	                // branches without extras pass empty strings and 0.
	                db.insertMessage(status, title, message, "", "", "", 0);
	                db.close();
                	
          	 } else if(status.equalsIgnoreCase(PushStatus.RECHARGE)){
           		 // Put that in the MESSAGE CENTER and send a notification
                	String message = jsonObject.getString("message");
                	String title = jsonObject.getString("title");
                	sendNotification(2, title, message, intent);
	
                	// Now update the Balance
	           		 MainApplication appGlobals = (MainApplication)mContext.getApplicationContext();
	           		 if(appGlobals.getBaseActivity()!=null) {
	           		 	appGlobals.getBaseActivity().getBalance();
	           		 }
           		 
	           		 // SQLITE INSERT
           		 	 DBAdapter db = new DBAdapter(mContext);
           		 	 db.insertMessage(status, title, message, "", "", "", 0);
           		 	 db.close();
           		 	
          		} else if(status.equalsIgnoreCase(PushStatus.COMPAIGN) || status.equalsIgnoreCase(PushStatus.CAMPAIGN)){
          			// link, button1 and button2 are required here, so a campaign missing any of
          			// them fails before a notification is posted.
          			String title = jsonObject.getString("title");
          			String message = jsonObject.getString("message");
               		String link = jsonObject.getString("link");
               		String button1 = jsonObject.getString("button1");
               		String button2 = jsonObject.getString("button2");
               		// wifi is optional and stays 0 when absent; getInt throws if the value cannot
               		// be read as an int.
               		int wifi = 0;
               		if(jsonObject.has("wifi")) {
               			wifi = jsonObject.getInt("wifi");
               		}
               		
               		sendNotification(3, title, message, intent);
               		// SQLITE INSERT
     		 	 	 DBAdapter db = new DBAdapter(mContext);
     		 	 	 // link, button1 and button2 fill the three extra slots in that order.
     		 	 	 db.insertMessage(status, title, message, link, button1, button2, wifi);
     		 	 	 db.close();
          			
           		} else if(status.equalsIgnoreCase(PushStatus.MESSAGE_CENTER)){
           			String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		
	           		sendNotification(4, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
           		} else if(status.equalsIgnoreCase(PushStatus.TRACKING)){
           			String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		// The "link" value is read into thumb and stored in the first extra slot.
	           		String thumb = jsonObject.getString("link");
	           		
	           		int wifi = 0;
               		if(jsonObject.has("wifi")) {
               			wifi = jsonObject.getInt("wifi");
               		}
               		
	           		sendNotification(5, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, thumb, "", "", wifi);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.INVITE)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(6, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.PROFILE)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(7, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.WALLET_HISTORY)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(8, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.DOWNLOAD_HISTORY)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(9, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
       		 	} else if(status.equalsIgnoreCase(PushStatus.CURRENT_CONTEST)){
       		 		// Contest and daily contest statuses each have a branch, but all six store
       		 		// only title and message.
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(10, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.NEXT_CONTEST)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(11, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.PREV_CONTEST)){
	       		 	String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(12, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.CURRENT_DAILY_CONTEST)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(13, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.NEXT_DAILY_CONTEST)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(14, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.PREV_DAILY_CONTEST)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(15, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.SHARE_OFFER)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		// teaser, link and hires are all required; the insert below passes them as
	           		// link, hires, teaser, an order different from the one they are read in.
	           		String teaser = jsonObject.getString("teaser");
	           		String link = jsonObject.getString("link");
	           		String hires = jsonObject.getString("hires");
	           		
	           		int wifi = 0;
               		if(jsonObject.has("wifi")) {
               			wifi = jsonObject.getInt("wifi");
               		}
	           		
	           		sendNotification(16, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, link, hires, teaser, wifi);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.DAILY_BONUS)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(17, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.DAILY_BONUS_RESULT)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(18, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.REDEEM_OFFER)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(19, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.GAMES)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(20, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	} else if(status.equalsIgnoreCase(PushStatus.LEADER_BOARD)){
       		 		String title = jsonObject.getString("title");
	           		String message = jsonObject.getString("message");
	           		sendNotification(21, title, message, intent);
	           		// SQLITE INSERT
		 		 	DBAdapter db = new DBAdapter(mContext);
		 		 	db.insertMessage(status, title, message, "", "", "", 0);
		 		 	db.close();
		 		 	
       		 	}
           	
		} catch (Exception e) {
          	// An exception from any branch, including a database error after the notification was
          	// posted, stops processing and is only printed.
          	e.printStackTrace();
        } 
	}
}
