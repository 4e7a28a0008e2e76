/*
 * Shows a list of string maps as rows, one block per map entry, with the key in bold above its
 * value. getView reuses the inflated row and its ViewHolder, but it clears and rebuilds the row's
 * child views from the map at that position on every call. addToDataSrc swaps the list contents in
 * place, and callers then invoke notifyDataSetChanged so the ListView redraws.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.evvefen.freepaisa.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

class CurrentComtestListAdapter extends BaseAdapter{

	ArrayList<LinkedHashMap<String, String>> arrayList ;
	Context mContext ;

	public CurrentComtestListAdapter(ArrayList<LinkedHashMap<String, String>> arrayList, Context context) {
		this.arrayList = arrayList ; 
		this.mContext = context ;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, but getItem and getView index the list without that
		// guard.
		return arrayList == null ? 0 : arrayList.size() ;
	}

	@Override
	public Object getItem(int pos) {
		return arrayList.get(pos) ;
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@Override
	public View getView(int pos, View row, ViewGroup parent) {
		ViewHolder holder ;
		if(row == null){
			holder = new ViewHolder() ;
			// No parent is passed, so the inflated row is not attached here and its root layout
			// attributes are not applied; the ListView attaches the returned row itself.
			row = LayoutInflater.from(mContext).inflate(R.layout.contest_view_type, null) ;
			holder.parentlayout = (LinearLayout) row.findViewById(R.id.parent_layout);
		} else {
			// Recycled rows carry their holder as a tag, which is set at the end of each call.
			holder = (ViewHolder) row.getTag() ;
		}
		LinearLayout parentlayout = holder.parentlayout;
		// A recycled row still holds the previous item's blocks, so without this the new pairs
		// would be appended after the old ones.
		parentlayout.removeAllViews();
		LinkedHashMap<String, String> object = arrayList.get(pos) ;
		// LinkedHashMap keeps insertion order, so {"Prize":"100","Ends":"5 PM"} yields a Prize/100
		// block followed by an Ends/5 PM block.
		Set<String> keys = object.keySet();
		// One bold title / value pair per map entry
		for (String key : keys) {
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			TextView textView_top = new TextView(mContext);
			textView_top.setText(key);
			textView_top.setTypeface(null, Typeface.BOLD);
			layout.addView(textView_top);
			TextView textView_bottom = new TextView(mContext);
			textView_bottom.setText(object.get(key));
			layout.addView(textView_bottom);
			parentlayout.addView(layout);
		}
		row.setTag(holder) ;
		return row;
	}

	public void addToDataSrc(ArrayList<LinkedHashMap<String, String>> feeds) {
		// The contents are replaced rather than appended, and the adapter keeps the same list
		// object.
		arrayList.clear() ;
		arrayList.addAll(feeds) ;
	}
}
