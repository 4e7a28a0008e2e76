/*
 * Caches one offer row's child views so that getView avoids repeating findViewById lookups on
 * recycled rows.
 */
package com.evvefen.freepaisa.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OfferViewHolder {
	ImageView offerthumb;
	TextView offername;
	TextView offer_timing;	
	TextView offer_teaser;
	Button install;
}
