/*
 * Holds one download entry: the app name and a time that setTime stores in milliseconds and
 * getTime returns as formatted text.
 */
package com.evvefen.freepaisa.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DownloadHistoryVO {

	public String appName = "";
	public long time = 0;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getTime() {
		return getFormattedDate(time);
	}

	public void setTime(long time) {
		// Converts seconds to milliseconds, e.g. 1500 becomes 1500000; writing the public field
		// directly skips this scaling.
		this.time = time * 1000;
	}

	public String getFormattedDate(long time) {
		String updateDate = "";
		try {
			Date date = new Date(time);
			// English month abbreviations and a 12-hour clock with AM/PM, in the device's default
			// time zone.
			updateDate = new SimpleDateFormat("dd MMM yy hh:mm a", Locale.ENGLISH).format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return updateDate;
	}
}
