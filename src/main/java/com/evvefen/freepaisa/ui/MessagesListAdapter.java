/*
 * Binds each MessageVO to a message_list_row view showing its title, its text and its timestamp.
 * Recycled rows are reused through a ViewHolder kept in the view's tag. The list passed to the
 * constructor is kept by reference, so the owner's changes show after notifyDataSetChanged.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.MessageVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

class MessagesListAdapter extends BaseAdapter {

	ArrayList<MessageVO> messageList;
	Context mContext;

	public MessagesListAdapter(ArrayList<MessageVO> thisList, Context context) {
		messageList = thisList;
		mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (messageList == null) ? 0 : messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not the message's database id.
		return position;
	}

	public void clearDataSource() {
		messageList.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only new rows are inflated and searched for their views; recycled rows get their holder
		// back from the tag set below on every call.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.message_list_row, null);
			holder.message_title = (TextView) convertView
					.findViewById(R.id.message_title);
			holder.message = (TextView) convertView
					.findViewById(R.id.message);
			holder.message_date_time = (TextView) convertView
					.findViewById(R.id.message_date_time);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageVO vo = messageList.get(position);
		holder.message_title.setText(vo.getTitle());
		holder.message.setText(vo.getMessage());
		holder.message_date_time.setText(getFormattedDate(vo.getDatetime()));
		convertView.setTag(holder);

		return convertView;
	}

	/**
	 * Shared across calls; it is valid only during the getView call that sets it.
	 */
	ViewHolder holder;

	/**
	 * Treats datetime as epoch milliseconds and formats it as "dd MMM yy hh:mm a" in English, a
	 * 12-hour clock with an AM/PM marker. Any exception gives an empty string.
	 */
	public String getFormattedDate(long datetime) {
		try {
			Date date = new Date(datetime);
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy hh:mm a",
					Locale.ENGLISH);
			return sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

static class ViewHolder {

	TextView message_title;
	TextView message;
	TextView message_date_time;

}
}
