/*
 * Caches the two TextViews of a history row so that recycled rows skip findViewById.
 */
package com.evvefen.freepaisa.ui;

import android.widget.TextView;

class DownloadHistoryViewHolder {
    TextView appName;
    TextView dateTime;
}
