/*
 * Holds the string keys under which share-offer values are stored and read back. The value of each
 * constant, not its Java name, is the key both sides must agree on.
 */
package com.evvefen.freepaisa.util;

public class Extras {

	public final static String SHARE_OFFER_TITLE = "title";
	public final static String SHARE_OFFER_MESSAGE = "message";
	public final static String SHARE_OFFER_TEASER = "teaser";
	public final static String SHARE_OFFER_IMAGE_URI = "offer_image_uri";
	public final static String SHARE_OFFER_LINK = "offer_link";
	public final static String SHARE_OFFER_BTN_TEXT = "offer_btn_text";
	public final static String SHARE_OFFER_ADD_PARAMS = "add_params";
}
