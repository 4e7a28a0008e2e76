package com.evvefen.freepaisa;

/**
 * Wrapper class for the raw resource IDs of the project.
 *
 * Provides IDE auto-complete and compile time access to the raw resources.
 */
public final class R$raw {
    /** 0x7f060000 */
	public final static int coin_drop = 0x7f060000;
    /** 0x7f060001 */
	public final static int gtm_analytics = 0x7f060001;
    /** 0x7f060002 */
	public final static int normalize = 0x7f060002;
}
