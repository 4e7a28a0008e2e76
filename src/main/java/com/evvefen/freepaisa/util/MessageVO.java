/*
 * A mutable holder filled through setters; a new instance has empty strings for the text fields
 * and 0 for the numbers.
 */
package com.evvefen.freepaisa.util;

/** One inbox message as stored by the push receiver (tbl_messages). */
public class MessageVO {

	private int _id;
	/**
	 * Only setType turns null into an empty string; the other setters store what they are given,
	 * so getTitle and the rest may return null after a set.
	 */
	private String Type = "", Title = "", Message = "", Button1 = "", Button2 = "", Link = "";
	private long datetime;
	/**
	 * Stored as given; no range is checked here.
	 */
	private int addParams;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type == null ? "" : type;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getButton1() {
		return Button1;
	}

	public void setButton1(String button1) {
		Button1 = button1;
	}

	public String getButton2() {
		return Button2;
	}

	public void setButton2(String button2) {
		Button2 = button2;
	}

	public String getLink() {
		return Link;
	}

	public void setLink(String link) {
		Link = link;
	}

	public long getDatetime() {
		return datetime;
	}

	public void setDatetime(long datetime) {
		this.datetime = datetime;
	}

	public int getAddParams() {
		return addParams;
	}

	public void setAddParams(int addParams) {
		this.addParams = addParams;
	}
}
