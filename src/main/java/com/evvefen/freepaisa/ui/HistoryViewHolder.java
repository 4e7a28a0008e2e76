/*
 * Caches one history row's text views; HistoryListAdapter stores it as the row view's tag.
 */
package com.evvefen.freepaisa.ui;

import android.widget.TextView;

class HistoryViewHolder {
    TextView tv_msg;
    TextView tv_title;
    TextView history_status;
    TextView history_cr_dr;
    TextView history_date;
}
