/*
 * Binds LeaderBoardVO entries to leaderboard rows. Recycled row views are reused through a
 * LeaderBoardViewHolder kept as the view tag. The backing list is the one passed in, which
 * FragmentLeaderboard shares. addToDataSrc and clearDataSource change it in place, and the caller
 * then calls notifyDataSetChanged.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.LeaderBoardVO;

import java.util.ArrayList;

class LeaderBoardAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<LeaderBoardVO> lists;
	/**
	 * Both colours are resolved once in the constructor: green for highlighted names, grey for the
	 * rest.
	 */
	int green_color;
	int grey_color;

	public LeaderBoardAdapter(Context mContext, int position,
							  ArrayList<LeaderBoardVO> lists) {
		this.lists = lists;
		this.mContext = mContext;
		green_color = mContext.getResources().getColor(R.color.section1_color);
		grey_color = mContext.getResources().getColor(
				2131230815);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeaderBoardViewHolder holder;
		if (convertView == null) {
			holder = new LeaderBoardViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.leaderlist_row, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_leader_name);
			holder.points = (TextView) convertView
					.findViewById(R.id.tv_leader_points);
			holder.rank = (TextView) convertView.findViewById(R.id.tv_leader_rank);
			holder.city = (TextView) convertView
					.findViewById(R.id.tv_leader_city);
			holder.high_light = (TextView) convertView
					.findViewById(R.id.tv_leader_high_light);
		} else {
			// Recycled rows carry the holder that was set as their tag at the end of the previous
			// bind.
			holder = (LeaderBoardViewHolder) convertView.getTag();
		}
		LeaderBoardVO vo = lists.get(position);
		// Each branch sets both the colour and the marker's visibility, so no state leaks from a
		// recycled row. INVISIBLE keeps the marker's space, so names line up across rows.
		if (vo.isHighLight()) {
			holder.name.setTextColor(green_color);
			holder.high_light.setVisibility(View.VISIBLE);
		} else {
			holder.name.setTextColor(grey_color);
			holder.high_light.setVisibility(View.INVISIBLE);
		}
		holder.name.setText(vo.getName());
		// Rank and points become strings so setText uses the CharSequence overload, not the int
		// overload that looks up a string resource.
		holder.rank.setText(""+vo.getRank());
		holder.points.setText(vo.getPoints() + "");
		// An empty or null city collapses the view with GONE, and a present one restores it to
		// VISIBLE.
		if (TextUtils.isEmpty(vo.getCity()))
			holder.city.setVisibility(View.GONE);
		else {
			holder.city.setVisibility(View.VISIBLE);
			holder.city.setText(vo.getCity());
		}
		convertView.setTag(holder);
		return convertView;
	}

	public void addToDataSrc(ArrayList<LeaderBoardVO> list) {
		lists.addAll(list);
	}

	public void clearDataSource() {
		lists.clear();
	}
}
