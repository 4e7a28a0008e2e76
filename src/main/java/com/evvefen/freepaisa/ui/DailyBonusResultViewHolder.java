/*
 * Caches the four TextViews of a bonus result row so that recycled rows skip findViewById.
 */
package com.evvefen.freepaisa.ui;

import android.widget.TextView;

class DailyBonusResultViewHolder {

    TextView name;
    TextView amt;
    TextView city;
    TextView high_light;
}
