package com.evvefen.freepaisa.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.evvefen.freepaisa.ui.ProfileActivity;

/**
 * Listens to incoming SMS messages and passes the digits of the first message
 * to the profile screen as OTP.
 *
 */
public class SMSListener extends BroadcastReceiver {

	private final String TAG = "FreePaisa_" + SMSListener.class.getSimpleName();
	private ProfileActivity profileActivity;

	public SMSListener(ProfileActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "onReceive()");

		// Get the SMS message passed in
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			Bundle bundle = intent.getExtras();
			SmsMessage[] msgs = null;

			if (bundle != null) {
				try {
					Object[] pdus = (Object[]) bundle.get("pdus");
					msgs = new SmsMessage[pdus.length];

					Log.i(TAG, "How many messages ? " + msgs.length);

					for(int i = 0; i < msgs.length; i++) {
						msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
						String sender = msgs[i].getOriginatingAddress();
						String messageBody = msgs[i].getMessageBody();

						Log.i(TAG, "Message from " + sender);
						Log.i(TAG, "Message Body length " + messageBody.length());

						// Anything that is not digits is replaced by empty string
						String otp = messageBody.replaceAll("\\D+", "");

						if(profileActivity != null) {
							profileActivity.onSMSReceived(otp);
						}

						// Only the first message is handled
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "Error Msg " + e.getMessage());
				}
			}
		}
	}
}
