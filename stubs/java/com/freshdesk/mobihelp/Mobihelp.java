// Stand-in for the Freshdesk Mobihelp help desk (not served): a plain support dialog, no unread replies.
package com.freshdesk.mobihelp;

import android.app.AlertDialog;
import android.content.Context;

public class Mobihelp {

    public static void showSupport(Context context) {
        new AlertDialog.Builder(context).setTitle("Help and support")
                .setMessage("Write to the support team from the help page.")
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static int getUnreadCount(Context context) {
        return 0;
    }
}
