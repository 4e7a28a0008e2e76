/*
 * An immutable value holder: all four fields are set once in the constructor and only read
 * afterwards.
 */
package com.evvefen.freepaisa.util;

/** One daily bonus winner; highLight marks the user's own rows. */
public class DBResultVO {

	private final boolean highLight;
	private final String name, city;
	private final int amt;

	public DBResultVO(boolean highLight, String name, int amt, String city) {
		this.highLight = highLight;
		this.name = name;
		this.amt = amt;
		this.city = city;
	}

	public boolean isHighLight() {
		return highLight;
	}

	public String getName() {
		return name;
	}

	public int getAmt() {
		return amt;
	}

	public String getCity() {
		return city;
	}
}
