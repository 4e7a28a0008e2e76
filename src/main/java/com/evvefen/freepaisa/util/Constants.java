/*
 * Shared constants for the log tag, event and offer type codes, invite and share texts, request
 * codes and sign-in type codes. As static final primitives and strings they are compile-time
 * constants copied into the classes that use them, so a changed value reaches those classes only
 * when they are recompiled.
 */
package com.evvefen.freepaisa.util;

public class Constants {

	public static final String TAG = "FreePaisa_";

	public static final int EVENT_OFFER_WALL_INSTALL = 1;
	public static final int EVENT_OFFER_DETAIL = 2;
	public static final int EVENT_OFFER_DETAIL_INSTALL = 3;
	public static final int EVENT_TAPJOY = 4;

	public static final int OFFER_TYPE_EVVEFEN = 1;
	public static final int OFFER_TYPE_FYBER = 2;

	public static final String INVITE_LABLE_TEXT = "Earn Unlimited FREE recharge by inviting your friends.";

	public static final int INVITE_REQ_CODE = 101;
	public static final int MSG_ACT_REQ_CODE = 201;

	public static final String INVITE_BTN_TEXT = "Share via Apps";
	public static final String INVITE_LABLE_BTN_TEXT = "Invite";

	public static final String INVITE_TEXT = "Add Rs.2 in your wallet when someone whom you referred downloads FreePaisa and completes their first transaction. Also, you will keep adding Re.1 for every Rs.10 that your referred friend earns.";

	public static final String SHARE_TEXT = "Just discovered Free Mobile Recharge \"Freepaisa\" app which offers free mobile recharge. Install it and give it a try\u2026";

	public static final String SHARE_SUBJECT = "FreePaisa";
	public static final int DEFAULT_INVITE_PAYOUT = 2;

	/**
	 * Used as case labels in CommonUtilities.getSignInWith, so the values must stay distinct;
	 * SIGNIN_SKIP has no label there and maps to "Unknown".
	 */
	public static final int SIGNIN_EMAIL = 0;
	public static final int SIGNIN_FACEBOOK = 1;
	public static final int SIGNIN_GOOGLE = 2;
	public static final int SIGNIN_SKIP = 3;

	public static final String PUSH_OPEN_ACTION = "com.parse.push.intent.OPEN";

}
