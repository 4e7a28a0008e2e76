/*
 * Holds the container that getView empties and refills for each recycled row.
 */
package com.evvefen.freepaisa.ui;

import android.widget.LinearLayout;

class NextContestViewHolder {
	LinearLayout parentlayout;
}
