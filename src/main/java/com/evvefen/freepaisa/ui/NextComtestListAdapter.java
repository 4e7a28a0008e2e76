/*
 * Shows upcoming contests as rows built at bind time from ordered key/value maps. For each entry,
 * a row gets a bold heading with the key and a plain line with the value. Through
 * NextContestViewHolder a recycled row keeps only its container, which is emptied and refilled on
 * each getView.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvefen.freepaisa.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

class NextComtestListAdapter extends BaseAdapter {
	/**
	 * Shared with the caller; addToDataSrc appends to it in place.
	 */
	ArrayList<LinkedHashMap<String, String>> arrayList;
	Context mContext;

	public NextComtestListAdapter(
			ArrayList<LinkedHashMap<String, String>> arrayList, Context context) {
		this.arrayList = arrayList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return arrayList == null ? 0 : arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NextContestViewHolder holder;
		if (convertView == null) {
			holder = new NextContestViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.next_contest_row, null);
			holder.parentlayout = (LinearLayout) convertView
					.findViewById(R.id.nextcontestrow_layout);
		} else {
			holder = (NextContestViewHolder) convertView.getTag();
		}
		// Removing the old children first keeps a recycled row from showing the previous contest's
		// entries.
		holder.parentlayout.removeAllViews();
		// LinkedHashMap iterates in insertion order, so entries appear in the order they were put.
		// For example, a two-entry map gives four text views: heading, value, heading, value.
		LinkedHashMap<String, String> hashmap = arrayList.get(position);

		// one bold heading and its value per entry
		for (String key : hashmap.keySet()) {
			// One vertical wrapper per entry, full width and as tall as its two text views.
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			TextView heading = new TextView(mContext);
			heading.setText(key);
			heading.setTypeface(null, Typeface.BOLD);
			linearLayout.addView(heading);
			TextView keyValue = new TextView(mContext);
			keyValue.setText(hashmap.get(key));
			linearLayout.addView(keyValue);
			holder.parentlayout.addView(linearLayout);
		}
		convertView.setTag(holder);
		return convertView;
	}

	public void addToDataSrc(ArrayList<LinkedHashMap<String, String>> list) {
		arrayList.addAll(list);
	}
}
