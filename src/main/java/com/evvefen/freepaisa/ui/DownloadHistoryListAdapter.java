/*
 * Shows download history entries as ListView rows with an app name and a time. It reads the list
 * handed to the constructor, which the fragment also owns, and reuses row views through holders
 * stored in their tags.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.DownloadHistoryVO;

import java.util.ArrayList;

class DownloadHistoryListAdapter extends BaseAdapter {

    /**
     * This is the same list object as the fragment's historyArrayList, so appends here are visible
     * through both.
     */
    ArrayList<DownloadHistoryVO> historyArrayList;
    Context mContext;

    public DownloadHistoryListAdapter(ArrayList<DownloadHistoryVO> list, Context context) {
        this.historyArrayList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return (historyArrayList == null) ? 0 : historyArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadHistoryViewHolder holder;
        // A new row is inflated and its views cached only when no recycled view is supplied.
        if (convertView == null) {
            holder = new DownloadHistoryViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apphistory, null);
            holder.appName = (TextView) convertView.findViewById(R.id.appName);
            holder.dateTime = (TextView) convertView.findViewById(R.id.dateTime);
        } else {
            holder = (DownloadHistoryViewHolder) convertView.getTag();
        }
        DownloadHistoryVO vo = historyArrayList.get(position);
        holder.appName.setText(vo.getAppName());
        holder.dateTime.setText(vo.getTime());
        // The tag is set on every call, so the next time this view is recycled it yields the
        // holder.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Appends without refreshing; the caller calls notifyDataSetChanged, as DownloadHistoryHandler
     * does.
     */
    public void addToDataSrc(ArrayList<DownloadHistoryVO> list) {
        historyArrayList.addAll(list);
    }
}
