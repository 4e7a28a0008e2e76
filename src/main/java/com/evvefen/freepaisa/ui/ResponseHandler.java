/*
 * Receives Controller replies on the thread that created it and applies them to a FragmentOffers,
 * which it reads through a weak reference so replies arriving after the fragment is gone are
 * dropped. Message 127 carries invite settings: each non-empty value that is not the text "null"
 * is saved with PrefHelper, and the label and button texts are also shown in the header. Messages
 * 100 and 108 carry offer pages, which are appended to the adapter. Every outcome of those two
 * clears loading and stops the spinner, and errors and non-ok replies also set end_of_page.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

import java.lang.ref.WeakReference;

class ResponseHandler extends Handler {

	final FragmentOffers outer;
	private final WeakReference<FragmentOffers> mFragment;

	public ResponseHandler(FragmentOffers outer, FragmentOffers fragment) {
		super();
		this.outer = outer;
		mFragment = new WeakReference<FragmentOffers>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		FragmentOffers fragment = mFragment.get();
		if (fragment !=null){
			super.handleMessage(msg);
			int what = msg.what;
			final Response response = (Response) msg.obj;

			switch (what) {
			case 127:
				// Settings are stored only when both the HTTP status and the status in the body
				// are 200.
				if (200 == response.httpStatus && 200 == response.status) {
					PrefHelper settings = new PrefHelper(
							MainApplication.applicationContext);

					// The literal text "null" is rejected as well as empty values, so a missing
					// field in the reply never replaces a stored value.
					if (!TextUtils.isEmpty(response.personal_link)
							&& !"null".equalsIgnoreCase(response.personal_link))
						settings.setString("prefinvitelink",
								response.personal_link);

					if (!TextUtils.isEmpty(response.invite_text)
						&& !"null".equalsIgnoreCase(response.invite_text)){
						outer.invite_text = response.invite_text;
						outer.tv_invite.setText(outer.invite_text);

						settings.setString(
								"prefinvitelbltxt",
								response.invite_text);
					}

					if (!TextUtils.isEmpty(response.share_text)
							&& !"null".equalsIgnoreCase(response.share_text))
						settings.setString("prefsharetext",
								response.share_text);

					if (!TextUtils.isEmpty(response.invite_id)
							&& !"null".equalsIgnoreCase(response.invite_id))
						settings.setString("prefinviteid",
								response.invite_id);

					if (!TextUtils.isEmpty(response.invite_btn_text)
							&& !"null".equalsIgnoreCase(response.invite_btn_text)) {
						outer.btn_text = response.invite_btn_text;
						outer.btn_invite.setText(outer.btn_text);
						settings.setString(
								"prefinvitelblbtntxt",
								outer.btn_text);
					}

					settings.setBoolean("isverify",
							response.verifystatus);
					if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false"))
						settings.setString("authtoken", response.authtoken);
				}
				break;
			case 108:
			case 100:

				// An error message wins over every other field and ends paging until the next
				// refresh.
				if (!TextUtils.isEmpty(response.errorMessage)) {
					fragment.loading = false;
					fragment.end_of_page = true;
					fragment.swipeLayout.setRefreshing(false);
					
					final Toast toast = Toast.makeText(
							MainApplication.applicationContext,
							response.errorMessage, Toast.LENGTH_LONG);
					toast.show();

				} else if (200 == response.httpStatus) {
					if (response.code.equalsIgnoreCase("ok") && response.message.equalsIgnoreCase("ok")) {

						if (what == 100) {
							// For message 100, paging ends once the requested page reaches the
							// reported page count. With pages 3, a reply for fyber_page 3 sets
							// end_of_page.
							if (fragment.fyber_page >= response.pages)
								fragment.end_of_page = true;
						} else{
							
							PrefHelper settings = new PrefHelper(
									MainApplication.applicationContext);
							settings.setBoolean("isverify",
									response.verifystatus);
							if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false"))
								settings.setString("authtoken", response.authtoken);
							
							// An empty first-source page does not end paging; it switches the next
							// onScroll request to the second source.
							if (response.offerList.size() == 0)
								outer.evvefen_completed = true;
						}

						fragment.offerListAdapter.addToDataSrc(response.offerList);
						fragment.offerListAdapter.notifyDataSetChanged();
						
						fragment.loading = false;
						fragment.swipeLayout.setRefreshing(false);
					} else {
						// no offers returned

						final Toast toast = Toast.makeText(
								MainApplication.applicationContext,
								"No more offers available for you.",
								Toast.LENGTH_LONG);
						toast.show();
						
						fragment.loading = false;
						fragment.end_of_page = true;
						fragment.swipeLayout.setRefreshing(false);
					}
				     
				} else {
					
					// Failures on message 100 show no toast but still end paging. For other
					// messages, an httpStatus of -1 keeps the connectivity text, and any other
					// status is shown with its HTTP message.
					if(what != 100){
						//show toast
						String message2 = "Unable to connect, Please check internet connectivity and try again.";
						if (response.httpStatus != -1) {
							message2 = response.httpStatus + ": " + response.httpMessage;
						} 
						
						final Toast toast = Toast.makeText(
								MainApplication.applicationContext, message2,
								Toast.LENGTH_LONG);
						toast.show();
					}

					fragment.loading = false;
					fragment.end_of_page = true;
					fragment.swipeLayout.setRefreshing(false);
				}
				
				break;

			}
		}
	}
}
