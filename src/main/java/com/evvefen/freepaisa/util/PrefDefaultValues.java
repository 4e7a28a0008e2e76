/*
 * Fallback values paired with the keys in PrefKeys, passed as the default argument when reading
 * through PrefHelper. The values are compile-time constants, except the date-of-birth default,
 * which is computed once when the class is initialized.
 */
package com.evvefen.freepaisa.util;

public class PrefDefaultValues {
  public static final String PREF_AUTHTOKEN_DEFAULT = "";
  public static final String PREF_BALANCE_DEFAULT = "0.0";
  public static final boolean PREF_IS_REGISTER_DEFAULT = false;

  public static final int PREF_NEED_TO_SEND_PACKAGES_DEFAULT = 0;
  /**
   * Null means "nothing pending". TextUtils.isEmpty treats it as empty, and writing it back
   * removes the key.
   */
  public static final String PREF_FAILED_TO_SEND_PACKAGES_DEFAULT = null;
  public static final int PREF_NEED_TO_SEND_PARSE_STATUS_DEFAULT = 0;
  public static final boolean PREF_IS_VERIFY_DEFAULT = false;
  public static final int PREF_POINTS_DEFALUT = 0;
  public static final String PREF_UID_DEFAULT = "";
  public static final String PREF_EMAIL_DEFAULT = "";

  public static final int PREF_NEED_GET_INVITE_LINK_DEFAULT = 0;
  public static final int PREF_SHOW_INSTALL_DIALOG_DEFAULT = 0;

  public static final int PREF_PROFILE_GENDER_DEFAULT =1;
  public static final int PREF_PROFILE_OCCUPATION_DEFAULT=1;
  public static final int PREF_PROFILE_INCOME_DEFAULT=3;
  /**
   * 31556952000 ms is 365.2425 days, so this is ten average years before the moment the class was
   * loaded, not before each read.
   */
  public static final long PREF_PROFILE_DOB_DEFAULT=System.currentTimeMillis() - 31556952000L * 10;
  public static final boolean PREF_PROFILE_MOBILE_VERIFIED_DEFAULT = false;

}
