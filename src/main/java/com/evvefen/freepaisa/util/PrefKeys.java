/*
 * Names of the preference keys, plus the preference file used for registration, that PrefHelper
 * reads and writes across the app. Most keys live in the default preferences. PREF_REG_STORE_NAME
 * names a separate file that holds only PREF_IS_REGISTER_KEY. Several keys have matching fallbacks
 * in PrefDefaultValues, but not every key does.
 */
package com.evvefen.freepaisa.util;

public class PrefKeys {
  /**
   * Both names hold "register", but one names the file and the other the key inside it, so they
   * never collide.
   */
  public static final String PREF_REG_STORE_NAME = "register";
  public static final String PREF_IS_REGISTER_KEY = "register";

  public static final String PREF_UID_KEY = "uid";
  /**
   * Overwritten only when a server response carries a non-empty token other than "false".
   */
  public static final String PREF_AUTHTOKEN_KEY = "authtoken";
  public static final String PREF_BALANCE_KEY = "balance";
  /**
   * Comma-separated package names that still need to be sent; it is absent or null when nothing is
   * pending.
   */
  public static final String PREF_FAILED_TO_SEND_PACKAGES = "failedtosendpackages";

  /**
   * Same layout as the install list, but each entry is "package:epochSeconds".
   */
  public static final String PREF_FAILED_TO_SEND_UNINSTALLED_PACKAGES = "failedtosenduninstalledpackages";

  public static final String PREF_NEED_TO_SEND_PACKAGES = "needtosendpackages";
  public static final String PREF_NEED_TO_SEND_PARSE_STATUS = "needtosendparsestatus";
  public static final String PREF_LATITUDE_KEY = "latitude";
  public static final String PREF_LONGITUDE_KEY = "longitude";
  public static final String PREF_APP_VERSION = "appversion";
  /**
   * Set from the verify status in every successful install or uninstall report.
   */
  public static final String PREF_IS_VERIFY = "isverify";
  public static final String PREF_LOGIN_WITH_KEY = "loginwith";
  public static final String PREF_POINTS = "points";
  public static final String PREF_EMAIL_KEY = "email";
  public static final String PREF_FACEBOOK_USER_ID_KEY = "facebookUserId";
  public static final String PREF_GOOGLE_USER_ID_KEY = "googleUserId";

  /**
   * The profile keys that PrefDefaultValues covers store small ints for gender, occupation and
   * income, and epoch milliseconds for date of birth.
   */
  public static final String PREF_PROFILE_GENDER="profilegender";
  public static final String PREF_PROFILE_OCCU="profileoccupation";
  public static final String PREF_PROFILE_DOB="profiledob";
  public static final String PREF_PROFILE_HOBBY1="profilehobby1";
  public static final String PREF_PROFILE_HOBBY2="profilehobby2";
  public static final String PREF_PROFILE_HOBBY3="profilehobby3";
  public static final String PREF_PROFILE_CITY="profilecity";
  public static final String PREF_PROFILE_NAME="profilename";
  public static final String PREF_PROFILE_MOBILE="profilemobile";
  public static final String PREF_PROFILE_MOBILE_VERIFIED="profilemobileverified";
  public static final String PREF_PROFILE_INCOME = "profileincome";
  
  public static final String PREF_INVITE_ID = "prefinviteid";
  public static final String PREF_INVITE_LINK = "prefinvitelink";
  
  public static final String PREF_SHARE_TEXT = "prefsharetext";
  public static final String PREF_INVITE_TITLE_TEXT = "prefinvitetitletext";
  public static final String PREF_INVITE_TEXT = "prefinvitetext";
  public static final String PREF_INVITE_BTN_TEXT = "prefinvitebtntext";
  public static final String PREF_INVITE_LABEL_TEXT = "prefinvitelbltxt";
  public static final String PREF_INVITE_LABEL_BTN_TEXT = "prefinvitelblbtntxt";
  
  public static final String PREF_NEED_GET_INVITE_LINK="needtogetinvitelink";
  
  /**
   * Both dialog flags share the int default PREF_SHOW_INSTALL_DIALOG_DEFAULT.
   */
  public static final String PREF_IS_INSTALL_DIALOG_DISPLAYED="showinstalldialog";
  public static final String PREF_IS_INSTALL_DIALOG_DISPLAYED_FYBER="showinstalldialogfyber";
 
  public static final String PREF_REDEEMOFFERSCNT = "redeemofferscnt";

}
