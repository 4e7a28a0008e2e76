package com.evvefen.freepaisa;

/**
 * Wrapper class for the menu resource IDs of the project.
 *
 * Provides IDE auto-complete and compile time access to the menu resources.
 */
public final class R$menu {
    /** 0x7f100000 */
	public final static int menu = 0x7f100000;
    /** 0x7f100001 */
	public final static int mobihelp_feedback = 0x7f100001;
    /** 0x7f100002 */
	public final static int mobihelp_solutions_list = 0x7f100002;
    /** 0x7f100003 */
	public final static int mobihelp_ticket_list = 0x7f100003;
}
