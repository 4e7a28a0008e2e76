/*
 * Processes operator-list responses for OperatorListActivity. Every message first dismisses the
 * progress dialog. Only what codes 110 and 111 are then handled: an error message is shown as a
 * toast, a non-200 HTTP status as "status: message", and a full success stores verification and
 * token preferences and fills the list.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class OperatorListResponseHandler extends Handler {

	final OperatorListActivity activity;
	OperatorListResponseHandler(OperatorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		Response response = (Response) msg.obj;
		activity.dismissProgress();
		switch (what) {

		// prepaid and postpaid operator responses
		case 110:
		case 111:
			// A non-empty error message stops handling before any status check.
			if (!TextUtils.isEmpty(response.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext,
						response.errorMessage, Toast.LENGTH_LONG)
						.show();
				break;
			}
			// Both the HTTP status and the body status must be 200. With HTTP 200 but another body
			// status, nothing changes beyond the dismissed dialog.
			if (200 == response.httpStatus) {
				if (200 == response.status) {
					PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
					prefs.setBoolean("isverify", response.verifystatus);
					
					// The auth token is saved unless it is empty or the text "false".
					if( !TextUtils.isEmpty( response.authtoken ) && !response.authtoken.equalsIgnoreCase("false") )
						prefs.setString("authtoken", response.authtoken);
					
					activity.adapter.sestDataSrc(response.operatorList);
					activity.adapter.notifyDataSetChanged();
				}
			} else
				Toast.makeText(
						MainApplication.applicationContext,
						response.httpStatus + ": "
								+ response.httpMessage, Toast.LENGTH_LONG)
						.show();
			break;
		}

	}
}
