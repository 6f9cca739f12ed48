/*
 * Static string helpers: reading a string array resource, a blank test, a number parse that falls
 * back to 0, and turning a timestamp into a relative Chinese label.
 */
package quararen.fgxfy.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {

    public static String[] getArrayStr(Context context, int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }

    public static boolean isEmpty(String str) {
        // Strings of only whitespace count as empty, as does null.
        return str == null || str.trim().length() == 0;
    }

    /** 把 "yyyy-MM-dd HH:mm:ss" 转成 刚刚 / x分钟前 / x小时前 / 昨天 / x天前 / 日期 */
    public static String friendly_time(String sdate) {
        Date time;
        // Any text not in this exact pattern, null included, is returned unchanged instead of a
        // label.
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sdate);
        } catch (Exception e) {
            return sdate;
        }
        long diff = System.currentTimeMillis() - time.getTime();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Whole days from the timestamp back to today's midnight, plus one. 23:00 yesterday is 1
        // hour before midnight, so 0 + 1 = 1 (昨天); 23:00 two days ago is 25 hours, so 1 + 1 = 2
        // (2天前).
        long days = (today.getTimeInMillis() - time.getTime()) / 86400000L + 1;
        // Times since today's midnight get minute or hour labels, e.g. a diff of 150000 ms gives
        // 2分钟前. A future time gives a negative diff and so 刚刚.
        if (time.getTime() >= today.getTimeInMillis()) {
            if (diff < 60000L) {
                return "刚刚";
            }
            if (diff < 3600000L) {
                return diff / 60000L + "分钟前";
            }
            return diff / 3600000L + "小时前";
        } else if (days == 1) {
            return "昨天";
        } else if (days <= 10) {
            return days + "天前";
        }
        // More than 10 days back shows only the date.
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    public static long toLong(String str) {
        try {
            // Null, non-numeric and overflowing text all throw here and give 0.
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
