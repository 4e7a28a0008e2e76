/*
 * Holds the row container that CurrentComtestListAdapter refills on each reuse.
 */
package com.evvefen.freepaisa.ui;

import android.widget.LinearLayout;

class ViewHolder {
	LinearLayout parentlayout ;
}
