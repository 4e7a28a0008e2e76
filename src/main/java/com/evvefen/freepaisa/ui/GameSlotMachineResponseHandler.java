/*
 * Applies the slot machine replies to GameSlotMachineActivity. Codes 140, 141 and 142 answer the
 * info, start and end requests, and code 143 carries a number from the spin thread. For the three
 * server replies, the loader is dismissed and an error message or non-200 HTTP status becomes a
 * toast. A status of 200 stores the verify flag, the points and any usable token before the step
 * for that case. The start reply sets slot_results and either stops or starts the spin. The end
 * reply sets isFlipStop so the spin thread posts the final number.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class GameSlotMachineResponseHandler extends Handler {
    final GameSlotMachineActivity activity;

    GameSlotMachineResponseHandler(GameSlotMachineActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        int what = msg.what;

        // Cast once before the switch, since every code here, including 143 from the spin thread,
        // carries a Response.
        Response resp_obj = (Response) msg.obj;
        switch (what) {
        // slot machine info
        case 140: {
                
            activity.dismissLoading();          

            if (!TextUtils.isEmpty(resp_obj.errorMessage)) {
                Toast.makeText(MainApplication.applicationContext, resp_obj.errorMessage, Toast.LENGTH_LONG).show();
            } else if (200 == resp_obj.httpStatus) {

                // An HTTP 200 reply with any other status only dismisses the loader.
                if (resp_obj.status == 200) {
                    // Prefhelper to update verify status,and points
                    PrefHelper pref = new PrefHelper(MainApplication.applicationContext);
                    pref.setBoolean("isverify", resp_obj.verifystatus);
                    pref.setLong("points", resp_obj.points);
                    activity.updateBalanceItem();

                    // Check if the auth token is null or not
                    if (!TextUtils.isEmpty(resp_obj.authtoken) && !resp_obj.authtoken.equalsIgnoreCase("false")) {
                        pref.setString("authtoken", resp_obj.authtoken);
                    }
                    activity.tvMsg.setText(resp_obj.msg);
                    activity.tvDesc.setText(resp_obj.desc);
                }

            } else {
                Toast.makeText(MainApplication.applicationContext, resp_obj.httpStatus + ": " + resp_obj.httpMessage,
                        Toast.LENGTH_LONG).show();
            }
            break;
        }
        // slot machine start
        case 141:{
                
             activity.dismissLoading();
             
             if (!TextUtils.isEmpty(resp_obj.errorMessage)) {
                 Toast.makeText(MainApplication.applicationContext, resp_obj.errorMessage, Toast.LENGTH_SHORT).show();
             } else if (resp_obj.httpStatus==200) {

                 if (resp_obj.status == 200) {
                     // Prefhelper to update verify status,and points
                     PrefHelper pref = new PrefHelper(MainApplication.applicationContext);
                     pref.setBoolean("isverify", resp_obj.verifystatus);
                     pref.setLong("points", resp_obj.points);
                     activity.updateBalanceItem();

                     // Check if the auth token is null or not
                     if (!TextUtils.isEmpty(resp_obj.authtoken) && !resp_obj.authtoken.equalsIgnoreCase("false")) {
                         pref.setString("authtoken", resp_obj.authtoken);
                     }
                     activity.tvMsg.setText(resp_obj.msg);
                     activity.tvDesc.setText(resp_obj.desc);
                     // Stored before rotateSlots, because the spin thread reads it as the final
                     // value when it stops.
                     activity.slot_results = resp_obj.slot_results;
                     // A "hide" result stops any running spin and keeps the start button. Any
                     // other result starts a spin, swaps to a disabled end button and starts the 5
                     // s timer that enables it.
                     if(activity.slot_results.equals("hide")){
                         activity.isFlipStop = true;
                         activity.btnEndSlot.setVisibility(View.GONE);
                         activity.btnStartSlot.setVisibility(View.VISIBLE);
                     }else{
                         activity.rotateSlots();
                         activity.btnStartSlot.setVisibility(View.GONE);
                         activity.btnEndSlot.setVisibility(View.VISIBLE);
                         activity.btnEndSlot.setEnabled(false);
                         activity.startTimer();
                     }
                     // Shows the reply's message field, which is separate from the msg text set
                     // above.
                     Toast.makeText(activity, resp_obj.message, Toast.LENGTH_SHORT).show();
                 }

             } else {
                 Toast.makeText(MainApplication.applicationContext, resp_obj.httpStatus + ": " + resp_obj.httpMessage,
                         Toast.LENGTH_LONG).show();
             }
             break;
        }
        // slot machine end
        case 142:{
            activity.dismissLoading();
            if (!TextUtils.isEmpty(resp_obj.errorMessage)) {
                Toast.makeText(MainApplication.applicationContext, resp_obj.errorMessage, Toast.LENGTH_SHORT).show();
            } else if (resp_obj.httpStatus==200) {

                if (resp_obj.status == 200) {
                    // Prefhelper to update verify status,and points
                    PrefHelper pref = new PrefHelper(MainApplication.applicationContext);
                    pref.setBoolean("isverify", resp_obj.verifystatus);
                    pref.setLong("points", resp_obj.points);
                    activity.updateBalanceItem();

                    // Check if the auth token is null or not
                    if (!TextUtils.isEmpty(resp_obj.authtoken) && !resp_obj.authtoken.equalsIgnoreCase("false")) {
                        pref.setString("authtoken", resp_obj.authtoken);
                    }
                    activity.btnStartSlot.setVisibility(View.VISIBLE); 
                    activity.btnEndSlot.setVisibility(View.GONE);
                    // Ends the spin loop; the thread then posts the number parsed from
                    // slot_results as its last value.
                    activity.isFlipStop =true;
                    activity.showAlertMessage(resp_obj.message);
                }

            } else {
                Toast.makeText(MainApplication.applicationContext, resp_obj.httpStatus + ": " + resp_obj.httpMessage,
                        Toast.LENGTH_LONG).show();
            }
            break;
        }
        // random slot digit
        case 143:{
            // These messages come from the spin thread, so no loader is dismissed, and the long
            // value from rotateSlots is narrowed to int.
            activity.flipmeter.setValue((int)resp_obj.random, false);
            break;
        }
        }
    }
}
