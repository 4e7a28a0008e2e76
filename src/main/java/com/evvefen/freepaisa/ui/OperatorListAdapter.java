/*
 * Supplies list rows for OperatorListActivity, one per OperatorVO, showing its key and tagging the
 * row with its value. The list is replaced through sestDataSrc, after which the caller calls
 * notifyDataSetChanged.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.OperatorVO;

import java.util.ArrayList;

class OperatorListAdapter extends BaseAdapter {
	ArrayList<OperatorVO> operators;
	Context mContext;

	public OperatorListAdapter(ArrayList<OperatorVO> operators, Context context) {
		this.operators = operators;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return operators == null ? 0 : operators.size();
	}

	@Override
	public Object getItem(int position) {
		return operators.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void sestDataSrc(ArrayList<OperatorVO> operators) {
		this.operators = operators;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OperatorListViewHolder holder = null;
		// A new row inflates the layout and keeps its name view in a holder. A recycled row gets
		// the holder back from its plain tag.
		if (null == convertView) {
			holder = new OperatorListViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.operator_list_item, null);
			holder.operatorName = (TextView) convertView
					.findViewById(R.id.tv_operator_name);
		}

		else
			holder = (OperatorListViewHolder) convertView.getTag();

		OperatorVO vo = operators.get(position);
		holder.operatorName.setText(vo.getKey());
		// Two tags per row: the keyed tag carries the operator value read in onItemClick, and the
		// plain tag holds the view holder.
		convertView.setTag(R.id.tv_operator_id, vo.getValue());
		convertView.setTag(holder);

		return convertView;
	}

}
