package com.evvefen.freepaisa;

/**
 * Wrapper class for the plurals resource IDs of the project.
 *
 * Provides IDE auto-complete and compile time access to the plurals resources.
 */
public final class R$plurals {
    /** 0x7f0e0000 */
	public final static int mobihelp_time_n_hrs_ago = 0x7f0e0000;
    /** 0x7f0e0002 */
	public final static int mobihelp_time_n_months_ago = 0x7f0e0002;
    /** 0x7f0e0001 */
	public final static int mobihelp_time_n_weeks_ago = 0x7f0e0001;
}
