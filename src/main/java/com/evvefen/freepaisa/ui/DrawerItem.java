/*
 * A plain holder for one navigation drawer row; its label and icon are fixed at construction,
 * while the badge count and daily bonus text can change afterwards.
 */
package com.evvefen.freepaisa.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * One drawer row: its label, icon (0 for none), child rows, badge count and daily bonus mark.
 */
public class DrawerItem {

	private final String itemName;
	private final int imgResID;
	private int unreadMsg;
	private String dailybonusshow = "";
	/**
	 * Empty unless the list constructor replaces it with the caller's list, which is kept as
	 * passed, not copied.
	 */
	List<DrawerItem> childitem = new ArrayList<DrawerItem>();

	public DrawerItem(String itemName, int imgResID) {
		this.itemName = itemName;
		this.imgResID = imgResID;
	}

	public DrawerItem(String itemName, int imgResID, ArrayList<DrawerItem> childitem) {
		this(itemName, imgResID);
		this.childitem = childitem;
	}

	public DrawerItem(String itemName, int imgResID, int unreadMsg) {
		this(itemName, imgResID);
		this.unreadMsg = unreadMsg;
	}

	public String getItemName() {
		return itemName;
	}

	public int getImgResID() {
		return imgResID;
	}

	public int getUnreadMsg() {
		return unreadMsg;
	}

	public void setUnreadMsg(int unreadMsg) {
		this.unreadMsg = unreadMsg;
	}

	public String getDailybonusshow() {
		return dailybonusshow;
	}

	public void setDailybonusshow(String dailybonusshow) {
		// Null becomes the empty string, so readers of getDailybonusshow need no null check.
		this.dailybonusshow = dailybonusshow == null ? "" : dailybonusshow;
	}
}
