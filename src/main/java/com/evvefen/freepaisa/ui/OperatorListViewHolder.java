/*
 * Holds a row's name view so recycled operator rows skip findViewById.
 */
package com.evvefen.freepaisa.ui;

import android.widget.TextView;

class OperatorListViewHolder {
	TextView operatorName;

}
