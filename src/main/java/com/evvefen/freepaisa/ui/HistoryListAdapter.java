/*
 * Turns the shared HistoryVO list into rows of the history_row layout for the history fragment.
 * The list reference comes from the constructor and changes through addToDataSrc and
 * clearDataSource, which the callers follow with notifyDataSetChanged. section picks the row
 * format. Section 0 lays out each record by its process field as a recharge, "dynamic" or other
 * wallet row, and any other section shows a points row.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.HistoryVO;

import java.util.ArrayList;

class HistoryListAdapter extends BaseAdapter {
    ArrayList<HistoryVO> historyList;
    Context mContext;
    int section;


    public HistoryListAdapter(ArrayList<HistoryVO> data, Context context, int section) {
        historyList = data;
        mContext = context;
        this.section = section;


    }

    @Override
    public int getCount() {
        // A null list reads as zero rows.
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position serves as the id, so an id follows the position, not the record, across
        // clears and appends.
        return id;
    }

    /**
     * Appends after the existing rows, so pages show in the order their replies are handled.
     */
    public void addToDataSrc(ArrayList<HistoryVO> array) {
        historyList.addAll(array);
    }

    /**
     * Empties the list in place, which also empties the fragment's historyArrayList because both
     * refer to the same object.
     */
    public void clearDataSource() {
        historyList.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        HistoryViewHolder holder;

        // A row view is inflated only when no recycled view is offered. Its holder caches the five
        // text views and sets the asset font on the amount and status views. The holder is
        // attached as the tag at the end of this method.
        if (v == null) {
            holder = new HistoryViewHolder();
            LayoutInflater vi = LayoutInflater.from(mContext);
            v = vi.inflate(R.layout.history_row, null);

            holder.tv_title = (TextView) v.findViewById(R.id.history_title);
            holder.tv_msg = (TextView) v.findViewById(R.id.history_msg);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "Rupee_Foradian.ttf");
            holder.history_cr_dr = (TextView) v.findViewById(R.id.history_cr_dr);
            holder.history_cr_dr.setTypeface(tf, Typeface.NORMAL);
            holder.history_status = (TextView) v.findViewById(R.id.history_status);
            holder.history_status.setTypeface(tf, Typeface.NORMAL);
            holder.history_date = (TextView) v.findViewById(R.id.history_date);

        } else {
            // A reused view carries the holder that an earlier call attached at the end of this
            // method.
            holder = (HistoryViewHolder) v.getTag();
        }
        HistoryVO history = historyList.get(position);

        // In section 0 the row format is chosen by comparing the record's process field
        // case-insensitively.
        if (section == 0) {
            // For a recharge, app_name holds the status: "SUCCESS" in any case selects bg_credit
            // and anything else bg_debit, and the same text follows "Status: ". The title is the
            // number, and the amount is prefixed with a backtick character.
            if (history.getProcess().equalsIgnoreCase("recharge")) {
                if ("SUCCESS".equalsIgnoreCase(history.getApp_name()))
                    holder.history_cr_dr.setBackgroundResource(R.drawable.bg_credit);
                else
                    holder.history_cr_dr.setBackgroundResource(R.drawable.bg_debit);

                holder.tv_title.setText(history.getNumber());
                holder.tv_msg.setText(history.getMsg());
                holder.history_cr_dr.setText("`" + history.getAmount());
                holder.history_status.setText("Status: " + history.getApp_name());

            } else if (history.getProcess().equalsIgnoreCase("dynamic")) {

                holder.tv_title.setText(history.getApp_name());
                holder.history_cr_dr.setText("` " + history.getValue());
                // number is compared with "credit": an equal value gives bg_debit and anything
                // else bg_credit. value fills the amount box, and amount fills the wallet line.
                if (history.getNumber().equalsIgnoreCase("credit"))
                    holder.history_cr_dr.setBackgroundResource(R.drawable.bg_debit);
                else
                    holder.history_cr_dr.setBackgroundResource(R.drawable.bg_credit);
                holder.tv_msg.setText(history.getMsg());
                holder.history_status.setText("Total wallet ` " + history.getAmount());

            } else {
                // Any other process always gets bg_debit and otherwise matches the dynamic layout.
                holder.tv_title.setText(history.getApp_name());
                holder.tv_msg.setText(history.getMsg());
                holder.history_cr_dr.setText("` " + history.getValue());
                holder.history_cr_dr.setBackgroundResource(R.drawable.bg_debit);
                holder.history_status.setText("Total wallet ` " + history.getAmount());
            }
        } else {
            // Points rows show value with no backtick prefix and label amount as wallet points;
            // the background rule matches the dynamic case.
            holder.tv_title.setText(history.getApp_name());
            holder.history_cr_dr.setText(history.getValue());
            if (history.getNumber().equalsIgnoreCase("credit"))
                holder.history_cr_dr.setBackgroundResource(R.drawable.bg_debit);
            else
                holder.history_cr_dr.setBackgroundResource(R.drawable.bg_credit);
            holder.tv_msg.setText(history.getMsg());
            holder.history_status.setText("Total wallet points " + history.getAmount());
        }
        // The date is set for every section, and the holder is re-attached on each call, reused
        // views included.
        holder.history_date.setText(history.getCreated_at());
        v.setTag(holder);

        return v;
    }
}
