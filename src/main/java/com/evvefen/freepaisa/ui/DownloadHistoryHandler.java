/*
 * Handles the download history reply (message code 121) for FragmentDownloadHistory. It reaches
 * the fragment through a weak reference and dismisses its progress dialog first. It then appends
 * the returned page to the adapter or ends paging, using the loading and end_of_page flags that
 * the fragment's onScroll reads. A successful reply also stores the verify flag and auth token in
 * preferences.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

import java.lang.ref.WeakReference;

class DownloadHistoryHandler extends Handler {
    /**
     * Because the reference is weak, a message that arrives after the fragment has been
     * garbage-collected is dropped without any effect.
     */
    private final WeakReference<FragmentDownloadHistory> mFragment;

    public DownloadHistoryHandler(FragmentDownloadHistory fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        FragmentDownloadHistory fragment = mFragment.get();
        if (fragment != null) {
            super.handleMessage(message);
            int msgType = message.what;
            Response response = (Response) message.obj;
            // The dialog is dismissed before the message code is checked, so any message delivered
            // while the fragment is alive closes it.
            fragment.dismissProgress();
            switch (msgType) {

                case 121:
                    // On a transport error the fixed retry text is shown and paging stops; this
                    // fragment has no refresh that resets end_of_page.
                    if (!TextUtils.isEmpty(response.errorMessage)) {
                        fragment.tvAppHistory.setVisibility(View.VISIBLE);
                        fragment.tvAppHistory.setText("Unable to get app download history, Please try again");
                        fragment.loading = false;
                        fragment.end_of_page = true;
                    } else {
                        if (200 == response.httpStatus) {
                            if (200 == response.status) {
                                PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
                                helper.setBoolean("isverify", response.verifystatus);
                                if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
                                    helper.setString("authtoken", response.authtoken);
                                }
                                // A non-empty page is appended and the empty-state text is hidden;
                                // end_of_page stays false, so further pages can load.
                                if (response.downloadHistoryList != null && response.downloadHistoryList.size() > 0) {
                                    fragment.loading = false;
                                    fragment.historyAdapter.addToDataSrc(response.downloadHistoryList);
                                    fragment.historyAdapter.notifyDataSetChanged();
                                    fragment.tvAppHistory.setVisibility(View.GONE);
                                } else {
                                    // An empty first page shows tvAppHistory with whatever text it
                                    // already holds; an empty later page only ends paging.
                                    if (fragment.page == 1) {
                                        fragment.tvAppHistory.setVisibility(View.VISIBLE);
                                        fragment.loading = false;
                                        fragment.end_of_page = true;
                                    } else {
                                        fragment.loading = false;
                                        fragment.end_of_page = true;
                                    }
                                }
                            } else {
                                // The server status was not 200: paging stops and the screen is
                                // left unchanged.
                                fragment.loading = false;
                                fragment.end_of_page = true;
                            }
                        } else {
                            // A non-200 HTTP status shows the same retry text as a transport
                            // error.
                            fragment.tvAppHistory.setVisibility(View.VISIBLE);
                            fragment.tvAppHistory.setText("Unable to get app download history, Please try again");
                            fragment.loading = false;
                            fragment.end_of_page = true;
                        }
                    }
                    break;

            }
        }
    }
}
