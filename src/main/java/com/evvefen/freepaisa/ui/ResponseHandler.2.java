package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class ResponseHandler extends Handler {

	final GameTicTacToeActivity activity;

	ResponseHandler(GameTicTacToeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Response response = (Response)msg.obj;
		switch(msg.what) {
		case 147: // game instructions
			activity.dismissLoading();

			if(!TextUtils.isEmpty(response.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
			}else if(response.httpStatus != 200) {
				Toast.makeText(MainApplication.applicationContext, response.httpStatus + ": " + response.httpMessage, Toast.LENGTH_LONG).show();
			}else {
				if (response.status == 200) {
					PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
					prefHelper.setBoolean("isverify", response.verifystatus);
					if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase(Boolean.FALSE.toString()))
						prefHelper.setString("authtoken", response.authtoken);
					prefHelper.setLong("points", response.points);
					activity.updateBalanceItem();							
					// show into description
					
					activity.tvMsg.setText(response.msg);
					activity.tvDesc.setText(response.desc);
					
					if((response.view) == 0){
						activity.btn_start_game.setVisibility(View.GONE);
					}else{
						activity.btn_start_game.setVisibility(View.VISIBLE);
					}

				} 
			}
			break;
			
			case 148: // play game
				activity.dismissLoading();

				if(!TextUtils.isEmpty(response.errorMessage)) {
					Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
				}else if(response.httpStatus != 200) {
					Toast.makeText(MainApplication.applicationContext, response.httpStatus + ": " + response.httpMessage, Toast.LENGTH_LONG).show();
				}else {
					if (response.status == 200) {
						
						Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
						
						PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
						prefHelper.setBoolean("isverify", response.verifystatus);
						if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase(Boolean.FALSE.toString()))
							prefHelper.setString("authtoken", response.authtoken);
						prefHelper.setLong("points", response.points);
						activity.updateBalanceItem();
						
						if(response.game_plate.equals("hide")){
							activity.finish();
						}else{
							activity.resetGameView();
						}
					} 
				}
				break;
						
			case 149: // send results
				activity.dismissLoading();

				if(!TextUtils.isEmpty(response.errorMessage)) {
					Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
				}else if(response.httpStatus != 200) {
					Toast.makeText(MainApplication.applicationContext, response.httpStatus + ": " + response.httpMessage, Toast.LENGTH_LONG).show();
				}else {
					if (response.status == 200) {
						activity.show_result(response.msg);
						PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
						prefHelper.setBoolean("isverify", response.verifystatus);
						if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase(Boolean.FALSE.toString()))
							prefHelper.setString("authtoken", response.authtoken);
						prefHelper.setLong("points", response.points);
						activity.updateBalanceItem();
						
					} 
				}
		}
	}

}
