/*
 * Shows daily bonus results as ListView rows. Each row shows a name, an amount in a font loaded
 * from the app's assets, an optional city and a highlight marker. The adapter works on the
 * caller's list itself, so the owning fragment and its handler change the rows through
 * addToDataSrc and clearDataSource and then call notifyDataSetChanged. getView reuses recycled row
 * views through a holder stored in each view's tag.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.DBResultVO;

import java.util.ArrayList;

class DailyBonusResultAdapter extends BaseAdapter {

    /**
     * This is the list passed to the constructor, not a copy, so changes made here also change the
     * fragment's resultList.
     */
    ArrayList<DBResultVO> lists;
    Context mContext;
    int green_color;
    int grey_color;
    Typeface face;

    public DailyBonusResultAdapter(Context context, ArrayList<DBResultVO> valueSrc) {
        lists = valueSrc;
        mContext = context;
        // Both colours are looked up once here so that getView does not query resources for every
        // row.
        green_color = context.getResources().getColor(R.color.green);
        grey_color = context.getResources().getColor(R.color.grey);
        face = Typeface.createFromAsset(context.getAssets(), "Rupee_Foradian.ttf");
    }

    @Override
    public int getCount() {
        return (lists == null) ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DailyBonusResultViewHolder holder;
        // A new row is inflated only when there is no recycled view, and its TextViews are cached
        // in a holder; recycled rows get their holder back from the tag set at the end of this
        // method.
        if (convertView == null) {
            holder = new DailyBonusResultViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_daily_bonus_result, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.amt = (TextView) convertView.findViewById(R.id.tv_amt);
            holder.city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.high_light = (TextView) convertView.findViewById(R.id.tv_high_light);

            // The bold amount font is applied only to newly inflated rows; recycled rows keep the
            // typeface already set.
            Typeface face = Typeface.createFromAsset(mContext.getAssets(), "Rupee_Foradian.ttf");
            holder.amt.setTypeface(face, Typeface.BOLD);
        } else {
            holder = (DailyBonusResultViewHolder) convertView.getTag();
        }

        DBResultVO vo = lists.get(position);
        // A highlighted entry gets a green name and a visible marker. INVISIBLE, unlike GONE,
        // keeps the marker's space, so highlighted and plain rows line up the same way.
        if (vo.isHighLight()) {
            holder.name.setTextColor(green_color);
            holder.high_light.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(grey_color);
            holder.high_light.setVisibility(View.INVISIBLE);
        }
        holder.name.setText(vo.getName());

        // Concatenating with "" turns whatever getAmt returns into a String, so setText always
        // gets text.
        holder.amt.setText("" + vo.getAmt());

        // An empty or null city removes the view completely, so the row gets shorter.
        if (TextUtils.isEmpty(vo.getCity())) {
            holder.city.setVisibility(View.GONE);
        } else {
            holder.city.setVisibility(View.VISIBLE);
            holder.city.setText(vo.getCity());
        }

        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Appends without refreshing; the caller must call notifyDataSetChanged afterwards, as the
     * handler does.
     */
    public void addToDataSrc(ArrayList<DBResultVO> list) {
        lists.addAll(list);
    }

    public void clearDataSource() {
        lists.clear();
    }
}
