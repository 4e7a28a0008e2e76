/*
 * Caches the text views of one leaderboard row, so binding skips findViewById.
 */
package com.evvefen.freepaisa.ui;

import android.widget.TextView;

class LeaderBoardViewHolder {
	TextView name;
	TextView points;
	TextView city;
	TextView rank;
	TextView high_light;
}
