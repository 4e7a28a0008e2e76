/*
 * Reacts to connectivity broadcasts. Each broadcast is first forwarded to the Freshdesk Mobihelp
 * ConnectivityReceiver. When a network is connected and the user is registered, it resends package
 * lists kept in prefs after earlier failures, then reports the network type (wifi, 2G, 3G or 4G)
 * through Controller. Replies arrive as Messages on the nested ResponseHandler. On HTTP 200 with
 * status 200, the handler stores the verify flag and any usable auth token, and for two of its
 * three codes it resets the matching retry pref. A failed reply leaves that pref in place, so the
 * next connected broadcast tries again.
 */
package com.evvefen.freepaisa.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.freshdesk.mobihelp.receiver.ConnectivityReceiver;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.ui.MainApplication;

public class NetworkConnectivityListener extends BroadcastReceiver {

    /**
     * These are the codes sent to the server. The value 0 used in updateNetworkState means the
     * type was not classified, and nothing is sent.
     */
    private static final int NETWORK_TYPE_WIFI = 1;
    private static final int NETWORK_TYPE_2G = 2;
    private static final int NETWORK_TYPE_3G = 3;
    private static final int NETWORK_TYPE_4G = 4;
    private static final String TAG = "FreePaisa_" + NetworkConnectivityListener.class.getSimpleName();

    /**
     * Overwritten on every connectivity broadcast and read only within the same onReceive call.
     */
    private NetworkInfo mNetworkInfo;
    /**
     * Built with Handler's no-argument constructor, so it uses the Looper of the thread that
     * creates this receiver.
     */
    private ResponseHandler handler = new ResponseHandler(this);

    public NetworkConnectivityListener (){

    }

    public NetworkConnectivityListener(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Forwarded before the action check, so Mobihelp sees every broadcast this receiver gets,
        // not only connectivity changes.
        new ConnectivityReceiver().onReceive(context,intent);

        // The literal equals the value of ConnectivityManager.CONNECTIVITY_ACTION. All other
        // actions are ignored after forwarding.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            // If the extra is missing it defaults to false, and the decision then rests on the
            // active network's state alone.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A CONNECTING or absent network counts as disconnected. Only a fully CONNECTED state
            // leads to retries and reporting.
            if (!noConnectivity && mNetworkInfo != null
                    && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                Log.i(TAG, "network CONNECTED");

                // Reads prefs through MainApplication.applicationContext rather than the context
                // passed in. Unregistered users trigger neither retries nor a network-type report.
                PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
                if (prefs.getRegister()){
                    // Retry package lists that could not be sent earlier
                    String failedToSendPackages = prefs.getString("failedtosenduninstalledpackages",
                                    PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
                    // Null and empty strings are skipped. Each non-empty list is resent on every
                    // connected broadcast until a successful reply resets the pref.
                    if (!TextUtils.isEmpty(failedToSendPackages)) {
                        new Controller().sendUnInstalledPackages(handler, failedToSendPackages);
                    }

                    failedToSendPackages = prefs.getString("failedtosendpackages",
                                    PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
                    if (!TextUtils.isEmpty(failedToSendPackages)) {
                        // Both resends and the network report are started without waiting for one
                        // another. Their replies may reach the handler in any order.
                        new Controller().sendInstalledPackages(handler, failedToSendPackages);
                    }
                    updateNetworkState(context,mNetworkInfo);
                }
            } else {
                Log.i(TAG, "network DISCONNECTED");
            }
        }
    }

    /**
     * Classifies the connection for the server. For example, TYPE_WIFI gives 1, TYPE_MOBILE with
     * subtype LTE gives 4, and HSPA gives 3. A mobile subtype not listed, or any other connection
     * type such as Ethernet, leaves the state at 0, so nothing is sent.
     */
    private void updateNetworkState(Context c, NetworkInfo networkInfo) {
        int connectivityState = 0;
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                connectivityState = NETWORK_TYPE_WIFI;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                switch (networkInfo.getSubtype()) {

                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        Log.i(TAG, "network is 2g");
                        connectivityState = NETWORK_TYPE_2G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        Log.i(TAG, "network is 3g");
                        connectivityState = NETWORK_TYPE_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        Log.i(TAG, "network is 4g");
                        connectivityState = NETWORK_TYPE_4G;

                        break;
                    default:
                        break;

                }
                // Needed to stop the mobile case falling through into the outer default after the
                // inner switch ends.
                break;
            default:
                break;
        }
        if (connectivityState!=0)
        {
            Log.i(TAG,"connectivity type=="+connectivityState);
            sendChangeNetwork(connectivityState);
        }
    }

    private void sendChangeNetwork(int connectivityState) {
        new Controller().sendNetworkConnectivityChange(handler,connectivityState);
    }

    /**
     * Static, so it holds the listener only through the explicit field and not through a hidden
     * reference to the outer instance.
     */
    static class ResponseHandler extends Handler {
        final NetworkConnectivityListener listener;
        ResponseHandler(NetworkConnectivityListener service) {
            listener = service;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Every message must carry a non-null Response in obj. A null would throw on the
            // httpStatus read in any of the three cases, and a different type would fail the cast.
            Response resObj = (Response) msg.obj;
            switch (what) {
                case 114:
                    // Both the HTTP status and the body status must be 200. For example,
                    // httpStatus 200 with status 500 stores nothing and leaves
                    // failedtosendpackages set, so it is retried.
                    if (200 == resObj.httpStatus) {
                        if (200 == resObj.status) {
                            PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
                            prefs.setBoolean("isverify", resObj.verifystatus);
                            prefs.setString("failedtosendpackages", PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
                            // The token is replaced only when it is non-empty and not the text
                            // false, in any letter case. Otherwise the stored token is kept.
                            if (!TextUtils.isEmpty(resObj.authtoken)&&!resObj.authtoken.equalsIgnoreCase("false"))
                                prefs.setString("authtoken", resObj.authtoken);
                        }
                    }
                    break;
                case 135:
                    if (200 == resObj.httpStatus) {
                        if (200 == resObj.status) {
                            PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
                            prefs.setBoolean("isverify", resObj.verifystatus);
                            prefs.setString("failedtosenduninstalledpackages", PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
                            if (!TextUtils.isEmpty(resObj.authtoken)&&!resObj.authtoken.equalsIgnoreCase("false"))
                                prefs.setString("authtoken", resObj.authtoken);
                        }
                    }
                    break;
                // This code updates the verify flag and the token but resets no retry pref.
                case 155:
                    if (200 == resObj.httpStatus) {
                        if (200 == resObj.status) {
                            PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
                            prefs.setBoolean("isverify", resObj.verifystatus);
                            if (!TextUtils.isEmpty(resObj.authtoken)&&!resObj.authtoken.equalsIgnoreCase("false"))
                                prefs.setString("authtoken", resObj.authtoken);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
