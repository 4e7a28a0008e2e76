/*
 * Reports a newly added package to the server once the user is registered, including app updates,
 * which are only logged differently. onReceive takes the package name from the intent, prepends it
 * to any names stored earlier as unsent, and passes the comma-separated list to Controller with
 * ResponseHandler as the callback. The handler reads the outcome. On success it clears the unsent
 * list and updates the verify flag and auth token. Otherwise it appends this receiver's
 * package_name to the unsent list so a later broadcast resends it.
 */
package com.evvefen.freepaisa.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.net.HttpURLConnection;

import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.ui.MainApplication;

public class PackageAddedReceiver extends BroadcastReceiver {

  /**
   * Holds a reference back to this receiver so handleMessage can read package_name after the
   * request completes.
   */
  ResponseHandler handler = new ResponseHandler(this);
  final String TAG = "FreePaisa_" + PackageAddedReceiver.class.getSimpleName();

  /**
   * Set in onReceive and read by ResponseHandler when a send fails; only the newest name is kept
   * here.
   */
  String package_name;
 

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getData() != null) {
      package_name = intent.getData().getSchemeSpecificPart();
      boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
      Log.i(TAG, "Package [" + package_name + "]  " + (replacing ? "is replacing still we considering as added.[app update scenario]" : "is newly added."));
      PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
      boolean isRegister = prefHelper.getRegister();
      // The flag is read from the separate register store, so nothing is sent or queued before
      // registration.
      if (isRegister) {
        String failedPackages = prefHelper.getString(PrefKeys.PREF_FAILED_TO_SEND_PACKAGES, PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
        Controller controller = new Controller();
        if (!TextUtils.isEmpty(failedPackages)) {
          // Newest first. With "a,b" stored and "c" installed, this sends "c,a,b"; the stored list
          // is left as it is until the response arrives.
          failedPackages = package_name + "," + failedPackages;
          controller.sendInstalledPackages(handler, failedPackages);
        } else {
          controller.sendInstalledPackages(handler, package_name);
        }
      }
    }
  }

  static class ResponseHandler extends Handler {
    final PackageAddedReceiver receiver;
    ResponseHandler(PackageAddedReceiver receiver) {
      this.receiver = receiver;
    }
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int msgId = msg.what;
      // Assumes the Controller always puts a Response in obj for code 114; a missing one would
      // fail on the status check.
      Response response = (Response) msg.obj;
      switch (msgId) {
        case 114:
          if (HttpURLConnection.HTTP_OK == response.httpStatus && 200 == response.status) {
            PrefHelper pref = new PrefHelper(MainApplication.applicationContext);
            pref.setBoolean(PrefKeys.PREF_IS_VERIFY, response.verifystatus);
            // The default is null, and storing null removes the key, so the next read sees an
            // empty list.
            pref.setString(PrefKeys.PREF_FAILED_TO_SEND_PACKAGES, PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
            // An empty token, or the literal "false" in any case, leaves the saved token
            // unchanged.
            if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
              pref.setString(PrefKeys.PREF_AUTHTOKEN_KEY, response.authtoken);
            }
          } else {
            PrefHelper pref = new PrefHelper(MainApplication.applicationContext);
            String failedPackages = pref.getString(PrefKeys.PREF_FAILED_TO_SEND_PACKAGES, PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
            if (TextUtils.isEmpty(failedPackages)) {
              pref.setString(PrefKeys.PREF_FAILED_TO_SEND_PACKAGES, receiver.package_name);
            } else {
              // Only the new name is appended, because the earlier names were never removed. On
              // failure "a,b" becomes "a,b,c".
              pref.setString(PrefKeys.PREF_FAILED_TO_SEND_PACKAGES, failedPackages + "," + receiver.package_name);
            }
          }
          break;
        default:
          break;
      }
    }
  };
}
