package com.evvefen.freepaisa;

/**
 * Wrapper class for the xml resource IDs of the project.
 *
 * Provides IDE auto-complete and compile time access to the xml resources.
 */
public final class R$xml {
    /** 0x7f050000 */
	public final static int settings = 0x7f050000;
}
