package com.evvefen.freepaisa.ui;

import android.widget.TextView;

/**
 * Caches a row's three TextViews so recycled rows skip findViewById.
 */
class ViewHolder {

	TextView message_title;
	TextView message;
	TextView message_date_time;

}
