/*
 * Starts Crashlytics through Fabric, then stores the application context in a static field for
 * code without a Context. It then initializes Parse with an application id and client key and asks
 * CommonUtilities for the current location. It also holds a BaseActivity reference, set through
 * the package-private setter and read through the getter.
 */
package com.evvefen.freepaisa.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.parse.Parse;
import com.evvefen.freepaisa.util.CommonUtilities;

public class MainApplication extends Application {
	
private final String TAG = "FreePaisa_" + MainApplication.class.getSimpleName();
	
	public static Context applicationContext;
	public BaseActivity baseActivity;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		//Start Crashlytics through Fabric.
		Fabric.with(this, new Crashlytics());
		
    	// Assigned before the Parse and location calls, so it is ready when they run.
    	applicationContext = MainApplication.this.getApplicationContext();
    	
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		
		CommonUtilities.getCurrentLocation(applicationContext);
		
	}
	
	void setBaseActivity(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}
	
	public BaseActivity getBaseActivity() {
		return baseActivity;
	}
	
	@Override
	public void onTerminate() {
	    super.onTerminate();
	    Log.i(TAG, "onTerminate");
	}
}
