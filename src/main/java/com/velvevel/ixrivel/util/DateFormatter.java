/*
 * Formats timestamp text and millisecond durations for display. formatTime parses "yyyy-MM-dd
 * HH:mm" text and compares it with midnight today and midnight yesterday. It labels the time 今天 or
 * 昨天, or shows the date with dots. formatDuration splits a length of time into zero-padded fields.
 */
package com.velvevel.ixrivel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间日期格式化
 */
public class DateFormatter {

    public static String formatTime(String arg0) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (arg0 == null || "".equals(arg0)) {
            return "";
        }
        Date date = null;
        try {
            // parse reads from the start of the text and ignores anything after the minutes, so
            // text that includes seconds is accepted too.
            date = sdf.parse(arg0);
        } catch (ParseException e) {
            // Text in another form is shown as it came.
            e.printStackTrace();
            return arg0;
        }

        Calendar now = Calendar.getInstance();

        // 今天零点
        Calendar cal_today = Calendar.getInstance();
        cal_today.set(Calendar.YEAR, now.get(Calendar.YEAR));
        cal_today.set(Calendar.MONTH, now.get(Calendar.MONTH));
        cal_today.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));

        cal_today.set(Calendar.HOUR_OF_DAY, 0);
        cal_today.set(Calendar.MINUTE, 0);
        cal_today.set(Calendar.SECOND, 0);

        // 昨天零点
        Calendar cal_yesterday = Calendar.getInstance();
        cal_yesterday.set(Calendar.YEAR, now.get(Calendar.YEAR));
        cal_yesterday.set(Calendar.MONTH, now.get(Calendar.MONTH));
        // On the first of a month the day becomes 0, which the lenient Calendar rolls back to the
        // last day of the previous month.
        cal_yesterday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);

        cal_yesterday.set(Calendar.HOUR_OF_DAY, 0);
        cal_yesterday.set(Calendar.MINUTE, 0);
        cal_yesterday.set(Calendar.SECOND, 0);

        Calendar item_cal = Calendar.getInstance();
        item_cal.setTime(date);

        // Keeps the text only up to the minutes, so "yyyy-MM-dd 08:30:15" becomes "yyyy-MM-dd
        // 08:30". Parsed text always contains a colon, so index 1 exists.
        arg0 = arg0.split(":")[0] + ":" + arg0.split(":")[1];

        // Any time after midnight today counts as today, future times included.
        if (item_cal.after(cal_today)) {
            return "今天 " + arg0.split(" ")[1];
        } else if (item_cal.before(cal_today) && item_cal.after(cal_yesterday)) {
            return "昨天 " + arg0.split(" ")[1];
        } else {
            return arg0.replace("-", ".");
        }
    }

    /**
     * Integer division drops leftover milliseconds: 3,725,000 gives 01:02:05 and 65,000 gives
     * 01:05. The hours field appears only when there is at least one whole hour.
     */
    public static String formatDuration(long ms) {
        final int sec = 1000;
        final int min = 60 * sec;
        final int hour = 60 * min;
        long hours = ms / hour;
        long minutes = (ms - hours * hour) / min;
        long seconds = (ms - hours * hour - minutes * min) / sec;
        String strHours = hours < 10 ? "0" + hours : "" + hours;
        String strMinutes = minutes < 10 ? "0" + minutes : "" + minutes;
        String strSeconds = seconds < 10 ? "0" + seconds : "" + seconds;
        if (hours > 0) {
            return strHours + ":" + strMinutes + ":" + strSeconds;
        } else {
            return strMinutes + ":" + strSeconds;
        }
    }
}
