/*
 * Receives the invite-link answer for CreditRateActivity and stores its fields. Only messages with
 * what 116 are read. An errorMessage, a non-200 HTTP status or a non-200 body status leaves
 * everything unchanged. Otherwise each invite field is saved to PrefHelper only when it is
 * non-empty and not the text null. The link and share text are also copied into the activity, so
 * the next Share tap uses them.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class CreditRateResponseHandler extends Handler{
	/**
	 * A strong reference, set once in the constructor; handleMessage writes link and share_text
	 * into it.
	 */
	final CreditRateActivity activity;
	CreditRateResponseHandler(final CreditRateActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		Response response = (Response) msg.obj;
		switch (what) {
		case 116:
			if(!TextUtils.isEmpty(response.errorMessage)){
				return;
			}
			if(200 == response.httpStatus){
				if(200 == response.status){
					PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext); 
					if(!TextUtils.isEmpty(response.personal_link) && !"null".equalsIgnoreCase(response.personal_link)){
						activity.link = response.personal_link;
						prefHelper.setString("prefinvitelink", response.personal_link);
					}
					if(!TextUtils.isEmpty(response.invite_text) && !"null".equalsIgnoreCase(response.invite_text)){
						prefHelper.setString("prefinvitetext", response.invite_text);
					}
					if(!TextUtils.isEmpty(response.share_text) && !"null".equalsIgnoreCase(response.share_text)){
						activity.share_text = response.share_text;
						prefHelper.setString("prefsharetext", response.share_text);
					}
					if(!TextUtils.isEmpty(response.invite_id) && !"null".equalsIgnoreCase(response.invite_id)){						
						prefHelper.setString("prefinviteid", response.invite_id);
					}
					if(!TextUtils.isEmpty(response.invite_btn_text) && !"null".equalsIgnoreCase(response.invite_btn_text)){						
						prefHelper.setString("prefinvitebtntext", response.invite_btn_text);
					}
					if(!TextUtils.isEmpty(response.invite_title) && !"null".equalsIgnoreCase(response.invite_title)){
						prefHelper.setString("prefinvitetitletext", response.invite_title);
					}
											
					// The verify flag is stored on every successful answer, while the auth token
					// is kept only when present and not the text false.
					prefHelper.setBoolean("isverify", response.verifystatus);
					if(!TextUtils.isEmpty(response.authtoken) && (!response.authtoken.equalsIgnoreCase("false"))){
						prefHelper.setString("authtoken", response.authtoken);			
					}
				}
			} 
			break;
		}
	}
}
