/*
 * Holds a contest's message, reward and top text plus its start and end times. The time setters
 * take seconds and store milliseconds, and the time getters return formatted text instead of
 * numbers.
 */
package com.evvefen.freepaisa.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NextContestVo {
    String msg = "";
    String reward = "";
    String top = "";
    long starttime = 0;
    long endtime = 0;

    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getReward() {
        return reward;
    }
    public void setReward(String reward) {
        this.reward = reward;
    }
    public String getTop() {
        return top;
    }
    public void setTop(String top) {
        this.top = top;
    }
    public String getStarttime() {
        return getFormattedDate(starttime);
    }
    public void setStarttime(long starttime) {
        // Converts seconds to milliseconds. For example, setStarttime(90) stores 90000.
        this.starttime = starttime*1000;
    }
    public String getEndtime() {
        return getFormattedDate(endtime);
    }
    public void setEndtime(long endtime) {
        this.endtime = endtime*1000;
    }

    /**
     * Formats with the pattern dd MMM yy hh:mm a in the default time zone, with English month and
     * AM/PM names. A time never set stays 0 and formats as the epoch, not as an empty string. The
     * empty string is returned only if formatting throws.
     */
    public String getFormattedDate(long time){
        String finalDate = "";
        try{
            Date date = new Date(time);
            SimpleDateFormat df2 = new SimpleDateFormat("dd MMM yy hh:mm a", Locale.ENGLISH);
            finalDate = df2.format(date);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return finalDate;
    }
}
