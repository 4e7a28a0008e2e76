/*
 * Receives the results of the game status and bid requests and applies them to GameCardActivity.
 * It always ends the loading dialog first. An error message, or an HTTP status other than 200, is
 * shown as a long toast. A reply with HTTP status 200 and status 200 updates the texts, the cached
 * verify flag, the points, the token and the card panels.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class GameCardResponseHandler extends Handler {

    final GameCardActivity activity;

    GameCardResponseHandler(GameCardActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        int what = msg.what;

        switch (what) {
        
        // game status and bid submission results
        case 130:
        // Both codes go through the same handling; an HTTP 200 reply whose status is not 200 only
        // dismisses the loader.
        case 131:{
            activity.dismissLoading();
            
            Response resp_obj = (Response) msg.obj;
            
            if (!TextUtils.isEmpty(resp_obj.errorMessage)) {
                Toast.makeText(MainApplication.applicationContext, resp_obj.errorMessage, Toast.LENGTH_LONG).show();
            } else if (200 == resp_obj.httpStatus) {

                if (resp_obj.status == 200) {
                    
                    activity.tvMsg.setText(resp_obj.msg);
                    activity.tvDesc.setText(resp_obj.desc);
                        
                        //Prefhelper to update verify status,and points
                    PrefHelper pref =new PrefHelper(MainApplication.applicationContext);
                    pref.setBoolean("isverify", resp_obj.verifystatus);
                    // Points are saved before updateBalanceItem so the action bar title reads the
                    // new value.
                    pref.setLong("points", resp_obj.points);
                    activity.updateBalanceItem();
                    
                    
                    // Check if the auth token is null or not
                    if (!TextUtils.isEmpty(resp_obj.authtoken) && !resp_obj.authtoken.equalsIgnoreCase("false")) {
                        pref.setString("authtoken", resp_obj.authtoken);
                    }
                    activity.updateResult(resp_obj);
                }

            } else {
                Toast.makeText(MainApplication.applicationContext, resp_obj.httpStatus + ": " + resp_obj.httpMessage,
                        Toast.LENGTH_LONG).show();
            }
            break;
         }
        }
    }
}
