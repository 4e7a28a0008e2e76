package com.evvefen.freepaisa.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

/**
 * The launcher. A registered user goes to the main screen; a new one sees the front-page offers
 * (138), whose buttons lead on to sign-in, or sign-in straight away when there are none.
 */
public class SplashScreen extends Activity {

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Response resp = (Response) msg.obj;
			Intent next;
			if (resp.httpStatus == 200 && !resp.offerList.isEmpty()) {
				next = new Intent(SplashScreen.this, OfferDetailActivity.class);
				next.putParcelableArrayListExtra("offer_list", resp.offerList);
				next.putExtra("from", 1);
			} else {
				next = new Intent(SplashScreen.this, LoginWithSocialActivity.class);
			}
			startActivity(next);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		if (new PrefHelper(this).getRegister()) {
			startActivity(new Intent(this, BaseActivity.class));
			finish();
		} else {
			new Controller().getFirstPageOffer(handler);
		}
	}
}
