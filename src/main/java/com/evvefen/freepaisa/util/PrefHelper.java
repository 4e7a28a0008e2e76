/*
 * Wraps SharedPreferences behind typed getters and setters. The registration flag lives in its own
 * private file named by PREF_REG_STORE_NAME. Every other key goes to the app's default
 * preferences. Each setter builds an editor and commits synchronously, so a value is on disk
 * before the call returns. The receivers read it right away through a fresh PrefHelper.
 */
package com.evvefen.freepaisa.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PrefHelper {

  Context mContext;
  public PrefHelper(Context con) {
    mContext = con;
  }
  public void setRegister(boolean value) {
    // A different file from the default preferences, so setString or clearPref never touch this
    // flag.
    SharedPreferences sharedpreferences = mContext.getSharedPreferences(PrefKeys.PREF_REG_STORE_NAME, Context.MODE_PRIVATE);
    Editor editor = sharedpreferences.edit();
    editor.putBoolean(PrefKeys.PREF_IS_REGISTER_KEY, value);
    // commit writes on the calling thread and returns a success flag, which is ignored here.
    editor.commit();
  }
  public boolean getRegister() {
    SharedPreferences sharedpreferences = mContext.getSharedPreferences(PrefKeys.PREF_REG_STORE_NAME, Context.MODE_PRIVATE);
    // False when no registration was ever saved.
    return sharedpreferences.getBoolean(PrefKeys.PREF_IS_REGISTER_KEY, false);
  }

  public void setString(String key, String value) {
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
    Editor editor = sharedPref.edit();
    // A null value removes the key, which is how the unsent package lists get cleared.
    editor.putString(key, value);
    editor.commit();
  }
  
  public void clearPref() {
      SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
      Editor editor = sharedPref.edit();
      // Clears only the default preferences; the registration flag in its own store survives.
      editor.clear();
      editor.commit();
    }

  public String getString(String key, String defaultValue) {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    return sharedPrefs.getString(key, defaultValue);   
  }

  public void setInt(String key, int value) {
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
    Editor editor = sharedPref.edit();
    editor.putInt(key, value);
    editor.commit();
  }
  public int getInt(String key, int defaultValue) {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    return sharedPrefs.getInt(key, defaultValue);    
  }

  public void setLong(String key, long value) {
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
    Editor editor = sharedPref.edit();
    editor.putLong(key, value);
    editor.commit();
  }

  public long getLong(String key, long defaultValue) {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    return sharedPrefs.getLong(key, defaultValue);
  }
  
  /**
   * A boxed Boolean is unboxed for putBoolean, so passing null throws.
   */
  public void setBoolean(String key, Boolean value) {
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
    Editor editor = sharedPref.edit();
    editor.putBoolean(key, value);
    editor.commit();
  }
  
  /**
   * The default is unboxed too, so a null default throws even when the key is absent.
   */
  public Boolean getBoolean(String key, Boolean defaultValue) {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    return sharedPrefs.getBoolean(key, defaultValue);
  }
}
