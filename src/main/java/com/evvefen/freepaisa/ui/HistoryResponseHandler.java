/*
 * Receives history replies for FragmentHistory on message codes 112 and 139 and updates its paging
 * state directly; messages with any other code are ignored. Every handled reply dismisses the
 * first-load dialog, and every path clears loading and stops the spinner. A successful reply with
 * rows appends them. An error, a non-200 status or an empty page sets end_of_page, so only a
 * refresh can page again.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class HistoryResponseHandler extends Handler {
    final FragmentHistory history;

    HistoryResponseHandler(FragmentHistory context) {
        super();
        history = context;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        Response response = (Response) msg.obj;
        switch (what) {
            case 112:
            case 139:
                history.dismissLoading();
                // An error message from the request comes before any status check; it ends paging
                // and is shown as it stands.
                if (!TextUtils.isEmpty(response.errorMessage)) {
                    history.loading = false;
                    history.swipeLayout.setRefreshing(false);
                    history.end_of_page = true;
                    Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG)
                            .show();
                } else if (200 == response.httpStatus) {
                    // When both the HTTP and body status are 200, the verification flag is saved,
                    // and the auth token is saved too unless it is empty or the text "false".
                    if (200 == response.status) {
                        PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
                        prefs.setBoolean("isverify", response.verifystatus);
                        if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false"))
                            prefs.setString("authtoken", response.authtoken);
                        // end_of_page is left unchanged here, so scrolling can ask for the next
                        // page.
                        if (response.historyList != null && response.historyList.size() > 0) {
                            history.loading = false;
                            history.swipeLayout.setRefreshing(false);
                            history.historyAdapter.addToDataSrc(response.historyList);
                            history.historyAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page 1 means no records at all, and for section 0 the
                            // download prompt is shown. An empty later page only marks the end.
                            if (history.page == 1) {
                                history.loading = false;
                                history.swipeLayout.setRefreshing(false);
                                history.end_of_page = true;
                                if (history.section == 0)
                                    history.showAlert();
                            } else { //end of page
                                history.loading = false;
                                history.swipeLayout.setRefreshing(false);
                                history.end_of_page = true;
                            }
                        }
                    } else {
                        // A body status other than 200 ends paging without any message.
                        history.loading = false;
                        history.swipeLayout.setRefreshing(false);
                        history.end_of_page = true;
                    }
                } else {
                    // Any other HTTP status ends paging and toasts the code and message, for
                    // example "500: " followed by httpMessage.
                    history.loading = false;
                    history.swipeLayout.setRefreshing(false);
                    history.end_of_page = true;
                    Toast.makeText(MainApplication.applicationContext, response.httpStatus + ": " + response.httpMessage, Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }

}
