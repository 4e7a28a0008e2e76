/*
 * Holds one earlier contest's message, status, rank, install and invite values as strings, with
 * every text field starting as an empty string. Start and end times come in as epoch seconds and
 * are kept as milliseconds. Their getters return formatted text rather than the raw numbers.
 */
package com.evvefen.freepaisa.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrevContestVo {
  String msg = "";
  String status = "";
  String rank = "";
  String install = "";
  String invite = "";
  long starttime = 0;
  long endtime = 0;

  public String getMsg() {
    return msg;
  }
  public void setMsg(String msg) {
    this.msg = msg;
  }
  public String getStarttime() {
    return getFormattedDate(starttime);
  }
  public void setStarttime(long starttime) {
    // Seconds to milliseconds: 90 becomes 90000, ready for java.util.Date.
    this.starttime = starttime * 1000;
  }
  public String getEndtime() {
    return getFormattedDate(endtime);
  }
  public void setEndtime(long endtime) {
    this.endtime = endtime * 1000;
  }
  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }
  public String getRank() {
    return rank;
  }
  public void setRank(String rank) {
    this.rank = rank;
  }
  public String getInstall() {
    return install;
  }
  public void setInstall(String install) {
    this.install = install;
  }
  public String getInvite() {
    return invite;
  }
  public void setInvite(String invite) {
    this.invite = invite;
  }

  /**
   * Formats in the device's default time zone with English month names and a 12-hour clock plus
   * AM/PM. Any exception is printed and yields "".
   */
  public String getFormattedDate(long date) {

    String formattedDate = "";
    try {
      // A two-digit year and hh, not HH, so the AM/PM marker is needed to tell times apart.
      String dateFormat = "dd MMM yy hh:mm a";
      Date inputDate = new Date(date);
      SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
      formattedDate = formatter.format(inputDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return formattedDate;
  }
}
