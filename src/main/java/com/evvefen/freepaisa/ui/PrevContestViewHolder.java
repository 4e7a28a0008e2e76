/*
 * Caches each row's container so recycled rows skip findViewById.
 */
package com.evvefen.freepaisa.ui;

import android.widget.LinearLayout;

class PrevContestViewHolder {
	LinearLayout parentLayout;
}
