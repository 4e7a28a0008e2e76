package com.evvefen.freepaisa.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views cached in the row's tag, so recycled rows skip findViewById.
 */
class ViewHolder {

	ImageView offerthumb;
	TextView offername;
	TextView offer_teaser;
	TextView offer_timing;
	Button install;

}
