/*
 * Renders each contest entry as a stack of bold label-over-value pairs, one pair per map entry, in
 * the map's insertion order. The list passed to the constructor is stored by reference, and
 * addToDataSrc appends to it, so callers must call notifyDataSetChanged afterwards.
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

class PrevContestListAdapter extends BaseAdapter {

	ArrayList<LinkedHashMap<String, String>> items;
	Context mContext;

	public PrevContestListAdapter(
			final ArrayList<LinkedHashMap<String, String>> srcData,
			final Context c) {
		this.items = srcData;
		this.mContext = c;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrevContestViewHolder holder = null;
		View view = convertView;
		if (view == null) {
			holder = new PrevContestViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.profile_list_item, null);
			holder.parentLayout = (LinearLayout) view
					.findViewById(R.id.linParent);
		} else {
			holder = (PrevContestViewHolder) view.getTag();
		}
		// A recycled row still holds the previous item's pairs, so they are removed before the new
		// ones are added.
		holder.parentLayout.removeAllViews();
		LinkedHashMap<String, String> data = items.get(position);
		// The LinkedHashMap's key order sets the display order of the pairs.
		for (String key : data.keySet()) {
			LinearLayout innerWrapper = new LinearLayout(mContext);
			innerWrapper.setOrientation(LinearLayout.VERTICAL);
			innerWrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			TextView tvKey = new TextView(mContext);
			tvKey.setText(key);
			tvKey.setTypeface(null, Typeface.BOLD);
			innerWrapper.addView(tvKey);
			TextView tvValue = new TextView(mContext);
			tvValue.setText(data.get(key));
			innerWrapper.addView(tvValue);
			holder.parentLayout.addView(innerWrapper);
		}
		// The holder is attached after the pairs are built, so the next reuse of this view finds
		// it.
		view.setTag(holder);
		return view;
	}

	public void addToDataSrc(final ArrayList<LinkedHashMap<String, String>> src) {
		items.addAll(src);
	}
}
