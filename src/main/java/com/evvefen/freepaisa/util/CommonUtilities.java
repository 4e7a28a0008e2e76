/*
 * Static helpers used across the app's screens for connectivity checks, keyboard and notification
 * handling, Base64 and SHA-1 encoding, device and account details, and opening links. The class
 * keeps no state of its own; the methods that persist or read app data go through PrefHelper, as
 * getCurrentLocation does when it caches coordinates and replaceLink does when it reads the stored
 * invite id. startBrowser passes every link through replaceLink before opening it, so the
 * rewriting rules apply to both the in-app and the external path. Many methods catch their own
 * exceptions and fall back to an empty string, -1, null or false instead of throwing.
 */
package com.evvefen.freepaisa.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.android.gms.common.AccountPicker;
import com.evvefen.freepaisa.network.Request;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

@SuppressWarnings("deprecation")
public final class CommonUtilities {

	public static boolean isConnectingToInternet(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Counts a network that is still connecting as online, so true can come before traffic
			// flows; a null active network gives false.
			NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
			if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
				return true;
			}

		} catch (Exception e) {
			// Any failure here, such as a missing service, is reported as offline.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Method to hide soft keyboard
	 * 
	 * @param Context
	 *            mContext
	 * @param View
	 *            v
	 * */
	public static void hideSoftkeyboard(Context mContext, View v) {
		// A null view makes this a no-op; the view's window token tells the input method which
		// window's keyboard to hide.
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * Get Base64 encoded, URL-encoded String.
	 * 
	 * @param String
	 * 
	 * @return encoded data
	 */
	public static String getBase64EncodedString(String data) {
		// Null or empty input returns "" without encoding.
		String encodedData = "";
		if (!TextUtils.isEmpty(data)) {
			// Seeded with the raw input, so that is what comes back if URL encoding throws.
			encodedData = data;
			try {
				// Base64.DEFAULT adds a trailing line break and wraps long output, and URL
				// encoding then escapes it, e.g. "ab" becomes "YWI=\n" and then "YWI%3D%0A";
				// getBytes uses the platform default charset.
				encodedData = URLEncoder.encode(Base64.encodeToString(data.getBytes(), Base64.DEFAULT), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return encodedData;
	}

	/**
	 * Get Base64 Decoded String. Use this to decode data before using
	 * 
	 * @param String
	 * 
	 * @return decoded data (the input itself if it is not valid Base64)
	 */
	public static String getBase64DecodedString(String encodedData) {
		String decodedData = "";
		// Null, empty and the literal text "null" in any case all return "".
		if (!TextUtils.isEmpty(encodedData) && !"null".equalsIgnoreCase(encodedData)) {
			decodedData = encodedData;
			try {
				// Invalid Base64 throws IllegalArgumentException, which is swallowed, so the input
				// comes back unchanged; the bytes are read with the platform default charset.
				decodedData = new String(Base64.decode(encodedData, Base64.DEFAULT));
			} catch (IllegalArgumentException ignore) {
			}
		}
		return decodedData;
	}

	/**
	 * Check if the email address is valid
	 * 
	 * @param CharSequence
	 *            target
	 * 
	 * @return boolean (true= valid email address, false = not a valid email)
	 */
	public static final boolean isValidEmail(CharSequence target) {
		// Null or empty fails before the pattern runs, and matches() requires the whole sequence
		// to be an address.
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * Cancel notification
	 * 
	 * @param Context
	 *            context
	 */
	public static void cancelNotification(Context context) {
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted, not a single one.
		mNM.cancelAll();
	}

	/**
	 * Check if the device is a tablet
	 * 
	 * @param Context
	 *            context
	 * @return boolean (true=tablet, false=mobile)
	 */
	public static boolean isTablet(Context context) {
		// The masked size is compared with LARGE, so both large and xlarge layouts count as
		// tablets while small and normal do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Set embedded tabs to Actionbar
	 * 
	 * @param obj
	 * @param hasEmbeddedTabs
	 */
	public static void setHasEmbeddedTabs(Object obj, boolean hasEmbeddedTabs) {
		Class<?> actionBar = null;
		Method activateTabs = null;
		Field field = null;

		// getDeclaredField searches only the exact class, so for ActionBarImplJB the lookup moves
		// up to its superclass.
		actionBar = obj.getClass();
		if ("android.support.v7.app.ActionBarImplJB".equals(actionBar.getName())) {
			actionBar = actionBar.getSuperclass();
		}
		try {
			// Unwraps the inner mActionBar object and points the method lookup at its class; if
			// this fails, the method is looked up on the original object and the class chosen
			// above.
			field = actionBar.getDeclaredField("mActionBar");

			field.setAccessible(true);

			obj = field.get(obj);
			actionBar = obj.getClass();

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			// Matches only a method declared on that exact class taking a primitive boolean; any
			// failure is printed and the tabs are left as they were.
			activateTabs = actionBar.getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
			activateTabs.setAccessible(true);
			activateTabs.invoke(obj, hasEmbeddedTabs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get the SHA-1 digest of a string as lowercase hex.
	 * 
	 * @param text
	 *            variable that will be hashed
	 * @return the hex SHA-1 string of the passed variable.
	 */
	public static String sha1Hex(String text) {
		// Stays "" if SHA-1 is not available.
		String sha1 = "";
		StringBuilder sb = new StringBuilder();
		MessageDigest crypt;
		try {
			crypt = MessageDigest.getInstance("SHA-1");
			crypt.reset();
			crypt.update(text.getBytes());
			byte[] digest = crypt.digest();
			for (byte aByte : digest) {
				// OR-ing in 0x100 forces three hex digits so substring(1, 3) keeps a leading zero:
				// byte 0x0A gives 0x10A, "10a", then "0a", and a full digest becomes 40
				// characters.
				sb.append(Integer.toHexString((aByte & 0xFF) | 0x100).substring(1, 3));
			}
			sha1 = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return sha1;
	}

	/**
	 * Display thumbnail image
	 * 
	 * @param Context
	 * @param String
	 *            url of the image
	 * @param ImageView
	 *            imageview where the image should be displayed
	 */
	@SuppressWarnings("static-access")
	public static void displayThumb(Context context, String url, ImageView imageview) {
		// A null or empty url loads nothing, so the view keeps whatever it showed before.
		if(!TextUtils.isEmpty(url)){
			// fit() waits until the view is measured, centerCrop fills its bounds, and noFade
			// skips the fade-in.
			Picasso.with(context).load(url).fit().noFade().centerCrop().into(imageview);
		}

	}

	/**
	 * Get application version name
	 * 
	 * @param Context
	 * 
	 * @return String (version name)
	 */
	public static String getVersion(Context context) {
		String version = "";
		try {
			// Returns "" if the package lookup fails.
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
			version = pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Get application version code
	 * 
	 * @param Context
	 * 
	 * @return int (version code)
	 */
	public static int getVersionCode(Context context) {

		// -1 means the package lookup failed.
		int verCode = -1;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
			verCode = pInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verCode;
	}

	/**
	 * Get current location
	 * 
	 * @param Context
	 * 
	 * @return Location (current location)
	 */
	public static Location getCurrentLocation(Context context) {
		Location location = null;
		try {
			LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			// Asks for the best enabled provider for coarse accuracy at low power; with none
			// enabled, null is returned and nothing is stored.
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			String provider = service.getBestProvider(criteria, true);
			if (provider == null) {
				return location;
			}
			// Uses the last cached fix without requesting a new one, so it can be stale; with no
			// fix, null is returned and the preferences are left unchanged.
			location = service.getLastKnownLocation(provider);
			if (location == null) {
				return location;
			}
			try {
				// Coordinates are saved as strings under "latitude" and "longitude"; a failure
				// here still returns the location.
				PrefHelper prefs = new PrefHelper(context);
				prefs.setString("latitude", location.getLatitude() + "");
				prefs.setString("longitude", location.getLongitude() + "");
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return location;

	}

	/**
	 * Get sign in with type
	 * 
	 * @param int signin_type
	 * @return
	 */
	public static String getSignInWith(int signin_type) {
		// SIGNIN_SKIP and any unlisted value give "Unknown".
		String status = "Unknown";
		switch (signin_type) {
		case Constants.SIGNIN_EMAIL:
			status = "Email";
			break;
		case Constants.SIGNIN_FACEBOOK:
			status = "Facebook";
			break;
		case Constants.SIGNIN_GOOGLE:
			status = "Google";
			break;
		default:
			break;
		}

		return status;
	}

	/**
	 * Get Gender
	 * 
	 * @param gender
	 * @return
	 */
	public static int getGender(int gender) {
		int genderInt = -1;
		// Swaps the two codes: 1 becomes 0, 0 becomes 1, anything else -1.
		switch (gender) {
		case 1:
			genderInt = 0;
			break;
		case 0:
			genderInt = 1;
			break;
		default:
			break;
		}

		return genderInt;
	}

	/**
	 * Get Gender to store in preference
	 * 
	 * @param gender
	 * @return
	 */
	public static int getGender(String gender) {
		// Case-insensitive and null-tolerant because the literal is the receiver: "MALE" gives 1,
		// and null or other text gives -1.
		if ("male".equalsIgnoreCase(gender))
			return 1;
		else if ("female".equalsIgnoreCase(gender))
			return 0;
		else
			return -1;

	}

	/**
	 * Get gender text based on gender value
	 * 
	 * @param gender
	 * @return
	 */
	public static String getGenderString(int gender) {

		// Reads the codes produced by getGender(String): 1 is "Male", 0 is "Female".
		if (gender == 1)
			return "Male";
		else if (gender == 0)
			return "Female";
		else
			return "Unknown";

	}

	/**
	 * 
	 * @param link
	 * @param wifi
	 * @param context
	 * @return
	 */
	public static String replaceLink(String link, int wifi, Context context) {
		// Empty, null or "null" links come back as they are, with no rewriting.
		if (TextUtils.isEmpty(link) || "null".equalsIgnoreCase(link)) {
			return link;
		}

		// String.replace swaps every "#inv", not just the first; with no stored invite id the
		// placeholder stays in the link.
		if (link.contains("#inv")) {
			String pref_referral_id = new PrefHelper(context).getString("prefinviteid", "");
			if (!TextUtils.isEmpty(pref_referral_id)) {
				link = link.replace("#inv", pref_referral_id);
			}
		}
		if (wifi == 1) {

			String key1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			String macAddress = "";
			try {

				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifiManager.getConnectionInfo();
				// If this throws, macAddress stays "" and key3 goes out empty.
				macAddress = info.getMacAddress();
			} catch (Exception e) {
				Log.e(Constants.TAG, "error getting wifi mac address");
				e.printStackTrace();
			}

			TelephonyManager tmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tmanager.getDeviceId();
			String key4 = Request.google_ad_id;
			String key5 = Build.VERSION.RELEASE;
			String key6 = getLocalIpAddress();
			link += (link.indexOf('?') >= 0 ? "&" : "?") + "key1=" + key1 + "&key2=" + deviceId + "&key3=" + macAddress + "&key4=" + key4 + "&key5=" + key5 + "&key6=" + key6;
			Log.i(Constants.TAG, "wifi=1 updated link [" + link + "]");
		}
		return link;
	}

	/**
	 * Redirect to browser
	 * 
	 * @param link
	 * @param wifi
	 * @param openMode
	 *            1= in app, otherwise outside
	 * @param activity
	 * @param closeWebView
	 */
	public static void startBrowser(String link, int wifi, int openMode, Activity activity, boolean closeWebView) {
		if (TextUtils.isEmpty(link) || "null".equalsIgnoreCase(link)) {
			return;
		}
		try {

			// Runs inside the try, so failures while rewriting also end in the toast.
			link = replaceLink(link, wifi, activity);

			if (openMode == 1) {
				// openMode 1 loads the link in a WebView that is never added to a layout, with
				// MyWebViewClient given the activity and the closeWebView flag.
				WebView webview = new WebView(activity);
				webview.setWebViewClient(new MyWebViewClient(activity, closeWebView));
				webview.loadUrl(link);
			} else {

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
				activity.startActivity(i);

			}
		} catch (Exception e) {

			// Shown for any exception, not only a missing browser.
			Toast.makeText(activity, "Browser not found.Please make sure atleast one internet browser is installed in your device.", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Get Local IP address of the device
	 * 
	 * @return
	 */
	public static String getLocalIpAddress() {
		try {
			String ip = "";
			// The first non-loopback IPv4 address found wins. Returns "" when none exists or on any
			// exception.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						ip = Formatter.formatIpAddress(Integer.reverseBytes(inetAddress.hashCode()));
						Log.i(Constants.TAG, "***** IP=" + ip);
						return ip;
					}
				}
			}
		} catch (Exception ignore) {
		}
		return "";
	}

	public static void setActionbar(ActionBar actionbar) {
		// A null action bar is ignored; otherwise the title, the home icon and the up affordance
		// are shown.
		if (actionbar != null) {
			actionbar.setDisplayShowTitleEnabled(true);
			actionbar.setDisplayShowHomeEnabled(true);
			actionbar.setDisplayHomeAsUpEnabled(true);
		}

	}

	public static String getOperatorName(Context context) {
		String operatorName = "";
		try {
			TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

			// Only a GSM phone with a ready SIM yields a name; CDMA phones, a missing SIM or a
			// locked SIM give "".
			if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
				if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
					operatorName = telephonyManager.getNetworkOperatorName();
				}
			}
		} catch (Exception ignore) {
		}
		return operatorName;
	}

	public static void startAccountChooser(Activity activity) {

		try {
			// Lists only Google accounts without forcing a prompt; the choice comes back to the
			// activity with request code 1, and a missing chooser activity is ignored.
			Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[] { "com.google" }, false, null, null, null, null);
			activity.startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {

		}
	}

	public static String getGmailList(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType("com.google");

		// Each name is encoded with getBase64EncodedString and followed by a comma, so two
		// accounts give "a,b," with a trailing comma, and no accounts give "".
		StringBuffer sb = new StringBuffer();
		for (Account account : accounts) {
			sb.append(CommonUtilities.getBase64EncodedString(account.name));
			sb.append(",");
		}
		return sb.toString();

	}

}
