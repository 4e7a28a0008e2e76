/*
 * Applies the invite-link reply for FragmentInvite and handles only message code 116. It acts only
 * when there is no error message and both the HTTP and body status are 200; every other case is
 * dropped without notice. Each text field that is non-empty and not the literal "null" replaces
 * the fragment's value, the view that shows it, and its preference key, so the next FragmentInvite
 * creation starts from it. It also saves the verification flag and, unless it is empty or "false",
 * the auth token.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class InviteResponseHandler extends Handler {
	final FragmentInvite invite;
	
	InviteResponseHandler(FragmentInvite context) {
		super();
		invite = context;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		Response response = (Response) msg.obj;
		switch (what) {
		case 116:
			if(TextUtils.isEmpty(response.errorMessage)==false){
				//do nothing
			} else if (200 == response.httpStatus) {
				if (200 == response.status) {
					PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
					if (!TextUtils.isEmpty(response.personal_link) && !"null".equalsIgnoreCase(response.personal_link)){
                        // link is not shown on screen; it takes effect in the next share message
                        // built by onClick.
                        invite.link = response.personal_link;
						prefs.setString("prefinvitelink",response.personal_link);
                    }
                    if(!TextUtils.isEmpty(response.invite_text)&& !"null".equalsIgnoreCase(response.invite_text)){
                        invite.invite_text = response.invite_text;
                        invite.tvInvite.setText(invite.invite_text);
						prefs.setString("prefinvitetext",response.invite_text);
                    }
					if (!TextUtils.isEmpty(response.share_text) && !"null".equalsIgnoreCase(response.share_text)){
                        invite.share_text = response.share_text;
						prefs.setString("prefsharetext",response.share_text);
                    }

					// invite_id is only saved to preferences; no field or view of the fragment
					// holds it.
					if(!TextUtils.isEmpty(response.invite_id) && !"null".equalsIgnoreCase(response.invite_id)){
						prefs.setString("prefinviteid",response.invite_id);
					}


					if(!TextUtils.isEmpty(response.invite_btn_text)&& !"null".equalsIgnoreCase(response.invite_btn_text)){
						invite.btn_text = response.invite_btn_text;
						invite.share.setText(invite.btn_text);
						prefs.setString("prefinvitebtntext",invite.btn_text);
					}

					if(!TextUtils.isEmpty(response.invite_title) && !"null".equalsIgnoreCase(response.invite_title)){
						invite.shareamt_txt = response.invite_title;
						invite.shareamt.setText(invite.shareamt_txt);
						prefs.setString("prefinvitetitletext",invite.shareamt_txt);
					}
					prefs.setBoolean("isverify", response.verifystatus);
					if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false"))
						prefs.setString("authtoken", response.authtoken);
				}else {
					//do nothing
				}
			} else {
				//do nothing
			}
			break;
		}
	}

}
