/*
 * An immutable leaderboard row, set once in the constructor and read through getters; nothing here
 * sorts or ranks rows.
 */
package com.evvefen.freepaisa.util;

/** One leaderboard row; highLight marks the user's own. */
public class LeaderBoardVO {

	private final boolean highLight;
	private final String name, city;
	private final int rank;
	/**
	 * A long, unlike rank, so point totals beyond the int range still fit.
	 */
	private final long points;

	public LeaderBoardVO(boolean highLight, String name, int rank, long points, String city) {
		this.highLight = highLight;
		this.name = name;
		this.rank = rank;
		this.points = points;
		this.city = city;
	}

	public boolean isHighLight() {
		return highLight;
	}

	public String getName() {
		return name;
	}

	public int getRank() {
		return rank;
	}

	public long getPoints() {
		return points;
	}

	public String getCity() {
		return city;
	}
}
