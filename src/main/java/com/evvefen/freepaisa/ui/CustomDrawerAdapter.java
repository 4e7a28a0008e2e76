/*
 * Backs an animated expandable navigation drawer whose groups are the DrawerItem list and whose
 * children come from each group's childitem list. Group and child rows are both built by
 * getItemView from one layout resource, which reuses a holder kept in the row's tag. Child rows
 * are then recoloured after binding. Group and child ids are their positions.
 */
package com.evvefen.freepaisa.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvefen.freepaisa.R;

import java.util.List;

public class CustomDrawerAdapter extends
		AnimatedExpandableListView.AnimatedExpandableListAdapter {

	/**
	 * Groups are read by position from this list, and each group's children are read from its
	 * childitem list, which must not be null.
	 */
	List<DrawerItem> drawerItemList;
	int layoutResID;
	/**
	 * This must be an Activity, because getItemView casts it to get a layout inflater.
	 */
	Context context;

	public CustomDrawerAdapter(Context context, int layoutResID,
			List<DrawerItem> listItems) {

		this.context = context;
		this.drawerItemList = listItems;
		this.layoutResID = layoutResID;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		return drawerItemList.get(groupPosition).childitem.size();
	}

	@Override
	public DrawerItem getChild(int groupPosition, int childPosition) {
		return drawerItemList.get(groupPosition).childitem.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is only the position within its group, so child (0,1) and child (2,1) both get id
		// 1.
		return childPosition;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		convertView = getItemView(groupPosition, convertView, parent,
				getChild(groupPosition, childPosition));
		// Child rows use a white background with black text
		RelativeLayout relativeLayout = (RelativeLayout) convertView
				.findViewById(R.id.row);
		// The colours are set on every bind because convertView may be a recycled row.
		relativeLayout.setBackgroundColor(context.getResources().getColor(
				android.R.color.white));
		TextView itemNameTxt = (TextView) convertView
				.findViewById(R.id.drawer_itemName);
		itemNameTxt.setTextColor(context.getResources().getColor(
				android.R.color.black));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public DrawerItem getGroup(int groupPosition) {
		return drawerItemList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return drawerItemList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final DrawerItem groupItem = getGroup(groupPosition);
		return getItemView(groupPosition, convertView,
				parent, groupItem);
	}

	/**
	 * Group and child rows share this binding, so any change to the layout or holder affects both
	 * kinds of row.
	 */
	private View getItemView(int position, View convertView,
			ViewGroup parent, DrawerItem item) {
		DrawerItemHolder drawerHolder;
		View view = convertView;

		// A new row is inflated only when there is nothing to recycle. A recycled row already
		// carries its holder in its tag.
		if (view == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			drawerHolder = new DrawerItemHolder();

			// Passing parent with false gives the row the parent's layout params without attaching
			// it, since the list attaches rows itself.
			view = inflater.inflate(layoutResID, parent, false);
			drawerHolder.itemName = (TextView) view
					.findViewById(R.id.drawer_itemName);
			drawerHolder.icon = (ImageView) view
					.findViewById(R.id.drawer_icon);
			drawerHolder.unread = (TextView) view
					.findViewById(R.id.unread_txt);

			// Storing the holder means findViewById runs once per inflated row, not on every bind.
			view.setTag(drawerHolder);

		} else {
			drawerHolder = (DrawerItemHolder) view.getTag();
		}

		drawerHolder.itemName.setText(item.getItemName());

		// A resource id of 0 means no icon. Clearing the drawable stops a recycled row from
		// keeping the previous item's icon.
		if (item.getImgResID() == 0) {
			drawerHolder.icon.setImageDrawable(null);
		} else {
			drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(
					item.getImgResID()));
		}

		// The badge shows the count only when it is positive, for example 3 shows "3". A count of
		// 0 or less hides the badge.
		if (item.getUnreadMsg() > 0) {
			drawerHolder.unread.setVisibility(View.VISIBLE);
			drawerHolder.unread.setText("" + item.getUnreadMsg());
		} else {
			drawerHolder.unread.setVisibility(View.GONE);
		}

		// A "show" daily bonus overrides the count badge with "P", even when there are unread
		// messages. getDailybonusshow must not return null here.
		if (item.getDailybonusshow().equals("show")) {
			drawerHolder.unread.setVisibility(View.VISIBLE);
			drawerHolder.unread.setText("P");
		}
		return view;
	}

	static class DrawerItemHolder {
		TextView itemName;
		TextView unread;
		ImageView icon;
	}

}
