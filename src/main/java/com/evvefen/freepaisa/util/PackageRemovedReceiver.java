/*
 * Reports removed packages to the server when the uninstall also removed the app's data and the
 * user is registered. Updates that keep their data are only logged. Each entry is the package name
 * plus ":" and the removal time in epoch seconds. It is prepended to any earlier unsent entries
 * under a key of their own and sent through Controller. ResponseHandler either clears that list
 * and updates the verify flag and token on success, or appends this receiver's entry to it on
 * failure. The shared state between the two is the package_name field.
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

public class PackageRemovedReceiver extends BroadcastReceiver {

  ResponseHandler handler = new ResponseHandler(this);
  final String TAG = "FreePaisa_" + PackageRemovedReceiver.class.getSimpleName();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getData() != null) {
      boolean dataRemoved = intent.getBooleanExtra(Intent.EXTRA_DATA_REMOVED, false);
      boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
      // Seconds, not milliseconds. "com.example.app" removed at second 1234 gives
      // "com.example.app:1234", so repeated removals of one app stay distinct entries.
      package_name = intent.getData().getSchemeSpecificPart() + ":" + (System.currentTimeMillis() / 1000);
      PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
      boolean isRegister = prefHelper.getRegister();
      Log.i(TAG, "Package replacing " + replacing);
      Log.i(TAG, "Package [" + package_name + "]  " + (dataRemoved ? "was removed." : "is replacing. Register[" + isRegister + "]"));
      // EXTRA_DATA_REMOVED is false when an app is being updated, so only real uninstalls are
      // reported.
      if (dataRemoved && isRegister) {
        // Uses the uninstall key, so this list never mixes with the list of unsent installs.
        String failedPackages = prefHelper.getString(PrefKeys.PREF_FAILED_TO_SEND_UNINSTALLED_PACKAGES, PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
        Controller controller = new Controller();
        if (!TextUtils.isEmpty(failedPackages)) {
          // Prepending gives "new,old1,old2". The stored list stays untouched until the response
          // decides whether to clear or extend it.
          failedPackages = package_name + "," + failedPackages;
          controller.sendUnInstalledPackages(handler, failedPackages);
        } else {
          controller.sendUnInstalledPackages(handler, package_name);
        }
      }
    }
  }

  /**
   * Read by ResponseHandler on failure; it already carries the ":seconds" suffix.
   */
  String package_name;

  static class ResponseHandler extends Handler {
    final PackageRemovedReceiver receiver;
    ResponseHandler(PackageRemovedReceiver receiver) {
      this.receiver = receiver;
    }
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int msgId = msg.what;
      Response response = (Response) msg.obj;
      switch (msgId) {
        case 135:
          // Both the HTTP status and the status field in the response body must be 200; anything
          // else counts as a failure.
          if (HttpURLConnection.HTTP_OK == response.httpStatus && 200 == response.status) {
            PrefHelper pref = new PrefHelper(MainApplication.applicationContext);
            pref.setBoolean(PrefKeys.PREF_IS_VERIFY, response.verifystatus);
            // Storing the null default removes the key, which empties the unsent list.
            pref.setString(PrefKeys.PREF_FAILED_TO_SEND_UNINSTALLED_PACKAGES, PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
            if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
              pref.setString(PrefKeys.PREF_AUTHTOKEN_KEY, response.authtoken);
            }
          } else {
            PrefHelper pref = new PrefHelper(MainApplication.applicationContext);
            String failedPackages = pref.getString(PrefKeys.PREF_FAILED_TO_SEND_UNINSTALLED_PACKAGES, PrefDefaultValues.PREF_FAILED_TO_SEND_PACKAGES_DEFAULT);
            if (TextUtils.isEmpty(failedPackages)) {
              pref.setString(PrefKeys.PREF_FAILED_TO_SEND_UNINSTALLED_PACKAGES, receiver.package_name);
            } else {
              // The earlier entries are still stored, so only the current entry is appended to
              // them.
              pref.setString(PrefKeys.PREF_FAILED_TO_SEND_UNINSTALLED_PACKAGES, failedPackages + "," + receiver.package_name);
            }
          }
          break;
        default:
          break;
      }
    }
  };
}
