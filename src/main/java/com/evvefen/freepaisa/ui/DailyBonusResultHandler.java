/*
 * Handles the daily bonus result reply (message code 157) for FragmentDailyBonusResult. It reads a
 * Response from the message and then changes the fragment's fields directly. Every branch clears
 * loading and stops the swipe spinner, so scrolling or pulling can send another request.
 * end_of_page is set on every path except a non-empty page, so paging continues only while the
 * server keeps returning rows. A successful reply also stores the verify flag and auth token in
 * preferences and shows or hides the header text.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class DailyBonusResultHandler extends Handler {
    /**
     * This is a strong reference to the fragment, and its views are used without a null check, so
     * they must still exist when a reply arrives.
     */
    final FragmentDailyBonusResult fragment;

    DailyBonusResultHandler(FragmentDailyBonusResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The cast runs before the switch, so every message sent to this handler must carry a
        // Response, or null, in obj.
        Response response = (Response) message.obj;
        PrefHelper helper;
        switch (message.what) {
            case 157:
                // A non-empty errorMessage takes priority over the status codes: paging stops and
                // the text is shown as a toast.
                if (!TextUtils.isEmpty(response.errorMessage)) {
                    fragment.loading = false;
                    fragment.swipeLayout.setRefreshing(false);
                    fragment.end_of_page = true;
                    Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
                } else {
                    if (200 == response.httpStatus) {
                        if (200 == response.status) {
                            // The token is saved only if it is non-empty and not "false" in any
                            // letter case; otherwise the token already stored is kept.
                            helper = new PrefHelper(MainApplication.applicationContext);
                            helper.setBoolean("isverify", response.verifystatus);
                            if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
                                helper.setString("authtoken", response.authtoken);
                            }
                            // A non-empty page is appended and end_of_page is left alone, so
                            // scrolling near the end can ask for the next page.
                            if (response.db_result_list != null && response.db_result_list.size() > 0) {
                                fragment.loading = false;
                                fragment.swipeLayout.setRefreshing(false);
                                fragment.adapter.addToDataSrc(response.db_result_list);
                                fragment.adapter.notifyDataSetChanged();
                            } else {
                                // An empty page ends paging whether it is the first page or a
                                // later one; only onRefresh resets end_of_page.
                                if (fragment.page == 1) {
                                    fragment.loading = false;
                                    fragment.swipeLayout.setRefreshing(false);
                                    fragment.end_of_page = true;
                                } else {
                                    fragment.loading = false;
                                    fragment.swipeLayout.setRefreshing(false);
                                    fragment.end_of_page = true;
                                }
                            }
                            // The header stays hidden unless the reply has a description, which is
                            // parsed as HTML before it is shown.
                            if (TextUtils.isEmpty(response.desc)) {
                                fragment.headerview.setVisibility(View.GONE);
                            } else {
                                fragment.headerview.setVisibility(View.VISIBLE);
                                fragment.tv_desc.setText(Html.fromHtml(response.desc), TextView.BufferType.SPANNABLE);
                            }

                        } else {
                            // The HTTP call succeeded but the status was not 200: paging stops
                            // silently, without a toast.
                            fragment.loading = false;
                            fragment.swipeLayout.setRefreshing(false);
                            fragment.end_of_page = true;
                        }
                    } else {
                        fragment.loading = false;
                        fragment.swipeLayout.setRefreshing(false);
                        fragment.end_of_page = true;
                        // The toast shows the code and the message, for example "500: " followed
                        // by httpMessage.
                        Toast.makeText(MainApplication.applicationContext, (response.httpStatus + ": " + response.httpMessage), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
