package com.evvefen.freepaisa.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class MyWebViewClient extends WebViewClient {

    private static final String TAG = MyWebViewClient.class.getSimpleName();

    Activity mActivity;
    ProgressDialog dialog;
    /**
     * Starts false and is never reset, so one client instance handles a single offer flow.
     */
    boolean isredirected = false;
    /**
     * When true, the host activity is finished before the external intent is started, in both
     * onPageFinished and startBrowser.
     */
    boolean shouldFinish = false;

    public MyWebViewClient(Activity activity, boolean shouldFinish) {
        mActivity = activity;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

        super.onLoadResource(view, url);
        Log.i("FreePaisa_", "onLoadResource url == " + url);
        try {
            // The null check keeps one dialog across the many resource loads of a page. Any
            // exception from building or showing it is swallowed, and the dialog may stay
            // assigned.
            if (!isredirected && dialog == null) {
                dialog = new ProgressDialog(mActivity);
                dialog.setMessage("Loading...");
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Log.i("FreePaisa_", "onPageStarted url == " + url);

    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        Log.i("FreePaisa_", "onPageFinished url == " + view.canGoForward() + "==" + url);

        // offer_disabled is tested first, so a disabled-offer URL on play.google.com gets the
        // toast rather than the store.
        if(!isredirected) {
            if (url.contains("offer_disabled")) {
                dismissDialog();
                isredirected = true;
                Toast.makeText(mActivity, "Sorry! Offer is disabled.",
                        Toast.LENGTH_LONG).show();
            } else if (url.startsWith("market://") || url.contains("play.google.com")) {
                dismissDialog();
                isredirected = true;
                try {
                    if (shouldFinish) {
                        mActivity.finish();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!view.canGoForward()) {
                dismissDialog();
                isredirected = true;
                Log.e("FreePaisa_","onPageFinished canGoForward = "+view.canGoForward());
                startBrowser(view.getOriginalUrl());
            }
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view,
                                            ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);

        Log.i("FreePaisa_", "onReceivedClientCertRequest == " + request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Log.e("FreePaisa_", "onReceivedError == errorCode[" + errorCode
                + "] description[" + description + "] failingUrl["
                + failingUrl + "]");
        dismissDialog();
        // Runs even if isredirected was already true, so an error after an earlier handoff can
        // open the browser a second time.
        isredirected = true;
        startBrowser(failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // The default implementation cancels the load. The page is then reopened externally
        // instead of being shown here.
        super.onReceivedSslError(view, handler, error);

        Log.e("FreePaisa_", "onReceivedSslError == error[" + error.toString() + "]");
        dismissDialog();
        isredirected = true;
        startBrowser(view.getOriginalUrl());
    }

    /**
     * The reference is cleared only if the dialog was showing. A dialog that exists but is hidden
     * keeps dialog non-null, which stops onLoadResource from making a new one.
     */
    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }

    /**
     * A null link or a URL that no app can open throws inside the try. The exception is printed
     * and dropped, even though the activity may already be finished.
     */
    void startBrowser(String link) {
        if(shouldFinish){
            mActivity.finish();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
